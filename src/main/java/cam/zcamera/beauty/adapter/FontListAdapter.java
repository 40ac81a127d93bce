/*
 * Lists font assets by file name, each drawn in its own typeface, with one entry highlighted in
 * the accent color. selectedPosition decides the highlight whenever a row is bound, and
 * selectedView remembers the label currently highlighted so a tap can reset it to white before
 * highlighting the tapped row. A tap also sends the font's asset path to the callback.
 */
package cam.zcamera.beauty.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cam.zcamera.beauty.R;

import droid.filter.magicfilter.utils.ICallBack;

import java.util.ArrayList;

public class FontListAdapter extends RecyclerView.Adapter {

    private ArrayList fontPaths;
    Context context;
    ICallBack callBack;
    TextView selectedView;
    /**
     * Starts at 0, so the first font is highlighted until the user picks another.
     */
    int selectedPosition = 0;

    public FontListAdapter(Context context, ArrayList fontPaths, ICallBack callBack) {
        this.context = context;
        this.fontPaths = fontPaths;
        this.callBack = callBack;
    }

    @Override
    public int getItemCount() {
        return fontPaths.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder) holder, position);
    }

    public void bindHolder(ViewHolder holder, int position) {
        // The label is the text between the last "/" and the last ".", e.g. "fonts/Sample.ttf"
        // gives "Sample"; each path must contain a "." after its last "/".
        holder.label.setText(((String) (fontPaths.get(position))).substring(((String) (fontPaths.get(position))).lastIndexOf("/") + 1, ((String) (fontPaths.get(position))).lastIndexOf(".")));
        // The typeface is created from assets on every bind, so each path must name an asset file.
        holder.label.setTypeface(Typeface.createFromAsset(context.getAssets(), (String) fontPaths.get(position)));
        if (selectedPosition == position) {
            holder.label.setTextColor(android.support.v4.content.ContextCompat.getColor(context, R.color.accent_color));
            selectedView = holder.label;
        } else {
            holder.label.setTextColor(android.support.v4.content.ContextCompat.getColor(context, R.color.white));
        }
        holder.container.setTag(fontPaths.get(position));
        // The position goes under a separate integer key so the click listener can update
        // selectedPosition.
        holder.container.setTag(2131492932, position);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_font_list, parent, false);
        return new ViewHolder(this, view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        View container;
        TextView label;
        final FontListAdapter adapter;

        public ViewHolder(FontListAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
            container = (LinearLayout) view.findViewById(R.id.CropFontContainer);
            label = (TextView) view.findViewById(R.id.CropFontName);
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // callBack is used without a null check, so this adapter needs a non-null
                    // callback.
                    adapter.callBack.onCallBack(view.getTag());
                    if (adapter.selectedView != null) {
                        adapter.selectedView.setTextColor(android.support.v4.content.ContextCompat.getColor(adapter.context, R.color.white));
                    }

                    // Recording the position keeps the highlight on this row when its view is
                    // later rebound or recycled.
                    adapter.selectedPosition = (int) view.getTag(2131492932);
                    label.setTextColor(android.support.v4.content.ContextCompat.getColor(adapter.context, R.color.accent_color));
                    adapter.selectedView = label;
                }
            });
        }
    }
}
