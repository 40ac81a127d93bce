package cam.zcamera.beauty.adapter;

import android.view.View;

import cam.zcamera.beauty.R;
import cam.zcamera.beauty.model.LayoutDefinition;

/**
 * Moves the highlight to the clicked thumbnail and updates the fragment's selection.
 */
class LayoutDefAdapter$ViewHolder$ClickListener
    implements View.OnClickListener
{

    final LayoutDefAdapter$ViewHolder holder;

    LayoutDefAdapter$ViewHolder$ClickListener(LayoutDefAdapter$ViewHolder viewholder)
    {
        holder = viewholder;
    }

    @Override
    public void onClick(View v)
    {
        // The callback runs before the selection changes and must be non-null.
        holder.adapter.callback.onCallBack(v.getTag());
        if (holder.adapter.selectedView != null)
        {
            holder.adapter.selectedView.setBackgroundResource(0);
        }
        // Clears the old flag so that rebinding does not highlight two items.
        if (holder.adapter.fragment.selectedLayout != null)
        {
            holder.adapter.fragment.selectedLayout.selected = false;
        }
        // The tag must be a LayoutDefinition, as set in bindDefinition.
        holder.adapter.fragment.selectedLayout = (LayoutDefinition)v.getTag();
        holder.adapter.fragment.selectedLayout.selected = true;
        holder.imageView.setBackgroundResource(R.color.layout_selected);
        holder.adapter.selectedView = holder.imageView;
    }
}
