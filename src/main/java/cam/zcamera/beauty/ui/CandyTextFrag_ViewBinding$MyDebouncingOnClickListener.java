package cam.zcamera.beauty.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Drops repeat clicks until the current one has been handled, then forwards the click to the
 * fragment's onClick.
 */
class CandyTextFrag_ViewBinding$MyDebouncingOnClickListener extends DebouncingOnClickListener {
    final CandyTextFrag_ViewBinding binding;
    final CandyTextFrag frag;

    CandyTextFrag_ViewBinding$MyDebouncingOnClickListener(
            final CandyTextFrag_ViewBinding binding, final CandyTextFrag frag) {
        super();
        this.binding = binding;
        this.frag = frag;
    }

    @Override
    public void doClick(View view) {
        this.frag.onClick(view);
    }

}
