/*
 * Connects CandyPhotoMagezineFrag to its inflated view. On construction it looks up four required
 * views, stores them in the fragment's fields and routes taps on the frames category button to the
 * fragment's onClick. unbind undoes this: it clears those fields and detaches the click listener.
 * The superclass binding handles the views declared in the base collage fragment.
 */
package cam.zcamera.beauty.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cam.zcamera.beauty.R;

import droid.filter.magicfilter.widget.MagicImageView;

public class CandyPhotoMagezineFrag_ViewBinding extends CandyBaseCollageFragment_ViewBinding {
  private View viewFramesDone;

  private View viewFramesCatBtn;

  /**
   * Required lookups fail if the layout lacks one of these ids, so the view must contain all four
   * plus the button.
   */
  public CandyPhotoMagezineFrag_ViewBinding(CandyPhotoMagezineFrag target, View source) {
    super(target, source);

    target.rvFramesCategory = Utils.findRequiredViewAsType(source, R.id.rv_frames_cat, "field 'rvFramesCategory'", RecyclerView.class);
    target.contCat = Utils.findRequiredView(source, R.id.cont_cat, "field 'contCat'");
    target.rvFramesCont = Utils.findRequiredView(source, R.id.frames_cont, "field 'rvFramesCont'");
    target.magicImageView = Utils.findRequiredViewAsType(source, R.id.mg_iv, "field 'magicImageView'", MagicImageView.class);
    viewFramesCatBtn = Utils.findRequiredView(source, R.id.frames_cat_btn, "method 'onClick'");
    viewFramesCatBtn.setOnClickListener(new ClickListener(this, target));
  }

  @Override
  public void unbind() {
    CandyPhotoMagezineFrag target = (CandyPhotoMagezineFrag) this.target;
    // The target is read before super.unbind() runs, and its fields are cleared afterwards.
    super.unbind();

    target.rvFramesCategory = null;
    target.contCat = null;
    target.rvFramesCont = null;
    target.magicImageView = null;

    viewFramesCatBtn.setOnClickListener(null);
    viewFramesCatBtn = null;
    if (viewFramesDone != null) {
      viewFramesDone.setOnClickListener(null);
    }
    viewFramesDone = null;
  }

  /**
   * Debounced so rapid repeated taps on the button reach the fragment's onClick only once in a
   * burst.
   */
  static class ClickListener extends DebouncingOnClickListener {
    final CandyPhotoMagezineFrag_ViewBinding binding;
    final CandyPhotoMagezineFrag frag;

    ClickListener(
        final CandyPhotoMagezineFrag_ViewBinding binding, final CandyPhotoMagezineFrag frag) {
      super();
      this.binding = binding;
      this.frag = frag;
    }

    @Override
    public void doClick(View view) {
      this.frag.onClick(view);
    }

  }
}
