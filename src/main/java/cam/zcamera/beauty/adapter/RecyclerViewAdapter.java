/*
 * Adapter that shows a list of drawable resource ids as images and passes row taps to an optional
 * OnItemClickListener. Holders read the listener through getOnItemClickListener when they are
 * clicked, not when they are created.
 */
package cam.zcamera.beauty.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cam.zcamera.beauty.R;

import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    /**
     * Raw list in which every element must be an Integer resource id, because bindItem casts each
     * one.
     */
    private List items;
    private RecyclerViewAdapter$OnItemClickListener itemClickListener;

    public RecyclerViewAdapter(Context context, List items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindItem((RecyclerViewAdapter$ItemHolder) holder, position);
    }

    public void bindItem(RecyclerViewAdapter$ItemHolder holder, int position) {
        // A non-Integer element throws ClassCastException here. A null element throws when
        // bindImage unboxes it.
        holder.bindImage((Integer) items.get(position));
    }

    public void setOnItemClickListener(RecyclerViewAdapter$OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public RecyclerViewAdapter$ItemHolder createHolder(ViewGroup parent, int viewType) {
        // Passing false inflates the view without attaching it, because RecyclerView adds the view
        // itself. parent still supplies the layout params.
        return new RecyclerViewAdapter$ItemHolder(inflater.inflate(R.layout.item_image, parent, false),
                this);
    }

    public RecyclerViewAdapter$OnItemClickListener getOnItemClickListener() {
        return itemClickListener;
    }
}
