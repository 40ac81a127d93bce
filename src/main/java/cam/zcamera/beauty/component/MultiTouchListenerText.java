/*
 * Moves a view by changing its translation as one finger drags, then notifies an optional
 * OperationListener when the gesture ends. Each position is the movement since ACTION_DOWN added
 * to the translation the view had then, so a new drag continues from where the last one left the
 * view.
 */
package cam.zcamera.beauty.component;

import android.view.MotionEvent;
import android.view.View;

/**
 * Drags the touched view around with one finger and reports when the drag ends.
 */
public class MultiTouchListenerText implements View.OnTouchListener {

    private OperationListener operationListener;
    private float downRawX;
    private float downRawY;
    private float startTranslationX;
    private float startTranslationY;

    public interface OperationListener {
        void onOperation(MultiTouchListenerText multiTouchListener);
    }

    public void setOperationListener(OperationListener listener) {
        this.operationListener = listener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // raw coordinates are screen based, so moving the view does not feed back
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startTranslationX = view.getTranslationX();
                startTranslationY = view.getTranslationY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Offsets are measured from the down point, not from the previous move, so
                // rounding errors do not build up over a long drag.
                view.setTranslationX(startTranslationX + event.getRawX() - downRawX);
                view.setTranslationY(startTranslationY + event.getRawY() - downRawY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Fires on every up or cancel, including a tap with no movement.
                if (operationListener != null) {
                    operationListener.onOperation(this);
                }
                break;
            default:
                break;
        }
        // Returning true claims the whole gesture, so the MOVE and UP events reach this listener.
        return true;
    }
}
