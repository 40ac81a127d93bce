/*
 * Blurs a bitmap by shrinking it to 40% per side, running three box-blur passes over its ARGB
 * pixels, and returning a new bitmap at the reduced size. Each pass blurs rows, then columns.
 * Repeated box blurs approximate a Gaussian, and working on the smaller copy cuts the work and
 * widens the effective radius relative to the input.
 */
package cam.zcamera.beauty.component;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Pure-Java blur (box blur on a scaled-down copy), usable without RenderScript.
 */
public class BlurBuilder {

    private static final float BITMAP_SCALE = 0.4f;
    private static final int BLUR_RADIUS = 7;
    private static final int PASSES = 3;

    public static Bitmap blur(Context context, Bitmap image) {
        // Math.max keeps each side at least 1 pixel; a 1000x750 image becomes 400x300.
        int width = Math.max(1, Math.round(image.getWidth() * BITMAP_SCALE));
        int height = Math.max(1, Math.round(image.getHeight() * BITMAP_SCALE));

        Bitmap scaled = Bitmap.createScaledBitmap(image, width, height, true);
        int[] pixels = new int[width * height];
        scaled.getPixels(pixels, 0, width, 0, 0, width, height);
        // createScaledBitmap can return the same object when no scaling is needed. Only a new copy
        // is recycled, since its pixels are already in the array and the caller's image must stay
        // usable.
        if (scaled != image) {
            scaled.recycle();
        }

        int[] temp = new int[pixels.length];
        // Each iteration goes from pixels to temp along rows, then from temp back to pixels along
        // columns, so the result is in pixels after every pass.
        for (int i = 0; i < PASSES; i++) {
            boxBlur(pixels, temp, width, height, BLUR_RADIUS, true);
            boxBlur(temp, pixels, width, height, BLUR_RADIUS, false);
        }

        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        output.setPixels(pixels, 0, width, 0, 0, width, height);
        return output;
    }

    // One box-blur pass (running sum, edges clamped) along rows or columns, all four channels.
    private static void boxBlur(int[] src, int[] dst, int width, int height, int radius,
                                boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        int step = horizontal ? 1 : width;
        // A window of 2 * 7 + 1 = 15 samples; each channel sum stays at most 15 * 255, well inside
        // an int.
        int window = radius * 2 + 1;

        for (int line = 0; line < lines; line++) {
            int start = horizontal ? line * width : line;
            int sa = 0;
            int sr = 0;
            int sg = 0;
            int sb = 0;
            // Primes the sums with the window around index 0; clamping repeats the edge pixel for
            // the 7 positions before it.
            for (int k = -radius; k <= radius; k++) {
                int c = src[start + clamp(k, length) * step];
                sa += (c >>> 24) & 0xff;
                sr += (c >> 16) & 0xff;
                sg += (c >> 8) & 0xff;
                sb += c & 0xff;
            }
            for (int i = 0; i < length; i++) {
                dst[start + i * step] = ((sa / window) << 24) | ((sr / window) << 16)
                        | ((sg / window) << 8) | (sb / window);

                // Slides the window one step: drops the sample leaving at i - radius and adds the
                // one entering at i + radius + 1, both clamped, so each output costs constant time
                // whatever the radius.
                int out = src[start + clamp(i - radius, length) * step];
                int in = src[start + clamp(i + radius + 1, length) * step];
                sa += ((in >>> 24) & 0xff) - ((out >>> 24) & 0xff);
                sr += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                sg += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                sb += (in & 0xff) - (out & 0xff);
            }
        }
    }

    private static int clamp(int index, int length) {
        if (index < 0) {
            return 0;
        }
        return index >= length ? length - 1 : index;
    }
}
