/*
 * Adapter for a sticker grid. Each row binds one Sticker's image into a square cell and tags the
 * cell with that Sticker for the click path. Cell size and border style are set at construction
 * and read by each holder as it is built, so later changes reach only new holders.
 */
package cam.zcamera.beauty.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cam.zcamera.beauty.R;
import cam.zcamera.beauty.model.Sticker;

import droid.filter.magicfilter.utils.ICallBack;

import java.util.ArrayList;

public class StickerAdapter extends RecyclerView.Adapter {

    boolean showBorder;
    int itemSize;
    private Context context;
    public ArrayList<Sticker> stickers;
    ICallBack callback;

    public StickerAdapter(Context context, ArrayList<Sticker> stickers, int itemSize, boolean showBorder, ICallBack callback) {
        this.context = context;
        this.stickers = stickers;
        this.itemSize = itemSize;
        this.showBorder = showBorder;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindSticker((StickerAdapter$ViewHolder) holder, position);
    }

    public void bindSticker(StickerAdapter$ViewHolder holder, int position) {
        Sticker sticker = stickers.get(position);
        // The cell's size was already applied when the holder was built, so only the image and the
        // tag change per bind.
        sticker.loadImage(holder.imageView, context);
        holder.frame.setTag(sticker);
    }

    public StickerAdapter$ViewHolder createHolder(ViewGroup parent, int viewType) {
        // Uses the same item_frame layout as LayoutDefAdapter.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_frame, parent, false);
        return new StickerAdapter$ViewHolder(this, view);
    }
}
