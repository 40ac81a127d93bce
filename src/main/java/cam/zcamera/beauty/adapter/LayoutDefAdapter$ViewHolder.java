package cam.zcamera.beauty.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cam.zcamera.beauty.R;

public class LayoutDefAdapter$ViewHolder extends RecyclerView.ViewHolder
{

    FrameLayout frame;
    ImageView imageView;
    final LayoutDefAdapter adapter;

    public LayoutDefAdapter$ViewHolder(LayoutDefAdapter adapter1, View itemView)
    {
        super(itemView);
        adapter = adapter1;
        // Both ids must exist in the item view, or the next lines throw.
        frame = (FrameLayout)itemView.findViewById(R.id.frame);
        imageView = (ImageView)itemView.findViewById(R.id.imageView);
        frame.setPadding(0, 0, 0, 0);
        imageView.setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER);
        // The 5 px padding lets the selection background show around the image.
        imageView.setPadding(5, 5, 5, 5);
        // One listener per holder; the clicked item comes from the frame's tag, not from its
        // position.
        frame.setOnClickListener(new LayoutDefAdapter$ViewHolder$ClickListener(this));
    }
}
