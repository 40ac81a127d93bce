/*
 * Shows gallery folders (buckets) as a two-column grid of square cover images, each labelled with
 * the folder name and its image count. It uses the same item layout as the image grid but makes
 * the label container visible and sizes the ripple wrapper around the card. bindHolder tags each
 * card with its GalleryBucket, and a tap passes that bucket to the callback when one is set.
 */
package cam.zcamera.beauty.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cam.zcamera.beauty.R;
import cam.zcamera.beauty.component.MaterialRippleLayout;
import cam.zcamera.beauty.model.GalleryBucket;
import cam.zcamera.beauty.utility.AppUtilityMethods;

import com.bumptech.glide.Glide;

import droid.filter.magicfilter.utils.ICallBack;

import java.util.ArrayList;

public class CustomImageSelectBucketAdapter extends RecyclerView.Adapter {

    protected ICallBack callBack;
    private AppUtilityMethods utilityMethods;
    protected Context context;
    public ArrayList buckets;
    protected int itemSize;
    int itemMargin;

    public CustomImageSelectBucketAdapter(Context context, ArrayList buckets, ICallBack callBack) {
        this.context = context;
        this.callBack = callBack;
        utilityMethods = AppUtilityMethods.getInstance();
        DisplayMetrics metrics = utilityMethods.getDisplayMetrics(context);
        itemMargin = utilityMethods.dpToPx(this.context, 5.0F);
        itemSize = metrics.widthPixels / 2;
        // Example: a 1080 px width and a 15 px margin from dpToPx give 540 − 30 = 510 px cards;
        // the ripple layout is then 510 + 30 = 540 px, half the width.
        itemSize -= itemMargin * 2;
        this.buckets = buckets;
    }

    private int lastAnimatedPosition = -1;

    // Slides in each item the first time it is shown
    private void runEntryAnimation(RecyclerView.ViewHolder holder, int position) {
        // Animates only positions past the highest one already animated, so scrolling back does
        // not replay it.
        if (position > lastAnimatedPosition) {
            holder.itemView.startAnimation(
                    AnimationUtils.loadAnimation(context,
                            android.R.anim.slide_in_left));
            lastAnimatedPosition = position;
        }
        // Binding position 1 (or 0 with a single bucket) resets the mark to that position, so
        // after returning to the top the buckets below slide in again; e.g. mark 9, bind 1,
        // positions 2 to 9 animate again.
        if (position == (buckets.size() > 1 ? 1 : 0)) {
            lastAnimatedPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        return buckets.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder) holder, position);
    }

    public void clearHolderAnimation(ViewHolder viewHolder) {
        if (viewHolder instanceof ViewHolder) {
            viewHolder.stopAnimation();
        }
    }

    public void bindHolder(ViewHolder holder, final int position) {
        final GalleryBucket bucket = (GalleryBucket) buckets.get(position);
        final View rootView = holder.rootView;
        runEntryAnimation(holder, position);
        Glide.with(context).load(bucket.coverPath).placeholder(R.color.placeholder).into(holder.imageView);
        holder.nameText.setText(bucket.name);
        // A count of 12 is shown as " (12)", the leading space setting it apart from the name.
        holder.countText.setText(" (" + bucket.count + ")");
        holder.cardView.setTag(bucket);
        // The position goes under the integer key that the click listener also reads.
        holder.cardView.setTag(2131492927, position);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adapter_image_select, parent, false);
        return new ViewHolder(this, view);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Cancels any slide-in still running when the card leaves the window.
        clearHolderAnimation((ViewHolder) holder);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        View cardView;
        ImageView imageView;
        View overlay;
        TextView countText;
        TextView nameText;
        LinearLayout labelContainer;
        View rootView;
        View rippleLayout;
        final CustomImageSelectBucketAdapter adapter;

        public ViewHolder(final CustomImageSelectBucketAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            rootView = itemView;
            cardView = (CardView) rootView.findViewById(R.id.CropImageCardView);
            imageView = (ImageView) rootView.findViewById(R.id.CropImageView);
            labelContainer = (LinearLayout) rootView.findViewById(R.id.CropLabelContainer);
            rippleLayout = (MaterialRippleLayout) rootView.findViewById(R.id.CropRippleLayout);
            countText = (TextView) rootView.findViewById(R.id.CropImageSelectCountLabel);
            nameText = (TextView) rootView.findViewById(R.id.textViewCaption);
            overlay = (RelativeLayout) rootView.findViewById(R.id.CropImageSelectedOverlay);
            cardView.getLayoutParams().height = adapter.itemSize;
            cardView.getLayoutParams().width = adapter.itemSize;
            // The ripple wrapper spans the card plus one margin on each side.
            rippleLayout.getLayoutParams().height = adapter.itemSize + adapter.itemMargin * 2;
            rippleLayout.getLayoutParams().width = adapter.itemSize + adapter.itemMargin * 2;
            // Made visible because buckets show their name and count in this container.
            labelContainer.setVisibility(View.VISIBLE);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                ((FrameLayout.LayoutParams) cardView.getLayoutParams()).setMargins(adapter.itemMargin, adapter.itemMargin, adapter.itemMargin, adapter.itemMargin);
            }
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (adapter.callBack != null) {
                        GalleryBucket bucket = (GalleryBucket) view.getTag();
                        int position = (int) view.getTag(2131492927);
                        // The bucket forwarded is whichever one was last bound to this card, read
                        // from its tag.
                        adapter.callBack.onCallBack(bucket);
                    }
                }
            });
        }

        void stopAnimation() {
            rootView.clearAnimation();
        }
    }
}
