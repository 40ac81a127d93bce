/*
 * Shows a list of LayoutDefinition frames in a RecyclerView, one row per list entry. Each bind
 * loads the frame image at itemWidth and tags the row's frame with its definition, so a tap can
 * hand that definition to callback. It also toggles a progress bar and a remote marker from the
 * definition's state. The list is the caller's own object, held by reference, so the caller must
 * notify the adapter after changing it.
 */
package cam.zcamera.beauty.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cam.zcamera.beauty.R;
import cam.zcamera.beauty.model.LayoutDefinition;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import droid.filter.magicfilter.utils.ICallBack;

import java.util.ArrayList;

public class FramesListFromServerAdapter extends RecyclerView.Adapter {

    private Context context;
    public ArrayList<LayoutDefinition> layoutDefinitions;
    /**
     * Each new holder reads this to set its frame width, and bindDefinition passes it to
     * loadImage.
     */
    int itemWidth;
    ICallBack callback;
    private ImageLoadingListener imageLoadingListener;

    public FramesListFromServerAdapter(Context context, ArrayList<LayoutDefinition> layoutDefinitions, int itemWidth, ICallBack callback, ImageLoadingListener imageLoadingListener) {
        this.context = context;
        this.layoutDefinitions = layoutDefinitions;
        this.itemWidth = itemWidth;
        this.callback = callback;
        this.imageLoadingListener = imageLoadingListener;
    }

    @Override
    public int getItemCount() {
        return layoutDefinitions.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindDefinition((FramesListFromServerAdapter$ViewHolder) holder, position);
    }

    public void bindDefinition(FramesListFromServerAdapter$ViewHolder holder, int position) {

        LayoutDefinition definition = layoutDefinitions.get(position);
        // One image loading listener is shared by every row.
        definition.loadImage(holder.imageView, context, imageLoadingListener, itemWidth);
        holder.frame.setTag(definition);

        // progress bar while the frame is still being fetched
        if ((definition.progress < 100 && definition.progress > 0) || definition.loading) {
            holder.progressBar.setVisibility(View.VISIBLE);
        } else {
            // Both branches set visibility because holders are reused, so a row must not keep the
            // previous item's bar or marker.
            holder.progressBar.setVisibility(View.GONE);
        }

        // marks frames that come from a remote location
        if (definition.url != null && definition.url.startsWith("http")) {
            holder.serverView.setVisibility(View.VISIBLE);
        } else {
            holder.serverView.setVisibility(View.GONE);
        }
    }

    public FramesListFromServerAdapter$ViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_frame_server, parent, false);
        return new FramesListFromServerAdapter$ViewHolder(this, view);
    }
}
