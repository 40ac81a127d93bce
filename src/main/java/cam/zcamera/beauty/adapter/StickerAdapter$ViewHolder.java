/*
 * Holds one sticker cell, sized as a square from the adapter, and passes a tap on the cell to the
 * adapter's callback. The argument is the Sticker tagged on the frame.
 */
package cam.zcamera.beauty.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cam.zcamera.beauty.R;

public class StickerAdapter$ViewHolder extends RecyclerView.ViewHolder
{

    @BindView(R.id.frame)
    FrameLayout frame;
    @BindView(R.id.imageView)
    ImageView imageView;
    final StickerAdapter adapter;

    public StickerAdapter$ViewHolder(StickerAdapter adapter1, View itemView)
    {
        super(itemView);
        adapter = adapter1;
        ButterKnife.bind(this, itemView);
        frame.setPadding(0, 0, 0, 0);
        imageView.setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER);
        imageView.setPadding(5, 5, 5, 5);
        // Square cell: with itemSize 100 and 5 px padding on each side, the image draws in 90 x
        // 90.
        imageView.getLayoutParams().width = adapter1.itemSize;
        imageView.getLayoutParams().height = adapter1.itemSize;
        // Only when showBorder is false is the image background replaced with sticker_background.
        if (!adapter1.showBorder)
        {
            imageView.setBackgroundResource(R.color.sticker_background);
        }
    }

    @OnClick({
        R.id.frame
    })
    protected void onClick(View v)
    {
        // callback is not null-checked, so the adapter must be given one.
        adapter.callback.onCallBack(v.getTag());
    }
}
