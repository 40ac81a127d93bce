/*
 * Holds the views of one downloadable-frame row and passes a tap on its frame to the adapter's
 * callback. The argument is the LayoutDefinition stored as the frame's tag. ButterKnife.bind fills
 * the view fields before the constructor sizes the frame.
 */
package cam.zcamera.beauty.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cam.zcamera.beauty.R;
import cam.zcamera.beauty.model.LayoutDefinition;

class FramesListFromServerAdapter$ViewHolder extends RecyclerView.ViewHolder
{
    FrameLayout frame;
    ImageView imageView;
    ProgressBar progressBar;
    View serverView;
    final FramesListFromServerAdapter adapter;

    public FramesListFromServerAdapter$ViewHolder(FramesListFromServerAdapter adapter1, View itemView)
    {
        super(itemView);
        adapter = adapter1;
        // Must run before the lines below, which use frame and imageView. It fills all four view
        // fields and wires a click on frame to onClick.
        ButterKnife.bind(this, itemView);
        frame.getLayoutParams().width = adapter1.itemWidth;
        // The width is read from itemWidth only here, so later changes affect
        // only new holders.
        frame.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        imageView.setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER);
    }

    @OnClick({
        R.id.frame
    })
    protected void onClick(View v)
    {
        // With a null callback a tap does nothing. The cast holds because bindDefinition always
        // stores a LayoutDefinition on frame.
        if (adapter.callback != null)
        {
            adapter.callback.onCallBack((LayoutDefinition) v.getTag());
        }
    }
}
