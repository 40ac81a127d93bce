/*
 * Holds one category label. On a tap it reports the category to the adapter's callback and moves
 * the highlight color to this label.
 */
package cam.zcamera.beauty.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cam.zcamera.beauty.R;

public class StickerCategoryAdapter$ViewHolder extends RecyclerView.ViewHolder
{

    @BindView(R.id.cont)
    View cont;
    @BindView(R.id.txt)
    TextView txt;
    final StickerCategoryAdapter adapter;

    public StickerCategoryAdapter$ViewHolder(StickerCategoryAdapter adapter1, View itemView)
    {
        super(itemView);
        adapter = adapter1;
        ButterKnife.bind(this, itemView);
    }

    @OnClick({
        R.id.cont
    })
    protected void onClick(View v)
    {
        // The callback runs first. Then the old label is reset to category_text and this one is
        // set to placeholder.
        adapter.callback.onCallBack(v.getTag());
        if (adapter.selectedText != null)
        {
            adapter.selectedText.setTextColor(ContextCompat.getColor(adapter.context, R.color.category_text));
        }
        // tag_pos holds the boxed position set by bindCategory, so bindCategory can restore the
        // highlight when the row is bound again.
        adapter.selectedPosition = ((Integer)v.getTag(R.id.tag_pos)).intValue();
        txt.setTextColor(ContextCompat.getColor(adapter.context, R.color.placeholder));
        adapter.selectedText = txt;
    }
}
