/*
 * Keeps the image transform in one Matrix. fitImage resets it to a centre-crop whenever the
 * drawable or the view size changes. Pinches scale it around the fingers within minScale and
 * maxScale, and one-finger drags translate it. After each change, applyMatrix pulls the
 * translation back so the image keeps covering the view.
 */
package cam.zcamera.beauty.component;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that centre-crops its image and lets the user pan and pinch-zoom it,
 * while a single tap is still delivered to the OnClickListener.
 */
public class TouchImageView extends ImageView {

    private static final float MAX_ZOOM = 4f;

    private Matrix matrix;
    private final float[] values = new float[9];
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    /**
     * fitImage sets these to the cover scale and four times it; the defaults hold only until an
     * image and a size are known.
     */
    private float minScale = 1f;
    private float maxScale = MAX_ZOOM;
    private float lastX;
    private float lastY;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        matrix = new Matrix();
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the combined scale, then applies only the ratio needed to reach it. With
                // minScale 1.5, current 1.6 and a pinch factor of 0.9, the result 1.44 clamps to
                // 1.5 and the matrix is scaled by 0.9375.
                float current = getCurrentScale();
                float target = Math.max(minScale, Math.min(maxScale, current * detector.getScaleFactor()));
                float factor = target / current;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // GestureDetector goes on to detect the tap only if onDown returns true.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
        // Usually returns at once because the view has no size yet; onSizeChanged does the real
        // fit.
        fitImage();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage(); // setImageBitmap/setImageResource also end up here
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // continue panning from the finger that stays down
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
            case MotionEvent.ACTION_MOVE:
                // Pans only with one finger and no pinch in progress. The last position is updated
                // on every move, so panning resumes without a jump after a pinch.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    applyMatrix();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                break;
        }
        return true;
    }

    // Initial matrix: scale so the drawable covers the view, centred.
    private void fitImage() {
        Drawable drawable = getDrawable();
        int viewW = getWidth();
        int viewH = getHeight();
        // matrix is null if setImageDrawable runs from the ImageView constructor before init.
        // Drawables without an intrinsic size are left unfitted.
        if (matrix == null || drawable == null || viewW <= 0 || viewH <= 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        float dw = drawable.getIntrinsicWidth();
        float dh = drawable.getIntrinsicHeight();
        // The larger ratio makes the image cover the view. A 500x500 image in a 1000x800 view gets
        // scale 2, becomes 1000x1000 and is shifted up by 100 to centre it.
        float scale = Math.max(viewW / dw, viewH / dh);
        minScale = scale;
        maxScale = scale * MAX_ZOOM;
        matrix.setScale(scale, scale);
        matrix.postTranslate((viewW - dw * scale) / 2f, (viewH - dh * scale) / 2f);
        setImageMatrix(matrix);
    }

    private float getCurrentScale() {
        matrix.getValues(values);
        // Only uniform scales and translations are applied, so MSCALE_X alone gives the zoom.
        return values[Matrix.MSCALE_X];
    }

    // Clamp translation so the image always covers the view, then apply.
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        matrix.getValues(values);
        float scale = values[Matrix.MSCALE_X];
        float dx = clampOffset(values[Matrix.MTRANS_X], getWidth(), drawable.getIntrinsicWidth() * scale);
        float dy = clampOffset(values[Matrix.MTRANS_Y], getHeight(), drawable.getIntrinsicHeight() * scale);
        matrix.postTranslate(dx - values[Matrix.MTRANS_X], dy - values[Matrix.MTRANS_Y]);
        setImageMatrix(matrix);
    }

    private static float clampOffset(float trans, float viewSize, float contentSize) {
        // Content smaller than the view is centred. Larger content may move only as far as keeps
        // its edges outside the view: with view 1000 and content 1500, a translation of 100
        // becomes 0 and -700 becomes -500.
        if (contentSize <= viewSize) {
            return (viewSize - contentSize) / 2f;
        }
        return Math.max(viewSize - contentSize, Math.min(0f, trans));
    }
}
