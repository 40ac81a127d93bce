/*
 * Row holder for a plain image list. It shows a drawable resource and reports taps to the
 * adapter's item listener together with its position.
 */
package cam.zcamera.beauty.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import cam.zcamera.beauty.R;

public class RecyclerViewAdapter$ItemHolder extends RecyclerView.ViewHolder implements
        View.OnClickListener {

    ImageView imageView;
    private RecyclerViewAdapter adapter;

    public RecyclerViewAdapter$ItemHolder(View itemView, RecyclerViewAdapter adapter) {
        super(itemView);
        // The whole row is clickable, not just the image.
        itemView.setOnClickListener(this);
        this.adapter = adapter;
        imageView = (ImageView) itemView.findViewById(R.id.image);
    }

    public void bindImage(Integer imageResId) {
        imageView.setImageResource(imageResId.intValue());
    }

    @Override
    public void onClick(View v) {
        RecyclerViewAdapter$OnItemClickListener listener = adapter.getOnItemClickListener();
        // The listener is read at click time, so one set after the holders exist still works.
        // getAdapterPosition can return RecyclerView.NO_POSITION while updates are pending, and
        // that value is passed on unchecked.
        if (listener != null) {
            listener.onItemClick(this, getAdapterPosition());
        }
    }
}
