/*
 * Copies the collage fragment's frame container and frame list out of its inflated view into the
 * fragment's fields, and nulls them again on unbind. Construction throws if either id is absent or
 * names a view of another type, so the layout ids and these fields must change together.
 */
package cam.zcamera.beauty.ui;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cam.zcamera.beauty.R;

public class CandyBaseCollageFragment_ViewBinding implements Unbinder {
  protected CandyBaseCollageFragment target;

  public CandyBaseCollageFragment_ViewBinding(CandyBaseCollageFragment target, View source) {
    this.target = target;

    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
    target.rvFrames = Utils.findRequiredViewAsType(source, R.id.rv_frames, "field 'rvFrames'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CandyBaseCollageFragment target = this.target;
    // A second unbind throws instead of passing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    target.rvFrames = null;
  }
}
