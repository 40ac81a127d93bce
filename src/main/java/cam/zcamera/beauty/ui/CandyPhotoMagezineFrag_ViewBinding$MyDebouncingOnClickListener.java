package cam.zcamera.beauty.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Drops repeat clicks until the current one has been handled, then forwards the click to the
 * fragment's onClick.
 */
class CandyPhotoMagezineFrag_ViewBinding$MyDebouncingOnClickListener extends DebouncingOnClickListener {
    final CandyPhotoMagezineFrag_ViewBinding binding;
    final CandyPhotoMagezineFrag frag;

    CandyPhotoMagezineFrag_ViewBinding$MyDebouncingOnClickListener(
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
