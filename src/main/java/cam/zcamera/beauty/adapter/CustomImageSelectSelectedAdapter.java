/*
 * Shows the images picked so far as a strip of square thumbnails, four and a half per screen
 * width, each with a visible remove badge. bindHolder tags each frame with its FileImage, and
 * tapping a frame passes that FileImage to the callback when one is set. Unlike the grid adapters
 * it runs no entry animation.
 */
package cam.zcamera.beauty.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cam.zcamera.beauty.R;
import cam.zcamera.beauty.model.FileImage;
import cam.zcamera.beauty.utility.AppUtilityMethods;

import com.bumptech.glide.Glide;

import droid.filter.magicfilter.utils.ICallBack;

import java.util.ArrayList;

public class CustomImageSelectSelectedAdapter extends RecyclerView.Adapter {

    protected ICallBack callBack;
    private AppUtilityMethods utilityMethods;
    protected Context context;
    public ArrayList selectedItems;
    protected int itemSize;
    int itemMargin;

    public CustomImageSelectSelectedAdapter(Context context, ArrayList selectedItems, ICallBack callBack) {
        this.context = context;
        this.callBack = callBack;
        utilityMethods = AppUtilityMethods.getInstance();
        DisplayMetrics metrics = utilityMethods.getDisplayMetrics(context);
        itemMargin = utilityMethods.dpToPx(CustomImageSelectSelectedAdapter.this.context, 5.0F);
        // Example: 1080 / 4.5 = 240, minus twice a 15 px margin, gives 210 px; the int cast
        // truncates any fraction.
        itemSize = (int) (metrics.widthPixels / 4.5f);
        itemSize -= itemMargin * 2;
        this.selectedItems = selectedItems;
    }

    @Override
    public int getItemCount() {
        return selectedItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder) holder, position);
    }

    public void bindHolder(ViewHolder holder, final int position) {
        final FileImage fileImage = (FileImage) selectedItems.get(position);
        final View rootView = holder.rootView;
        Glide.with(context).load(fileImage.path).placeholder(R.color.placeholder).into(holder.imageView);
        holder.frame.setTag(fileImage);
        holder.frame.setTag(2131492927, position);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adapter_image_selected, parent, false);
        return new ViewHolder(this, view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        FrameLayout frame;
        ImageView imageView;
        View badge;
        View rootView;
        final CustomImageSelectSelectedAdapter adapter;

        public ViewHolder(final CustomImageSelectSelectedAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            rootView = itemView;
            badge = (ImageView) rootView.findViewById(R.id.CropRemove);
            frame = (FrameLayout) rootView.findViewById(R.id.CropImageCardView);
            imageView = (ImageView) rootView.findViewById(R.id.CropImageView);
            frame.getLayoutParams().height = adapter.itemSize;
            frame.getLayoutParams().width = adapter.itemSize;
            // The image is sized to match the frame so it fills the whole square.
            imageView.getLayoutParams().height = adapter.itemSize;
            imageView.getLayoutParams().width = adapter.itemSize;
            // The remove badge is always shown in this list.
            badge.setVisibility(View.VISIBLE);
            // Center crop fills the square without distortion. The margins set after this leave
            // out the right side, and the cast to RecyclerView.LayoutParams holds only while the
            // frame is the root view of the item.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ((RecyclerView.LayoutParams) frame.getLayoutParams()).setMargins(adapter.itemMargin, adapter.itemMargin, 0, adapter.itemMargin);
            frame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (adapter.callBack != null) {
                        FileImage fileImage = (FileImage) view.getTag();
                        int position = (int) view.getTag(2131492927);
                        // This adapter does not change selectedItems itself; the callback decides
                        // what a tap does.
                        adapter.callBack.onCallBack(fileImage);
                    }
                }
            });
        }
    }
}
