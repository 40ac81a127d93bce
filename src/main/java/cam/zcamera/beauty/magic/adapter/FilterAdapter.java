/*
 * Draws each filter type as a centred TextView of its enum name and highlights the selected
 * position. On a tap it moves the highlight and tells the onFilterChangeListener which type and
 * position were chosen. The selection lives only in selectedPosition, and setSelectedPosition
 * rebinds every row so the old highlight clears.
 */
package cam.zcamera.beauty.magic.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cam.zcamera.beauty.R;

import droid.filter.magicfilter.filter.helper.MagicFilterType;

/**
 * Names of the filters in a row; a tap selects one and reports it to the listener.
 */
public class FilterAdapter extends RecyclerView.Adapter {

    public interface onFilterChangeListener {
        void onFilterChanged(MagicFilterType filterType, int position);
    }

    /**
     * Set when the list is shown in the light filter popup, so its labels are drawn dark.
     */
    public boolean inPopup;
    private Context context;
    private MagicFilterType[] filterTypes;
    private int selectedPosition;
    private onFilterChangeListener listener;

    public FilterAdapter(Context context, MagicFilterType[] filterTypes) {
        this.context = context;
        this.filterTypes = filterTypes;
    }

    public void setOnFilterChangeListener(onFilterChangeListener listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return filterTypes.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are built in code; the anonymous subclass is needed because RecyclerView.ViewHolder
        // is abstract.
        TextView label = new TextView(context);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.filter_padding);
        label.setPadding(padding, padding, padding, padding);
        label.setGravity(Gravity.CENTER);
        return new RecyclerView.ViewHolder(label) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        TextView label = (TextView) holder.itemView;
        label.setText(filterTypes[position].name());
        // inPopup is read at bind time, so a change affects rows only after they are rebound.
        label.setTextColor(ContextCompat.getColor(context, inPopup ? R.color.colorPrimaryDark : R.color.white));
        // A colour of 0 is fully transparent, which clears the highlight on reused rows.
        label.setBackgroundColor(position == selectedPosition ? ContextCompat.getColor(context, R.color.selected_overlay) : 0);
        label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the holder's current position rather than the bound one, since rows can be
                // rebound or moved after this listener was set.
                int position = holder.getAdapterPosition();
                setSelectedPosition(position);
                if (listener != null) {
                    listener.onFilterChanged(filterTypes[position], position);
                }
            }
        });
    }
}
