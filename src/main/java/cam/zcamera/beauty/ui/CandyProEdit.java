/*
 * Displays one bitmap in an ImageView built in code. The bitmap is taken from the static
 * BaseActivity.imageData in onCreate, so that must be set before the fragment is created. The menu
 * item writes the shown bitmap back into that static before starting the editor.
 */
package cam.zcamera.beauty.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cam.zcamera.beauty.R;
import cam.zcamera.beauty.baseclass.BaseActivity;

/**
 * Shows the image handed over in BaseActivity.imageData; its pro-edit menu item sends the image
 * to the text editor, whose result comes back through updateBitmap.
 */
public class CandyProEdit extends Fragment {

    private Bitmap bitmap;
    private ImageView imageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        bitmap = BaseActivity.imageData.bitmap;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        imageView = new ImageView(getActivity());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        return imageView;
    }

    public void updateBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // imageView exists only after onCreateView, so a call before that throws
        // NullPointerException.
        imageView.setImageBitmap(bitmap);
    }

    /**
     * Leaves the screen, sliding it out when animate is set.
     */
    public void handleBack(boolean animate) {
        // finish comes first because overridePendingTransition, called right after it, sets the
        // closing animation.
        getActivity().finish();
        if (animate) {
            getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.action_pro_edit) {
            return super.onOptionsItemSelected(item);
        }
        BaseActivity.imageData = new BaseActivity.ImageData(bitmap);
        // Started from the activity, not the fragment, so the result with code 101 arrives at the
        // activity's onActivityResult.
        getActivity().startActivityForResult(new Intent(getActivity(), CandySubActivity.class)
                .setAction(CandyTextFrag.class.getName()), 101);
        return true;
    }
}
