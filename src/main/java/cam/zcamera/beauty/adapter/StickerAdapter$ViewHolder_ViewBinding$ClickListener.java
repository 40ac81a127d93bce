/*
 * Debounced click listener on a sticker cell's frame. Rapid repeat taps are dropped and the rest
 * are passed to the holder's onClick.
 */
package cam.zcamera.beauty.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StickerAdapter$ViewHolder_ViewBinding$ClickListener extends DebouncingOnClickListener
{
    final StickerAdapter$ViewHolder_ViewBinding binding;
    final StickerAdapter$ViewHolder holder;

    StickerAdapter$ViewHolder_ViewBinding$ClickListener(StickerAdapter$ViewHolder_ViewBinding binding, StickerAdapter$ViewHolder holder)
    {
        super();
        this.binding = binding;
        this.holder = holder;
    }

    @Override
    public void doClick(View view)
    {
        // The view passed on is the frame, tagged with the bound Sticker.
        holder.onClick(view);
    }
}
