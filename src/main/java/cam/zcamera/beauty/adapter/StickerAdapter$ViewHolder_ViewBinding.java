/*
 * Binds a sticker holder's imageView and frame fields by id and attaches the debounced click
 * listener to frame. unbind clears both fields and detaches the listener. It may run once, and a
 * second call throws IllegalStateException.
 */
package cam.zcamera.beauty.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cam.zcamera.beauty.R;

public class StickerAdapter$ViewHolder_ViewBinding
    implements Unbinder
{

    final StickerAdapter adapter;
    protected StickerAdapter$ViewHolder target;
    private View frameView;

    /**
     * The form that ButterKnife.bind looks up.
     */
    public StickerAdapter$ViewHolder_ViewBinding(StickerAdapter$ViewHolder viewholder, View view)
    {
        this(viewholder.adapter, viewholder, view);
    }

    public StickerAdapter$ViewHolder_ViewBinding(StickerAdapter adapter, StickerAdapter$ViewHolder viewholder, View view)
    {
        super();
        this.adapter = adapter;
        target = viewholder;
        // Each required lookup throws if item_frame lacks the id, and the quoted text names the
        // field in the message.
        viewholder.imageView = (ImageView)Utils.findRequiredViewAsType(view, R.id.imageView, "field 'imageView'", ImageView.class);
        View view1 = Utils.findRequiredView(view, R.id.frame, "field 'frame' and method 'onClick'");
        viewholder.frame = (FrameLayout)Utils.castView(view1, R.id.frame, "field 'frame'", FrameLayout.class);
        // Kept separately so unbind can detach the listener after nulling viewholder.frame.
        frameView = view1;
        view1.setOnClickListener(new StickerAdapter$ViewHolder_ViewBinding$ClickListener(this, viewholder));
    }

    @Override
    public void unbind()
    {
        StickerAdapter$ViewHolder viewholder = target;
        // A null target means unbind has already run.
        if (viewholder == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        } else
        {
            target = null;
            viewholder.imageView = null;
            viewholder.frame = null;
            frameView.setOnClickListener(null);
            frameView = null;
            return;
        }
    }
}
