/*
 * Robolectric tests that drive the collage screen the way the gallery launches it, then check its
 * frames, layouts, texts, filters and the hand-off to the next screen. open writes one
 * solid-colour photo per argument, starts CandySubActivity with an action naming
 * CandyPhotoMagezineFrag plus the image paths, and finds the fragment under that same class-name
 * tag. Every other helper reads or pokes that fragment's fields, so open must run first in each
 * test. Steps that trigger posted work are followed by two seconds of main-looper time, so the
 * assertions see finished bitmaps and laid-out lists. The edit action leaves its snapshot in the
 * static BaseActivity.imageData, which the tests read afterwards.
 */
package cam.zcamera.beauty.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import cam.zcamera.beauty.DevicePhotos;
import cam.zcamera.beauty.R;
import cam.zcamera.beauty.adapter.LayoutDefAdapter;
import cam.zcamera.beauty.baseclass.BaseActivity;
import cam.zcamera.beauty.component.TouchImageView;
import cam.zcamera.beauty.model.Frame;
import cam.zcamera.beauty.model.LayoutDefinition;
import cam.zcamera.beauty.model.TextStyle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

/**
 * The collage screen as the gallery opens it: CandySubActivity showing CandyPhotoMagezineFrag.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageTest {

    private CandySubActivity activity;
    private CandyPhotoMagezineFrag frag;

    /**
     * Colour i becomes file "i.png" in the "Camera" folder, and the paths keep argument order, so
     * with RED, BLUE the first frame is expected to show red and the second blue. The caller's
     * extras are copied in before the path list is added.
     */
    private void open(Intent extras, int... colors) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < colors.length; i++) {
            paths.add(DevicePhotos.write("Camera", i + ".png", colors[i]));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CandySubActivity.class)
                .setAction(CandyPhotoMagezineFrag.class.getName())
                .putExtras(extras)
                .putStringArrayListExtra(CandyBaseCollageFragment.IMAGE_PATHS, paths);
        // setup() takes the activity through create, start, resume and visible; the idle that
        // follows lets work posted during those steps finish before the fragment is read.
        activity = Robolectric.buildActivity(CandySubActivity.class, intent).setup().get();
        idle();
        // The lookup relies on the fragment being added under its class name; any other tag gives
        // null, and the first frame(...) call then fails.
        frag = (CandyPhotoMagezineFrag) activity.getSupportFragmentManager()
                .findFragmentByTag(CandyPhotoMagezineFrag.class.getName());
    }

    private static void idle() {
        // With the main looper paused, idleFor moves the clock ahead two seconds and runs every
        // task due within that window, including delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private Frame frame(int index) {
        // Reads frag.currentLayout afresh on each call, so after a layout change it returns the
        // new layout's frames.
        return (Frame) frag.currentLayout.frames.get(index);
    }

    private static int centre(Bitmap bitmap) {
        // Integer division picks the middle pixel, for example (100, 50) for a 200×100 bitmap,
        // away from any masked corner.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        // The y coordinate is fixed at 50, so a run of these events moves only along x: down at 50
        // then move to 30 is a 20-pixel drag to the left.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 50, 0));
    }

    private void pickLayout(int position) {
        // getChildAt counts the rows now laid out, which matches the adapter position only while
        // the thumbnail list is unscrolled; the click goes to the inner frame view, not to the
        // row.
        frag.rvFrames.getChildAt(position).findViewById(R.id.frame).performClick();
        idle();
    }

    private void pickFilter(int frameIndex, int filterPosition) {
        frame(frameIndex).imageView.performClick();
        // The popup's list is fetched first and the looper idled after, so its rows are laid out
        // before getChildAt is used.
        RecyclerView filters = frag.popupWindow.getContentView().findViewById(R.id.filter_list);
        idle();
        // No idle follows this click, and the tests read the frame's bitmap straight after, so
        // they expect the filtered result to be in place by then.
        filters.getChildAt(filterPosition).performClick();
    }

    @Test
    public void twoPhotosMakeACollageThatGoesToTheProEditor() throws Exception {
        open(new Intent(), Color.RED, Color.BLUE);
        assertEquals(activity.getString(R.string.collage_title), activity.getSupportActionBar().getTitle());

        // the first layout for two photos, each photo in its frame, sized to the layout's ratio
        assertEquals(201, frag.currentLayout.id);
        // 201 is expected as the first layout offered for two photos; equal width and height show
        // that a square ratio was applied to the frame area.
        assertEquals(frag.frameLayout.getWidth(), frag.frameLayout.getHeight());
        assertEquals(Color.RED, centre(frame(0).bitmap));
        assertEquals(Color.BLUE, centre(frame(1).bitmap));

        // a photo pans under a drag and still opens the filter popup on a tap
        ImageView photo = frame(0).imageView;
        assertTrue(photo instanceof TouchImageView);
        float[] before = new float[9];
        photo.getImageMatrix().getValues(before);
        // Down at 50, move to 30, up at 30: the image translation must drop by exactly 20 pixels,
        // within 0.01, which shows the drag panned the photo.
        touch(photo, MotionEvent.ACTION_DOWN, 50);
        touch(photo, MotionEvent.ACTION_MOVE, 30);
        touch(photo, MotionEvent.ACTION_UP, 30);
        float[] after = new float[9];
        photo.getImageMatrix().getValues(after);
        assertEquals(before[Matrix.MTRANS_X] - 20, after[Matrix.MTRANS_X], 0.01f);
        // A down and up at the same x with no move counts as a tap; the idle lets the click reach
        // the fragment.
        touch(photo, MotionEvent.ACTION_DOWN, 30);
        touch(photo, MotionEvent.ACTION_UP, 30);
        idle();
        assertTrue(frag.popupWindow.isShowing());
        frag.dismissPopup();
        assertNotNull(frag.container.getForeground());

        // another layout: rebuilt, with the blurred frame clipped to its round mask
        Bitmap old = frame(0).bitmap;
        // The bitmap held just above must be recycled once the layout changes.
        pickLayout(2);
        assertEquals(203, frag.currentLayout.id);
        assertTrue(old.isRecycled());
        Frame blurred = frame(2);
        // The corner pixel must be fully transparent, as it lies outside the round mask, while the
        // centre still shows the red photo.
        assertEquals(0, Color.alpha(blurred.bitmap.getPixel(0, 0)));
        assertEquals(Color.RED, centre(blurred.bitmap));
        assertEquals(3, frag.container.getChildCount());

        // a tap on a text opens the dialog; Done sets the text, an edit of spaces empties it
        pickLayout(0);
        // The first layout's first text style starts as "Together".
        TextStyle text = (TextStyle) frag.currentLayout.textStyles.get(0);
        assertEquals("Together", text.textView.getText().toString());
        // Each pass opens the dialog, types, presses Done and expects the trimmed text: "  Summer
        // " gives "Summer", then "   " gives the empty string.
        for (String typed : new String[]{"  Summer  ", "   "}) {
            text.textView.performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) frag.editText).setText(typed);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            assertEquals(typed.trim(), text.textView.getText().toString());
        }

        // a filter re-renders the tapped photo only
        pickFilter(0, 1);
        // The filter at position 1 is expected to leave equal red, green and blue channels at the
        // centre.
        int grey = centre(frame(0).bitmap);
        assertTrue(Color.red(grey) == Color.green(grey) && Color.green(grey) == Color.blue(grey));
        // The image view must show the very bitmap object stored on the frame.
        assertSame(frame(0).bitmap, ((BitmapDrawable) frame(0).imageView.getDrawable()).getBitmap());
        assertEquals(Color.BLUE, centre(frame(1).bitmap));

        // the edit item hands a snapshot of the collage to the pro editor
        shadowOf(activity).clickMenuItem(R.id.action_edit);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CandyProEdit.class.getName(), next.getAction());
        assertEquals(frag.frameLayout.getWidth(), BaseActivity.imageData.bitmap.getWidth());
    }

    @Test
    public void theRequestedLayoutIsShownAndHighlighted() throws Exception {
        // The LAYOUT_DEFN_ID extra asks for layout 202, which must be shown, be the selected one
        // and carry its selected flag.
        open(new Intent().putExtra("LAYOUT_DEFN_ID", 202), Color.RED, Color.BLUE);
        assertEquals(202, frag.currentLayout.id);
        assertSame(frag.currentLayout, frag.selectedLayout);
        assertTrue(frag.currentLayout.selected);

        // choosing the shown layout again keeps its frames; another moves the highlight
        Bitmap shown = frame(0).bitmap;
        // Row 1 is expected to hold layout 202, the one already shown; row 0 then moves the
        // highlight to 201 and clears the flag on row 1's definition.
        pickLayout(1);
        assertSame(shown, frame(0).bitmap);
        pickLayout(0);
        assertEquals(201, frag.selectedLayout.id);
        assertFalse(((LayoutDefAdapter) frag.rvFrames.getAdapter()).definitions.get(1).selected);
    }

    @Test
    public void anUnknownLayoutFallsBackToTheFirstOfTheLastCategory() throws Exception {
        // An id that no layout has (999) must fall back to 101, even though only one photo is
        // given.
        open(new Intent().putExtra("LAYOUT_DEFN_ID", 999), Color.RED);
        assertEquals(101, frag.currentLayout.id);

        // with one photo, the layout's other frames show that photo too
        pickLayout(1);
        // The second frame of layout row 1 has no photo of its own and is expected to reuse the
        // single photo's path.
        assertEquals(frame(0).imagePath, frame(1).imagePath);
    }

    @Test
    public void aRepeatedFilterOnTheSameFrameIsNotRenderedAgain() throws Exception {
        open(new Intent(), Color.RED, Color.BLUE);
        // dismissPopup between the picks is needed because pickFilter opens the popup by tapping
        // the photo; a second pick of the same filter must keep the same bitmap object.
        pickFilter(0, 2);
        Bitmap sepia = frame(0).bitmap;
        frag.dismissPopup();
        pickFilter(0, 2);
        assertSame(sepia, frame(0).bitmap);

        // the same filter on another frame renders that frame
        frag.dismissPopup();
        // On frame 1 the same filter must render: the old blue bitmap gets recycled and the centre
        // is no longer blue.
        Bitmap blue = frame(1).bitmap;
        pickFilter(1, 2);
        assertTrue(blue.isRecycled());
        assertFalse(centre(frame(1).bitmap) == Color.BLUE);

        // a render that ends after the screen has gone is kept, not shown
        activity.getSupportFragmentManager().beginTransaction().remove(frag).commitNow();
        new CandyPhotoMagezineFrag.FilterChangeListener.FilteredBitmapCallBack(
                new CandyPhotoMagezineFrag.FilterChangeListener(frag)).onCallBack(sepia);
        assertSame(sepia, frame(1).bitmap);
    }

    @Test
    public void asAResultTheSnapshotGoesBackToTheCaller() throws Exception {
        // With the "result" extra, the edit item returns RESULT_OK and finishes instead of
        // starting the pro editor, leaving the snapshot in BaseActivity.imageData.
        open(new Intent().putExtra("result", true), Color.RED, Color.BLUE);
        shadowOf(activity).clickMenuItem(R.id.action_edit);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNotNull(BaseActivity.imageData.bitmap);
    }
}
