/*
 * Binds the text editor fragment's views into its fields and routes six clickable views to its
 * single onClick, which receives the clicked view itself and must tell them apart by id.
 * Construction stops at the first missing id. Unbind nulls every field, detaches the listeners and
 * may run only once.
 */
package cam.zcamera.beauty.ui;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cam.zcamera.beauty.R;

import com.rtugeek.android.colorseekbar.ColorSeekBar;

public class CandyTextFrag_ViewBinding implements Unbinder {
  private CandyTextFrag target;

  /**
   * Kept so unbind detaches exactly the listeners it attached. It is null after unbind.
   */
  private View[] clickViews;

  /**
   * findRequiredView fails when a view is missing from source. The four action buttons, back
   * and done forward their clicks to the fragment's onClick.
   */
  public CandyTextFrag_ViewBinding(final CandyTextFrag target, View source) {
    this.target = target;

    target.sbShadow = Utils.findRequiredViewAsType(source, R.id.seekBarShadow, "field 'sbShadow'", SeekBar.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_main, "field 'textView'", TextView.class);
    // These four are bound as plain View, so their layout type can change without touching this
    // class.
    target.bottomLayout = Utils.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
    target.bottomActionButtons = Utils.findRequiredView(source, R.id.actions_text_view, "field 'bottomActionButtons'");
    target.textlayout = Utils.findRequiredView(source, R.id.text_view_layout, "field 'textlayout'");
    target.mainLayout = Utils.findRequiredView(source, R.id.main_layout, "field 'mainLayout'");
    target.textSelected = Utils.findRequiredViewAsType(source, R.id.edt_text, "field 'textSelected'", EditText.class);
    target.mColorSeekBar = Utils.findRequiredViewAsType(source, R.id.color_seek_bar, "field 'mColorSeekBar'", ColorSeekBar.class);
    target.rvFonts = Utils.findRequiredViewAsType(source, R.id.rv_fonts, "field 'rvFonts'", RecyclerView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imgView, "field 'imageView'", ImageView.class);
    // iv_done and iv_back are also the last two click ids, so these two views are both fields and
    // click sources.
    target.btnDone = Utils.findRequiredViewAsType(source, R.id.iv_done, "field 'btnDone'", ImageView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'btnCancel'", ImageView.class);
    int[] clickIds = {R.id.action_text, R.id.action_edit_color, R.id.action_edit_shadow, R.id.action_edit_font, R.id.iv_back, R.id.iv_done};
    clickViews = new View[clickIds.length];
    for (int i = 0; i < clickIds.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, clickIds[i], "method 'onClick'");
      // Debouncing is shared across all six listeners: a tap arriving before the main looper has
      // run since the previous one is dropped on any of them.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    CandyTextFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbShadow = null;
    target.textView = null;
    target.bottomLayout = null;
    target.bottomActionButtons = null;
    target.textlayout = null;
    target.mainLayout = null;
    target.textSelected = null;
    target.mColorSeekBar = null;
    target.rvFonts = null;
    target.imageView = null;
    target.btnDone = null;
    target.btnCancel = null;

    // The listeners capture the fragment, so leaving them set would keep it reachable from the
    // views.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
