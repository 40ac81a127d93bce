/*
 * Base for collage screens. Subclasses implement showLayout to place the photos. This class reads
 * the photo paths from the arguments, builds the horizontal layout picker, sizes the collage area
 * and frees frame bitmaps between layouts. Picking a layout calls showLayout with force false. The
 * edit item puts a snapshot of frameLayout into the static BaseActivity.imageData, and the intents
 * it sends carry no image.
 */
package cam.zcamera.beauty.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cam.zcamera.beauty.R;
import cam.zcamera.beauty.adapter.LayoutDefAdapter;
import cam.zcamera.beauty.baseclass.BaseActivity;
import cam.zcamera.beauty.model.Frame;
import cam.zcamera.beauty.model.LayoutDefinition;
import cam.zcamera.beauty.utility.AppUtilityMethods;
import cam.zcamera.beauty.utility.ImageUtility;

import droid.filter.magicfilter.utils.ICallBack;

import java.util.ArrayList;

/**
 * A collage screen: the picked photos (argument IMAGE_PATHS) laid out in frameLayout by the layout
 * chosen in the rvFrames list. The edit menu item hands a snapshot of the collage on.
 */
public abstract class CandyBaseCollageFragment extends Fragment {

    public static final String IMAGE_PATHS = "IMAGE_PATHS";

    /**
     * Filled by ButterKnife view binding, so null until the fragment's view is bound.
     */
    @BindView(R.id.frame_layout)
    protected FrameLayout frameLayout;
    @BindView(R.id.rv_frames)
    protected RecyclerView rvFrames;

    protected ArrayList imagePaths;
    /**
     * When set, the snapshot goes back to the caller instead of on to the pro editor.
     */
    protected boolean forResult;
    protected LayoutDefinition currentLayout;
    /**
     * Nothing in this class sets currentLayout or selectedLayout; releaseFrames acts only once a
     * subclass has set currentLayout.
     */
    public LayoutDefinition selectedLayout;
    protected DisplayMetrics displayMetrics;
    protected AppUtilityMethods utils;
    protected ImageUtility imageLoader;
    protected FrameLayout container;

    protected abstract void showLayout(LayoutDefinition layoutDefinition, boolean force);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The fragment must be created with arguments holding IMAGE_PATHS, since getArguments() is
        // used unchecked.
        imagePaths = getArguments().getStringArrayList(IMAGE_PATHS);
        utils = AppUtilityMethods.getInstance();
        displayMetrics = utils.getDisplayMetrics(getActivity());
        imageLoader = ImageUtility.getInstance();
    }

    /**
     * Lists the layouts with the one at index highlighted; a tap shows the tapped one.
     */
    protected void setupFrames(ArrayList definitions, int index) {
        ((LayoutDefinition) definitions.get(index)).selected = true;
        // The entry at index was marked selected just above, so index must be a valid position in
        // definitions. The callback casts the picked item back to LayoutDefinition.
        rvFrames.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvFrames.setAdapter(new LayoutDefAdapter(getActivity(), definitions, this, new ICallBack() {
            @Override
            public void onCallBack(Object layoutDefinition) {
                showLayout((LayoutDefinition) layoutDefinition, false);
            }
        }));
    }

    /**
     * Sizes frameLayout to the layout's ratio within the room the screen leaves for it.
     */
    protected RelativeLayout.LayoutParams measureLayout(LayoutDefinition layoutDefinition) {
        // computeImageSize supplies the pixel size for the layout's width and height. The params
        // are RelativeLayout ones, so frameLayout must sit in a RelativeLayout.
        Point size = CandyTextFrag.computeImageSize(getActivity(), layoutDefinition.width, layoutDefinition.height);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size.x, size.y);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        frameLayout.setLayoutParams(params);
        return params;
    }

    /**
     * Frees the photos of the layout shown so far.
     */
    protected void releaseFrames() {
        if (currentLayout == null) {
            return;
        }
        for (int i = 0; i < currentLayout.frames.size(); i++) {
            Frame frame = (Frame) currentLayout.frames.get(i);
            // The view drops the bitmap before it is recycled, so it never draws a recycled
            // bitmap; the isRecycled check avoids recycling twice.
            if (frame.imageView != null) {
                frame.imageView.setImageDrawable(null);
            }
            if (frame.bitmap != null && !frame.bitmap.isRecycled()) {
                frame.bitmap.recycle();
            }
            frame.bitmap = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.action_edit) {
            return super.onOptionsItemSelected(item);
        }
        // Taken before any navigation, while frameLayout still shows the collage.
        BaseActivity.imageData = new BaseActivity.ImageData(imageLoader.getBitmapFromView(frameLayout));
        if (forResult) {
            // The result intent is empty; the image is only in BaseActivity.imageData.
            getActivity().setResult(Activity.RESULT_OK, new Intent());
            getActivity().finish();
        } else {
            // CandySubActivity gets the pro editor's class name as the intent action and no
            // extras.
            startActivity(new Intent(getActivity(), CandySubActivity.class).setAction(CandyProEdit.class.getName()));
        }
        return true;
    }
}
