/*
 * Each constant holds 20 floats in row-major ColorMatrix order, and matrix() hands out a fresh
 * copy, so callers cannot alter the arrays the constants share.
 */
package droid.filter.magicfilter.filter.helper;

// Stand-in for MagicFilter's filter types: each type is a 4x5 colour matrix (android.graphics.ColorMatrix layout).
public enum MagicFilterType {
    NONE(new float[] {
            1, 0, 0, 0, 0,
            0, 1, 0, 0, 0,
            0, 0, 1, 0, 0,
            0, 0, 0, 1, 0}),
    GRAYSCALE(new float[] {
            0.299f, 0.587f, 0.114f, 0, 0,
            0.299f, 0.587f, 0.114f, 0, 0,
            0.299f, 0.587f, 0.114f, 0, 0,
            0, 0, 0, 1, 0}),
    SEPIA(new float[] {
            0.393f, 0.769f, 0.189f, 0, 0,
            0.349f, 0.686f, 0.168f, 0, 0,
            0.272f, 0.534f, 0.131f, 0, 0,
            0, 0, 0, 1, 0}),
    INVERT(new float[] {
            -1, 0, 0, 0, 255,
            0, -1, 0, 0, 255,
            0, 0, -1, 0, 255,
            0, 0, 0, 1, 0}),
    WARM(new float[] {
            1.1f, 0, 0, 0, 10,
            0, 1, 0, 0, 0,
            0, 0, 0.9f, 0, -10,
            0, 0, 0, 1, 0}),
    COOL(new float[] {
            0.9f, 0, 0, 0, -10,
            0, 1, 0, 0, 0,
            0, 0, 1.1f, 0, 10,
            0, 0, 0, 1, 0});

    private final float[] matrix;

    MagicFilterType(float[] matrix) {
        this.matrix = matrix;
    }

    /** A copy of this type's 4x5 colour matrix. */
    public float[] matrix() {
        return matrix.clone();
    }
}
