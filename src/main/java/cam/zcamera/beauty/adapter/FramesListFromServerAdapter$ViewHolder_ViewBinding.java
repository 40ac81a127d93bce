/*
 * Finds the frame row's views by id, stores them in the holder's fields and attaches the click
 * listener that calls the holder's onClick. unbind reverses this by clearing every field and
 * detaching the listener. It may run once; a second call throws IllegalStateException. frameView
 * keeps the clickable view so the listener can still be detached after the holder's frame field is
 * nulled.
 */
package cam.zcamera.beauty.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cam.zcamera.beauty.R;

public class FramesListFromServerAdapter$ViewHolder_ViewBinding
    implements Unbinder
{

    final FramesListFromServerAdapter adapter;
    protected FramesListFromServerAdapter$ViewHolder target;
    private View frameView;

    /**
     * The form that ButterKnife.bind looks up.
     */
    public FramesListFromServerAdapter$ViewHolder_ViewBinding(FramesListFromServerAdapter$ViewHolder viewholder, View view)
    {
        this(viewholder.adapter, viewholder, view);
    }

    public FramesListFromServerAdapter$ViewHolder_ViewBinding(FramesListFromServerAdapter adapter, FramesListFromServerAdapter$ViewHolder viewholder, View view)
    {
        super();
        this.adapter = adapter;
        target = viewholder;
        // Each required lookup throws if the id is missing from the inflated row, with the quoted
        // text in the message. So item_frame_server must contain frame, imageView, progress and
        // server.
        View view1 = Utils.findRequiredView(view, R.id.frame, "field 'frame' and method 'onClick'");
        viewholder.frame = (FrameLayout)Utils.castView(view1, R.id.frame, "field 'frame'", FrameLayout.class);
        frameView = view1;
        view1.setOnClickListener(new FramesListFromServerAdapter$ViewHolder_ViewBinding$ClickListener(this, viewholder));
        viewholder.imageView = (ImageView)Utils.findRequiredViewAsType(view, R.id.imageView, "field 'imageView'", ImageView.class);
        viewholder.progressBar = (ProgressBar)Utils.findRequiredViewAsType(view, R.id.progress, "field 'progressBar'", ProgressBar.class);
        viewholder.serverView = Utils.findRequiredView(view, R.id.server, "field 'viewServer'");
    }

    @Override
    public void unbind()
    {
        FramesListFromServerAdapter$ViewHolder viewholder = target;
        // target doubles as the bound flag: null means unbind has already run.
        if (viewholder == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        } else
        {
            target = null;
            viewholder.frame = null;
            viewholder.imageView = null;
            viewholder.progressBar = null;
            viewholder.serverView = null;
            // Uses the saved frameView because viewholder.frame was just set to null.
            frameView.setOnClickListener(null);
            frameView = null;
            return;
        }
    }
}
