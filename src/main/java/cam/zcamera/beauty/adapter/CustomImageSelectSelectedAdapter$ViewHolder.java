package cam.zcamera.beauty.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cam.zcamera.beauty.R;
import cam.zcamera.beauty.model.FileImage;

class CustomImageSelectSelectedAdapter$ViewHolder extends RecyclerView.ViewHolder {

    FrameLayout frame;
    ImageView imageView;
    View badge;
    View rootView;
    final CustomImageSelectSelectedAdapter adapter;

    public CustomImageSelectSelectedAdapter$ViewHolder(final CustomImageSelectSelectedAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        rootView = itemView;
        badge = (ImageView) rootView.findViewById(R.id.CropRemove);
        frame = (FrameLayout) rootView.findViewById(R.id.CropImageCardView);
        imageView = (ImageView) rootView.findViewById(R.id.CropImageView);
        // Frame and image share the same itemSize, and CENTER_CROP fills the square without
        // distorting the image.
        frame.getLayoutParams().height = adapter.itemSize;
        frame.getLayoutParams().width = adapter.itemSize;
        imageView.getLayoutParams().height = adapter.itemSize;
        imageView.getLayoutParams().width = adapter.itemSize;
        badge.setVisibility(View.VISIBLE);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ((RecyclerView.LayoutParams) frame.getLayoutParams()).setMargins(adapter.itemMargin, adapter.itemMargin, 0, adapter.itemMargin);
        frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adapter.callBack != null) {
                    // The tags come from bindHolder, and the unboxing cast needs the frame to have
                    // been bound first.
                    FileImage fileImage = (FileImage) view.getTag();
                    int position = (int) view.getTag(2131492927);
                    adapter.callBack.onCallBack(fileImage);
                }
            }
        });
    }
}
