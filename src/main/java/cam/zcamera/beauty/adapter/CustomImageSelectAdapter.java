package cam.zcamera.beauty.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import cam.zcamera.beauty.R;
import cam.zcamera.beauty.model.FileImage;
import cam.zcamera.beauty.utility.AppUtilityMethods;

import com.bumptech.glide.Glide;

import droid.filter.magicfilter.utils.ICallBack;

import java.util.ArrayList;

/**
 * Grid adapter for the images in one bucket. Each item is a square card a quarter of the screen
 * wide, and selection state is kept on each FileImage.
 */
public class CustomImageSelectAdapter extends RecyclerView.Adapter {

    protected ICallBack callBack;
    boolean multiSelect;
    public boolean multiSelectAnimate;
    AppUtilityMethods utilityMethods;
    protected Context context;
    public ArrayList items;
    public ArrayList selectedImages;
    protected int itemSize;
    int itemMargin;

    public CustomImageSelectAdapter(Context context, ArrayList items, ICallBack callBack, boolean multiSelect) {
        this.context = context;
        this.callBack = callBack;
        this.multiSelect = multiSelect;
        utilityMethods = AppUtilityMethods.getInstance();
        DisplayMetrics metrics = utilityMethods.getDisplayMetrics(context);
        // Worked example: on a 1080 px wide screen with dpToPx returning 6, itemSize is 1080 / 4 -
        // 2 * 6 = 258. The card plus its margins on both sides then fills one quarter.
        itemMargin = utilityMethods.dpToPx(CustomImageSelectAdapter.this.context, 2.0F);
        itemSize = metrics.widthPixels / 4;
        itemSize -= itemMargin * 2;
        this.items = items;
    }

    void updateSelectionIndicator(final FileImage fileImage, final View selectedOverlay) {
        if (fileImage.selected) {
            selectedOverlay.setVisibility(View.VISIBLE);
        } else {
            selectedOverlay.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Highest position that has slid in so far. It starts at -1 so that position 0 animates on its
     * first bind.
     */
    private int lastAnimatedPosition = -1;

    // Slides in each item the first time it is shown
    private void runEntryAnimation(RecyclerView.ViewHolder holder, int position) {
        if (position > lastAnimatedPosition) {
            holder.itemView.startAnimation(
                    AnimationUtils.loadAnimation(context,
                            android.R.anim.slide_in_left));
            lastAnimatedPosition = position;
        }
        // Binding position 2, or 0 when there are two or fewer items, pulls the marker back to it,
        // so later items slide in again when scrolled to.
        if (position == (items.size() > 2 ? 2 : 0)) {
            lastAnimatedPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((CustomImageSelectAdapter$ViewHolder) holder, position);
    }

    public void clearHolderAnimation(CustomImageSelectAdapter$ViewHolder viewHolder) {
        viewHolder.stopAnimation();
    }

    public void bindHolder(CustomImageSelectAdapter$ViewHolder holder, final int position) {
        final FileImage fileImage = (FileImage) items.get(position);
        final View rootView = holder.rootView;
        // While multiSelectAnimate is true, binds skip the entry animation and leave the marker
        // unchanged.
        if (!multiSelectAnimate) {
            runEntryAnimation(holder, position);
        }
        Glide.with(context).load(fileImage.path).placeholder(R.color.placeholder).into(holder.imageView);
        // The card carries the image and its position so the click listener can read them back.
        holder.cardView.setTag(fileImage);
        holder.cardView.setTag(2131492927, position);
        updateSelectionIndicator(fileImage, holder.selectedOverlay);
    }

    public CustomImageSelectAdapter$ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adapter_image_select, parent, false);
        return new CustomImageSelectAdapter$ViewHolder(this, view);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        clearHolderAnimation((CustomImageSelectAdapter$ViewHolder) holder);
    }

}
