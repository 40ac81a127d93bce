package cam.zcamera.beauty.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cam.zcamera.beauty.R;

public class FontListAdapter$ViewHolder extends RecyclerView.ViewHolder {

    View container;
    TextView label;
    final FontListAdapter adapter;

    public FontListAdapter$ViewHolder(FontListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        container = (LinearLayout) view.findViewById(R.id.CropFontContainer);
        label = (TextView) view.findViewById(R.id.CropFontName);
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback receives the font path before the highlight moves.
                adapter.callBack.onCallBack(view.getTag());
                // Only one label is accent-colored at a time: the old one turns white before this
                // one is tinted.
                if (adapter.selectedView != null) {
                    adapter.selectedView.setTextColor(android.support.v4.content.ContextCompat.getColor(adapter.context, R.color.white));
                }

                // The position is recorded so that later binds color this row.
                adapter.selectedPosition = (int) view.getTag(2131492932);
                label.setTextColor(android.support.v4.content.ContextCompat.getColor(adapter.context, R.color.accent_color));
                adapter.selectedView = label;
            }
        });
    }
}
