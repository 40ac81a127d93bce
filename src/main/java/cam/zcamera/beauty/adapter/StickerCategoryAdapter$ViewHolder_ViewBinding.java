/*
 * Binds a category holder's txt and cont fields by id and attaches the debounced click listener to
 * cont. unbind clears both fields and detaches the listener. It may run once, and a second call
 * throws IllegalStateException.
 */
package cam.zcamera.beauty.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cam.zcamera.beauty.R;

public class StickerCategoryAdapter$ViewHolder_ViewBinding
    implements Unbinder
{

    final StickerCategoryAdapter adapter;
    protected StickerCategoryAdapter$ViewHolder target;
    private View contView;

    /**
     * The form that ButterKnife.bind looks up.
     */
    public StickerCategoryAdapter$ViewHolder_ViewBinding(StickerCategoryAdapter$ViewHolder viewholder, View view)
    {
        this(viewholder.adapter, viewholder, view);
    }

    public StickerCategoryAdapter$ViewHolder_ViewBinding(StickerCategoryAdapter adapter, StickerCategoryAdapter$ViewHolder viewholder, View view)
    {
        super();
        this.adapter = adapter;
        target = viewholder;
        // Each required lookup throws if item_category lacks the id, and the quoted text names the
        // field in the message.
        viewholder.txt = (TextView)Utils.findRequiredViewAsType(view, R.id.txt, "field 'txt'", TextView.class);
        View view1 = Utils.findRequiredView(view, R.id.cont, "field 'cont' and method 'onClick'");
        viewholder.cont = view1;
        // Kept separately so unbind can detach the listener after nulling viewholder.cont.
        contView = view1;
        view1.setOnClickListener(new StickerCategoryAdapter$ViewHolder_ViewBinding$ClickListener(this, viewholder));
    }

    @Override
    public void unbind()
    {
        StickerCategoryAdapter$ViewHolder viewholder = target;
        // A null target means unbind has already run.
        if (viewholder == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        } else
        {
            target = null;
            viewholder.txt = null;
            viewholder.cont = null;
            contView.setOnClickListener(null);
            contView = null;
            return;
        }
    }
}
