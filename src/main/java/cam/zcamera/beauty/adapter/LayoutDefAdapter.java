/*
 * Lists collage layout thumbnails and keeps one of them marked as selected, sharing that choice
 * with a CandyBaseCollageFragment. Selection lives in two places. One is the selected flag on each
 * LayoutDefinition, read when a row is bound. The other is fragment.selectedLayout plus
 * selectedView, updated on a tap. A tap passes the row's definition to callback, then moves the
 * highlight and the flag from the old layout to the new one.
 */
package cam.zcamera.beauty.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cam.zcamera.beauty.R;
import cam.zcamera.beauty.model.LayoutDefinition;
import cam.zcamera.beauty.ui.CandyBaseCollageFragment;
import cam.zcamera.beauty.utility.AppUtilityMethods;

import droid.filter.magicfilter.utils.ICallBack;

import java.util.ArrayList;

public class LayoutDefAdapter extends RecyclerView.Adapter {

    private Context context;
    public ArrayList<LayoutDefinition> definitions;
    ICallBack callback;
    /**
     * The thumbnail view that currently shows the highlight, so a tap can clear it without a
     * rebind.
     */
    ImageView selectedView;
    CandyBaseCollageFragment fragment;
    private int itemSize;

    public LayoutDefAdapter(Context context, ArrayList<LayoutDefinition> definitions, CandyBaseCollageFragment fragment, ICallBack callback) {
        this.context = context;
        this.definitions = definitions;
        this.callback = callback;
        // Thumbnail size: 85 dp converted to pixels once and used for all rows.
        this.itemSize = AppUtilityMethods.getInstance().dpToPx(context, 85f);
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        return definitions.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindDefinition((ViewHolder) holder, position);
    }

    public void bindDefinition(ViewHolder holder, int position) {

        LayoutDefinition definition = definitions.get(position);
        definition.loadThumbnail(holder.imageView, context, itemSize);
        // Binding a flagged definition also makes it the fragment's selected layout. This way a
        // preselected layout reaches the fragment as soon as its row is shown.
        if (definition.selected) {
            holder.imageView.setBackgroundResource(R.color.layout_selected);
            selectedView = holder.imageView;
            fragment.selectedLayout = definition;
        } else {
            // Resource id 0 removes the background, clearing any highlight left from a reused
            // holder.
            holder.imageView.setBackgroundResource(0);
        }
        // The click listener reads this tag to know which layout was tapped.
        holder.frame.setTag(definition);
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_frame, parent, false);
        return new ViewHolder(this, view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {

        FrameLayout frame;
        ImageView imageView;
        final LayoutDefAdapter adapter;

        public ViewHolder(LayoutDefAdapter adapter1, View itemView)
        {
            super(itemView);
            adapter = adapter1;
            frame = (FrameLayout)itemView.findViewById(R.id.frame);
            imageView = (ImageView)itemView.findViewById(R.id.imageView);
            frame.setPadding(0, 0, 0, 0);
            imageView.setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER);
            // The 5 px inset on each side leaves a ring of background color around the thumbnail,
            // and that ring is the visible highlight.
            imageView.setPadding(5, 5, 5, 5);
            // Registered once per holder; the tag set in bindDefinition tells it which item is
            // current.
            frame.setOnClickListener(new ClickListener(this));
        }

        static class ClickListener
            implements View.OnClickListener
        {

            final ViewHolder holder;

            ClickListener(ViewHolder viewholder)
            {
                holder = viewholder;
            }

            @Override
            public void onClick(View v)
            {
                // callback runs before the selection changes, so it still sees the old
                // fragment.selectedLayout. Neither callback nor fragment is null-checked here.
                holder.adapter.callback.onCallBack(v.getTag());
                if (holder.adapter.selectedView != null)
                {
                    holder.adapter.selectedView.setBackgroundResource(0);
                }
                // Clears the old flag so that a later rebind does not highlight two rows.
                if (holder.adapter.fragment.selectedLayout != null)
                {
                    holder.adapter.fragment.selectedLayout.selected = false;
                }
                holder.adapter.fragment.selectedLayout = (LayoutDefinition)v.getTag();
                // The new flag lets bindDefinition restore the highlight when this row is recycled
                // and bound again.
                holder.adapter.fragment.selectedLayout.selected = true;
                holder.imageView.setBackgroundResource(R.color.layout_selected);
                holder.adapter.selectedView = holder.imageView;
            }
        }
    }
}
