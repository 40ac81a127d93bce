package com.rtugeek.android.colorseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

// Stand-in for rtugeek's ColorSeekBar (not served here): a gradient bar whose colour is picked by dragging a thumb.
public class ColorSeekBar extends View {

    private static final int[] COLORS = {
            Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN,
            Color.CYAN, Color.BLUE, Color.MAGENTA, Color.WHITE};

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF barRect = new RectF();
    private int maxPosition = 100;
    private int position;
    private OnColorChangeListener listener;

    public interface OnColorChangeListener {
        void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color);
    }

    public ColorSeekBar(Context context) {
        this(context, null);
    }

    public ColorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes reach only View here; the library also reads its own colour-bar attributes from
     * them.
     */
    public ColorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        thumbPaint.setStyle(Paint.Style.STROKE);
        thumbPaint.setStrokeWidth(dp(2));
        thumbPaint.setColor(Color.WHITE);
    }

    public void setMaxPosition(int maxPosition) {
        this.maxPosition = Math.max(0, maxPosition);
        if (position > this.maxPosition) {
            position = this.maxPosition;
        }
        invalidate();
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    /** The opaque colour at the current position along the gradient. */
    public int getColor() {
        if (maxPosition <= 0) {
            return COLORS[0];
        }
        float f = (float) position / maxPosition * (COLORS.length - 1);
        int i = Math.min((int) f, COLORS.length - 2);
        float t = f - i;
        int c0 = COLORS[i];
        int c1 = COLORS[i + 1];
        return Color.rgb(
                mix(Color.red(c0), Color.red(c1), t),
                mix(Color.green(c0), Color.green(c1), t),
                mix(Color.blue(c0), Color.blue(c1), t));
    }

    private static int mix(int a, int b, float t) {
        return Math.round(a + (b - a) * t);
    }

    private float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = resolveSize((int) dp(40), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float radius = h / 2f;
        float barHalf = h / 6f;
        barRect.set(getPaddingLeft() + radius, h / 2f - barHalf,
                w - getPaddingRight() - radius, h / 2f + barHalf);
        barPaint.setShader(new LinearGradient(barRect.left, 0, barRect.right, 0,
                COLORS, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRoundRect(barRect, barRect.height() / 2, barRect.height() / 2, barPaint);
        float x = barRect.left;
        if (maxPosition > 0) {
            x += barRect.width() * position / maxPosition;
        }
        float radius = getHeight() / 3f;
        fillPaint.setColor(getColor());
        canvas.drawCircle(x, getHeight() / 2f, radius, fillPaint);
        canvas.drawCircle(x, getHeight() / 2f, radius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                updatePosition(event.getX());
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void updatePosition(float x) {
        int newPosition = 0;
        if (barRect.width() > 0) {
            float f = (x - barRect.left) / barRect.width();
            f = Math.max(0f, Math.min(1f, f));
            newPosition = Math.round(f * maxPosition);
        }
        if (newPosition != position) {
            position = newPosition;
            invalidate();
            if (listener != null) {
                // The alpha argument is always 0 here, where the library passes its alpha bar's
                // position.
                listener.onColorChangeListener(position, 0, getColor());
            }
        }
    }
}
