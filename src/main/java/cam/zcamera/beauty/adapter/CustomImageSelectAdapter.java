/*
 * Shows image files as a four-column grid of square cards and, in multi-select mode, lets the user
 * toggle images into a shared selection list. bindHolder tags each card with its FileImage and
 * adapter position, and the click listener made once per ViewHolder reads them back, flips
 * FileImage.selected, keeps selectedImages in step and redraws the overlay. When a callback is
 * set, every tap ends with it receiving the tapped FileImage, whether or not the selection
 * changed.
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
import android.widget.RelativeLayout;

import cam.zcamera.beauty.R;
import cam.zcamera.beauty.model.FileImage;
import cam.zcamera.beauty.ui.CandyGalleryActivity;
import cam.zcamera.beauty.utility.AppUtilityMethods;

import com.bumptech.glide.Glide;

import droid.filter.magicfilter.utils.ICallBack;

import java.util.ArrayList;

public class CustomImageSelectAdapter extends RecyclerView.Adapter {

    protected ICallBack callBack;
    boolean multiSelect;
    /**
     * When true, bindHolder skips the slide-in animation.
     */
    public boolean multiSelectAnimate;
    AppUtilityMethods utilityMethods;
    protected Context context;
    public ArrayList items;
    /**
     * Created lazily on the first multi-select tap; while it is still null the selection limit is
     * not checked.
     */
    public ArrayList selectedImages;
    protected int itemSize;
    int itemMargin;

    public CustomImageSelectAdapter(Context context, ArrayList items, ICallBack callBack, boolean multiSelect) {
        this.context = context;
        this.callBack = callBack;
        this.multiSelect = multiSelect;
        utilityMethods = AppUtilityMethods.getInstance();
        DisplayMetrics metrics = utilityMethods.getDisplayMetrics(context);
        itemMargin = utilityMethods.dpToPx(CustomImageSelectAdapter.this.context, 2.0F);
        // Example: a 1080 px width and a 6 px margin from dpToPx give 1080 / 4 = 270, minus 12 =
        // 258 px per card; with 6 px margins on each side the cell is 270 px, a quarter of the
        // width.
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
     * Highest position animated so far; -1 means none yet.
     */
    private int lastAnimatedPosition = -1;

    // Slides in each item the first time it is shown
    private void runEntryAnimation(RecyclerView.ViewHolder holder, int position) {
        // Only positions beyond any already animated slide in, so scrolling back up does not
        // replay the animation.
        if (position > lastAnimatedPosition) {
            holder.itemView.startAnimation(
                    AnimationUtils.loadAnimation(context,
                            android.R.anim.slide_in_left));
            lastAnimatedPosition = position;
        }
        // Binding position 2 (or 0 when there are at most two items) lowers the mark to that
        // position, so after returning to the top the items below slide in again; e.g. mark 20,
        // bind 2, the mark becomes 2 and positions 3 to 20 animate once more.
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
        bindHolder((ViewHolder) holder, position);
    }

    public void clearHolderAnimation(ViewHolder viewHolder) {
        viewHolder.stopAnimation();
    }

    public void bindHolder(ViewHolder holder, final int position) {
        final FileImage fileImage = (FileImage) items.get(position);
        final View rootView = holder.rootView;
        if (!multiSelectAnimate) {
            runEntryAnimation(holder, position);
        }
        Glide.with(context).load(fileImage.path).placeholder(R.color.placeholder).into(holder.imageView);
        holder.cardView.setTag(fileImage);
        // The position goes under the same integer key the click listener reads back.
        holder.cardView.setTag(2131492927, position);
        updateSelectionIndicator(fileImage, holder.selectedOverlay);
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
        View rootView;
        View selectedOverlay;
        final CustomImageSelectAdapter adapter;

        public ViewHolder(final CustomImageSelectAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            rootView = itemView;
            cardView = (CardView) rootView.findViewById(R.id.CropImageCardView);
            imageView = (ImageView) rootView.findViewById(R.id.CropImageView);
            selectedOverlay = (RelativeLayout) rootView.findViewById(R.id.CropImageSelectedOverlay);
            // Cards are square at the size computed in the constructor; margins are set only on
            // Lollipop and later.
            cardView.getLayoutParams().height = adapter.itemSize;
            cardView.getLayoutParams().width = adapter.itemSize;

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                ((FrameLayout.LayoutParams) cardView.getLayoutParams()).setMargins(adapter.itemMargin, adapter.itemMargin, adapter.itemMargin, adapter.itemMargin);
            }
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapter.callBack != null) {
                        FileImage fileImage = (FileImage) v.getTag();
                        int position = (int) v.getTag(2131492927);
                        // Multi-select casts the context to CandyGalleryActivity to read its
                        // limit, so the adapter must then be built with that activity. A tap on an
                        // already selected image always passes the limit check, so the user can
                        // still deselect at the limit.
                        if (adapter.multiSelect) {
                            // Refuse a new selection once the gallery's limit is reached
                            if (adapter.selectedImages != null && adapter.selectedImages.size() == ((CandyGalleryActivity) adapter.context).maxSelectionCount && !fileImage.selected) {
                                adapter.utilityMethods.showMessage(cardView, String.format(adapter.context.getString(R.string.CropMaxSelectionMessage), ((CandyGalleryActivity) adapter.context).maxSelectionCount));
                            } else {
                                // Toggles the flag, then mirrors it in selectedImages, adding when
                                // selected and removing when not; the overlay is redrawn here
                                // directly rather than through a rebind.
                                if (fileImage.selected) {
                                    fileImage.selected = false;
                                } else {
                                    fileImage.selected = true;
                                }
                                adapter.updateSelectionIndicator(fileImage, selectedOverlay);
                                if (adapter.selectedImages == null) {
                                    adapter.selectedImages = new ArrayList<>();
                                }
                                if (fileImage.selected) {
                                    adapter.selectedImages.add(fileImage);
                                } else {
                                    adapter.selectedImages.remove(fileImage);
                                }
                            }
                        }
                        // Reached in single-select mode and after both accepted and refused
                        // multi-select taps.
                        adapter.callBack.onCallBack(fileImage);
                    }
                }
            });
        }

        void stopAnimation() {
            rootView.clearAnimation();
        }
    }
}
