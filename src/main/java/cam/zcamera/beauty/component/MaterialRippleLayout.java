/*
 * Gives any wrapped content the theme's selectable-item ripple by setting it as the FrameLayout
 * foreground, so it draws over the children; every constructor runs the same setup.
 */
package cam.zcamera.beauty.component;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

/**
 * FrameLayout wrapper that shows the theme's ripple (selectableItemBackground) as foreground.
 */
public class MaterialRippleLayout extends FrameLayout {

    public MaterialRippleLayout(Context context) {
        super(context);
        init(context);
    }

    public MaterialRippleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MaterialRippleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        TypedValue value = new TypedValue();
        // resourceId is 0 when the attribute resolves to a plain value rather than a drawable
        // resource, and then no foreground is set.
        if (context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true)
                && value.resourceId != 0) {
            setForeground(context.getDrawable(value.resourceId));
        }
    }
}
