package cam.zcamera.beauty.adapter;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cam.zcamera.beauty.R;
import cam.zcamera.beauty.component.MaterialRippleLayout;
import cam.zcamera.beauty.model.GalleryBucket;

class CustomImageSelectBucketAdapter$ViewHolder extends RecyclerView.ViewHolder {

    View cardView;
    ImageView imageView;
    View overlay;
    TextView countText;
    TextView nameText;
    LinearLayout labelContainer;
    View rootView;
    View rippleLayout;
    final CustomImageSelectBucketAdapter adapter;

    public CustomImageSelectBucketAdapter$ViewHolder(final CustomImageSelectBucketAdapter adapter, View itemView) {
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
        // The ripple spans the card plus both margins, e.g. 510 + 2 * 15 = 540, which is one full
        // column.
        rippleLayout.getLayoutParams().height = adapter.itemSize + adapter.itemMargin * 2;
        rippleLayout.getLayoutParams().width = adapter.itemSize + adapter.itemMargin * 2;
        // The image grid inflates this same layout without touching the label; the bucket grid
        // makes it visible.
        labelContainer.setVisibility(View.VISIBLE);
        // Margins are added only on API 21 and up, and the cast requires the card's parent to be a
        // FrameLayout.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            ((FrameLayout.LayoutParams) cardView.getLayoutParams()).setMargins(adapter.itemMargin, adapter.itemMargin, adapter.itemMargin, adapter.itemMargin);
        }
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adapter.callBack != null) {
                    // The tags come from bindHolder, and the unboxing cast needs the card to have
                    // been bound first.
                    GalleryBucket bucket = (GalleryBucket) view.getTag();
                    int position = (int) view.getTag(2131492927);
                    adapter.callBack.onCallBack(bucket);
                }
            }
        });
    }

    void stopAnimation() {
        rootView.clearAnimation();
    }
}
