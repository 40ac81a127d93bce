/*
 * Binds no views to ApiActivity: it only holds the target, and unbind clears it, throwing if it
 * was already cleared.
 */
package cam.zcamera.beauty.baseclass;

import android.support.annotation.CallSuper;
import android.view.View;

import butterknife.Unbinder;

public class ApiActivity_ViewBinding implements Unbinder {
    protected ApiActivity target;

    public ApiActivity_ViewBinding(ApiActivity target, View source) {
        this.target = target;
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
    }
}
