/*
 * Robolectric tests of the launcher gallery, which lists photo folders, opens one to pick photos,
 * shows the picks in a strip and passes them on. Photos are written through DevicePhotos after
 * install(), then start builds CandyGalleryActivity; tap clicks a card in the rv_gallery grid.
 * Every read goes through settle, which gives the main looper half a second before items are
 * looked up by adapter position. A folder card reads as caption plus count, a pick shows as a
 * visible overlay on its card and a row in rv_selected, and done starts the collage with the
 * picked paths.
 */
package cam.zcamera.beauty.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cam.zcamera.beauty.DevicePhotos;
import cam.zcamera.beauty.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

/**
 * The launcher gallery: folders, a folder's photos to pick from, the strip of picks, done.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {

    private CandyGalleryActivity activity;

    @Test
    public void picksTwoPhotosFromAFolderAndOpensTheCollage() throws Exception {
        DevicePhotos.install();
        // sea.png is written first and grass.png second; the collage is expected to get the paths
        // in that order after the taps on positions 1 then 0.
        String older = DevicePhotos.write("Camera", "sea.png", Color.BLUE);
        String newer = DevicePhotos.write("Camera", "grass.png", Color.GREEN);
        DevicePhotos.write("Holiday", "sun.png", Color.YELLOW);
        start();
        // Two folder cards, with Holiday ahead of Camera.
        assertEquals(2, shown(R.id.rv_gallery));
        assertEquals("Holiday (1)", bucket(0));
        assertEquals("Camera (2)", bucket(1));
        // Done with nothing picked must start no activity.
        shadowOf(activity).clickMenuItem(R.id.action_done);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Folder card 1 is Camera; opening it sets the title to the folder name and shows its two
        // photos.
        tap(1);
        assertEquals("Camera", activity.getSupportActionBar().getTitle());
        assertEquals(2, shown(R.id.rv_gallery));
        tap(1);
        tap(0);
        assertTrue(picked(0) && picked(1));
        assertEquals(2, shown(R.id.rv_selected));

        // Back returns to the folder list, and the two picks survive it: done afterwards still
        // sends both paths, in the intent shape that CollageTest builds.
        activity.onBackPressed();
        assertEquals("Holiday (1)", bucket(0));
        assertEquals("Camera (2)", bucket(1));
        shadowOf(activity).clickMenuItem(R.id.action_done);
        Intent collage = shadowOf(activity).getNextStartedActivity();
        assertEquals(CandySubActivity.class.getName(), collage.getComponent().getClassName());
        assertEquals(CandyPhotoMagezineFrag.class.getName(), collage.getAction());
        assertEquals(Arrays.asList(older, newer),
                collage.getStringArrayListExtra(CandyBaseCollageFragment.IMAGE_PATHS));
    }

    @Test
    public void refusesAFifthPick() throws Exception {
        // Five photos with four picks allowed: the fifth tap shows the limit toast with 4 filled
        // in and leaves both the overlay and the strip unchanged.
        startInFolder(5);
        for (int i = 0; i < 4; i++) {
            tap(i);
            assertTrue(picked(i));
        }
        tap(4);
        assertEquals(String.format(activity.getString(R.string.CropMaxSelectionMessage), 4),
                ShadowToast.getTextOfLatestToast());
        assertFalse(picked(4));
        assertEquals(4, shown(R.id.rv_selected));
    }

    @Test
    public void tapInTheStripUnpicksThePhoto() throws Exception {
        startInFolder(3);
        tap(0);
        tap(1);
        assertEquals(2, shown(R.id.rv_selected));
        // A tap on the first strip row removes that pick from both the strip and the grid, and the
        // photo can then be picked again.
        item(R.id.rv_selected, 0).performClick();
        assertEquals(1, shown(R.id.rv_selected));
        assertFalse(picked(0));
        assertTrue(picked(1));
        tap(0);
        assertTrue(picked(0));
        assertEquals(2, shown(R.id.rv_selected));
    }

    /**
     * Taps card 0, the Camera folder, since it is the only folder written.
     */
    private void startInFolder(int photos) throws Exception {
        DevicePhotos.install();
        for (int i = 0; i < photos; i++) {
            // The red channel is 40·i, so five photos run 0, 40, 80, 120, 160, each a different
            // colour.
            DevicePhotos.write("Camera", "photo" + i + ".png", Color.rgb(40 * i, 0, 0));
        }
        start();
        tap(0);
    }

    private void start() {
        activity = Robolectric.buildActivity(CandyGalleryActivity.class).setup().get();
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private int shown(int list) {
        settle();
        // getChildCount counts only rows now laid out, which equals the item count only while all
        // rows fit on screen.
        return ((RecyclerView) activity.findViewById(list)).getChildCount();
    }

    private View item(int list, int position) {
        settle();
        // findViewByPosition gives null for a position that is not laid out, and callers then fail
        // on it.
        return ((RecyclerView) activity.findViewById(list)).getLayoutManager().findViewByPosition(position);
    }

    /** Taps the card at that position of the gallery's grid: a folder or a photo. */
    private void tap(int position) {
        // The click goes to the inner card view, not to the row's root.
        item(R.id.rv_gallery, position).findViewById(R.id.CropImageCardView).performClick();
        settle();
    }

    private boolean picked(int position) {
        View overlay = item(R.id.rv_gallery, position).findViewById(R.id.CropImageSelectedOverlay);
        return overlay.getVisibility() == View.VISIBLE;
    }

    private String bucket(int position) {
        View card = item(R.id.rv_gallery, position);
        // The empty string makes + join the two texts as strings, with nothing placed between
        // caption and count.
        return ((TextView) card.findViewById(R.id.textViewCaption)).getText() + ""
                + ((TextView) card.findViewById(R.id.CropImageSelectCountLabel)).getText();
    }
}
