/*
 * Base for the app's screens, adding toolbar colouring, a back arrow, a fragment container and
 * show or hide helpers for the shared menu items on top of ApiActivity. The helpers act on the
 * menu captured in onCreateOptionsMenu, so they work only after it exists. imageData and
 * reservedHeight are static and shared by every screen in the process.
 */
package cam.zcamera.beauty.baseclass;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import cam.zcamera.beauty.R;
import cam.zcamera.beauty.utility.AppUtilityMethods;

/**
 * A screen with the toolbar as its action bar, the shared menu and one fragment at a time.
 */
public class BaseActivity extends ApiActivity {

    /**
     * The image handed from one screen to the next.
     */
    public static ImageData imageData;
    /**
     * Height in pixels kept below an edited image for the controls.
     */
    public static int reservedHeight;

    /**
     * Null until onCreateOptionsMenu runs; showMenuItem ignores calls made before then, and their
     * visibility is never applied later.
     */
    private Menu menu;

    public static class ImageData {
        public Bitmap bitmap;

        public ImageData(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recomputed on each onCreate, so code that reads it before any screen is created sees 0.
        reservedHeight = AppUtilityMethods.getInstance().dpToPx(this, 100f);
    }

    public void initToolbar() {
        ((Toolbar) findViewById(R.id.toolbar)).setTitleTextColor(ContextCompat.getColor(this, R.color.colorWhite));
    }

    public void setBackEnabled(boolean enabled) {
        getSupportActionBar().setDisplayHomeAsUpEnabled(enabled);
    }

    /**
     * Shows the fragment of that class in the container, under tag or, without one, under its
     * class name.
     */
    public void showFragment(String className, String tag, Bundle arguments) {
        // replace removes whatever fragment sits in R.id.container. commit is asynchronous, so the
        // new fragment cannot be found by its tag until the transaction runs.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, Fragment.instantiate(this, className, arguments), tag != null ? tag : className)
                .commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        this.menu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts as the back key and is consumed here.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void showEditMenu(boolean show) {
        showMenuItem(R.id.action_edit, show);
    }

    public void showDoneMenu(boolean show) {
        showMenuItem(R.id.action_done, show);
    }

    public void showProEditMenu(boolean show) {
        showMenuItem(R.id.action_pro_edit, show);
    }

    public void showProEditExtraMenu(boolean show) {
        showMenuItem(R.id.action_pro_edit_extra, show);
    }

    private void showMenuItem(int id, boolean show) {
        if (menu != null) {
            // Each id must exist in menu_main, because findItem's result is used without a check.
            menu.findItem(id).setVisible(show);
        }
    }
}
