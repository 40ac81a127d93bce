/*
 * Debounced click listener on a category row's container. Rapid repeat taps are dropped and the
 * rest go to the holder's onClick.
 */
package cam.zcamera.beauty.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StickerCategoryAdapter$ViewHolder_ViewBinding$ClickListener extends DebouncingOnClickListener
{
    final StickerCategoryAdapter$ViewHolder_ViewBinding binding;
    final StickerCategoryAdapter$ViewHolder holder;

    StickerCategoryAdapter$ViewHolder_ViewBinding$ClickListener(StickerCategoryAdapter$ViewHolder_ViewBinding binding, StickerCategoryAdapter$ViewHolder holder)
    {
        super();
        this.binding = binding;
        this.holder = holder;
    }

    @Override
    public void doClick(View view)
    {
        holder.onClick(view);
    }
}
