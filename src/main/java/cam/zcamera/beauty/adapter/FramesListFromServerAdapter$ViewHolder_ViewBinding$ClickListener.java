/*
 * Click listener on a frame row's container. ButterKnife's debouncing base drops rapid repeat
 * clicks and passes the rest to the holder's onClick.
 */
package cam.zcamera.beauty.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FramesListFromServerAdapter$ViewHolder_ViewBinding$ClickListener extends DebouncingOnClickListener
{
    final FramesListFromServerAdapter$ViewHolder_ViewBinding binding;
    final FramesListFromServerAdapter$ViewHolder holder;

    FramesListFromServerAdapter$ViewHolder_ViewBinding$ClickListener(FramesListFromServerAdapter$ViewHolder_ViewBinding binding, FramesListFromServerAdapter$ViewHolder holder)
    {
        super();
        this.binding = binding;
        this.holder = holder;
    }

    @Override
    public void doClick(View view)
    {
        // The clicked view is the frame, whose tag carries the bound definition.
        holder.onClick(view);
    }
}
