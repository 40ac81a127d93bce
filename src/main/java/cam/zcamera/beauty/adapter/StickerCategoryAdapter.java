/*
 * Lists sticker category names and highlights the selected one by position. bindCategory colors
 * each label by comparing its position with selectedPosition, and tags the container with the
 * category and its position. The holder's onClick reads those tags, reports the category to
 * callback and moves selectedPosition and selectedText to the tapped row. Context, selectedText
 * and selectedPosition are package-visible because the holder changes them directly.
 */
package cam.zcamera.beauty.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cam.zcamera.beauty.R;
import cam.zcamera.beauty.model.StickerCategory;

import droid.filter.magicfilter.utils.ICallBack;

import java.util.ArrayList;

public class StickerCategoryAdapter extends RecyclerView.Adapter {

    Context context;
    private ArrayList<StickerCategory> categories;
    ICallBack callback;
    TextView selectedText;
    /**
     * Starts at 0, so the first category shows as selected until a tap changes it.
     */
    int selectedPosition;

    public StickerCategoryAdapter(Context context, ArrayList<StickerCategory> categories, ICallBack callback) {
        this.context = context;
        this.categories = categories;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindCategory((StickerCategoryAdapter$ViewHolder) holder, position);
    }

    public void bindCategory(StickerCategoryAdapter$ViewHolder holder, int position) {
        StickerCategory category = categories.get(position);
        holder.txt.setText(category.name);
        // The highlight follows the index, not the category. If the list is reordered, the
        // highlight stays at the stored index.
        if (selectedPosition == position) {
            holder.txt.setTextColor(ContextCompat.getColor(context, R.color.placeholder));
            // Keeps the selected label on screen so the next tap can reset its color.
            selectedText = holder.txt;
        } else {
            holder.txt.setTextColor(ContextCompat.getColor(context, R.color.category_text));
        }
        holder.cont.setTag(category);
        // The position is boxed to an Integer, which the holder's onClick casts back.
        holder.cont.setTag(R.id.tag_pos, position);
    }

    public StickerCategoryAdapter$ViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
        return new StickerCategoryAdapter$ViewHolder(this, view);
    }
}
