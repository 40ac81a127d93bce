package cam.zcamera.beauty.adapter;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cam.zcamera.beauty.R;
import cam.zcamera.beauty.model.FileImage;
import cam.zcamera.beauty.ui.CandyGalleryActivity;

import java.util.ArrayList;

class CustomImageSelectAdapter$ViewHolder extends RecyclerView.ViewHolder {

    View cardView;
    ImageView imageView;
    View rootView;
    View selectedOverlay;
    final CustomImageSelectAdapter adapter;

    public CustomImageSelectAdapter$ViewHolder(final CustomImageSelectAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        rootView = itemView;
        cardView = (CardView) rootView.findViewById(R.id.CropImageCardView);
        imageView = (ImageView) rootView.findViewById(R.id.CropImageView);
        selectedOverlay = (RelativeLayout) rootView.findViewById(R.id.CropImageSelectedOverlay);
        // The card is a square of itemSize. Margins are added only on API 21 and up, and the cast
        // requires the card's parent to be a FrameLayout.
        cardView.getLayoutParams().height = adapter.itemSize;
        cardView.getLayoutParams().width = adapter.itemSize;

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            ((FrameLayout.LayoutParams) cardView.getLayoutParams()).setMargins(adapter.itemMargin, adapter.itemMargin, adapter.itemMargin, adapter.itemMargin);
        }
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.callBack != null) {
                    // Both tags are set by bindHolder, and the unboxing cast needs the card to
                    // have been bound before it is tapped.
                    FileImage fileImage = (FileImage) v.getTag();
                    int position = (int) v.getTag(2131492927);
                    // In multi-select mode the context must be a CandyGalleryActivity, since
                    // maxSelectionCount is read through that cast.
                    if (adapter.multiSelect) {
                        // Refuse a new selection once the gallery's limit is reached
                        if (adapter.selectedImages != null && adapter.selectedImages.size() == ((CandyGalleryActivity) adapter.context).maxSelectionCount && !fileImage.selected) {
                            adapter.utilityMethods.showMessage(cardView, String.format(adapter.context.getString(R.string.CropMaxSelectionMessage), ((CandyGalleryActivity) adapter.context).maxSelectionCount));
                        } else {
                            // Deselecting is always allowed. Toggle the flag, repaint the overlay,
                            // then mirror the change in selectedImages, which is created on the
                            // first selection.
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
                    // The callback fires on every tap, including a tap refused at the limit and
                    // any tap in single-select mode.
                    adapter.callBack.onCallBack(fileImage);
                }
            }
        });
    }

    void stopAnimation() {
        rootView.clearAnimation();
    }
}
