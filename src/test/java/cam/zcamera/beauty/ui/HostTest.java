/*
 * Robolectric tests of CandySubActivity hosting the pro editor, the text editor and two plainer
 * screens, each launched by an intent whose action names the fragment class. open places a 200×100
 * bitmap of one colour in the static BaseActivity.imageData before the activity is built, so the
 * screen can show it as soon as setup ends, then adds a "from" extra and idles the main looper.
 * click and the menu helper drive the views and the toolbar's menu, and assertLeftSliding checks
 * that leaving finishes with the slide-in-left enter animation. imageData is shared by all tests
 * and screens: the editors overwrite it with their results, and the pro editor clears it after a
 * text-editor result.
 */
package cam.zcamera.beauty.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cam.zcamera.beauty.R;
import cam.zcamera.beauty.baseclass.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;

/**
 * The host screen with the pro editor and the text editor, each opened as the app opens it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HostTest {

    /**
     * Replaced on each open; a test that opens several screens leaves the earlier activities
     * unfinished.
     */
    private CandySubActivity activity;

    private void open(Class<?> fragment, int imageColor) {
        // Pixel (5, 5) of this image is what the pro editor test checks.
        Bitmap image = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        image.eraseColor(imageColor);
        BaseActivity.imageData = new BaseActivity.ImageData(image);
        // The "from" extra is expected to reach the fragment as an argument.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CandySubActivity.class)
                .setAction(fragment.getName()).putExtra("from", "test");
        activity = Robolectric.buildActivity(CandySubActivity.class, intent).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private String visibleMenuItems() {
        // Reads the toolbar's own menu, where each screen's items are shown or hidden.
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        StringBuilder visible = new StringBuilder();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isVisible()) {
                // The item's resource entry name, such as "action_edit", is added with a trailing
                // space; the trimmed result is "" when nothing is visible.
                visible.append(activity.getResources().getResourceEntryName(menu.getItem(i).getItemId())).append(' ');
            }
        }
        return visible.toString().trim();
    }

    private void assertLeftSliding() {
        assertTrue(activity.isFinishing());
        // Checks the enter animation passed to overridePendingTransition.
        assertEquals(R.anim.slide_in_left, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void theProEditorSendsItsImageToTheTextEditorAndShowsTheResult() {
        open(CandyProEdit.class, Color.RED);
        // The fragment is found under its class name as tag.
        CandyProEdit proEdit = (CandyProEdit) activity.getSupportFragmentManager().findFragmentByTag(CandyProEdit.class.getName());
        assertEquals("test", proEdit.getArguments().getString("from"));
        assertNotNull(((Toolbar) activity.findViewById(R.id.toolbar)).getNavigationIcon());
        ImageView shown = (ImageView) proEdit.getView();
        assertEquals(Color.RED, ((BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(5, 5));

        // The pro_edit item must start the text editor for a result, with request code 101.
        shadowOf(activity).clickMenuItem(R.id.action_pro_edit);
        ShadowActivity.IntentForResult textEditor = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CandyTextFrag.class.getName(), textEditor.intent.getAction());
        assertEquals(101, textEditor.requestCode);

        // Stands for what the text editor leaves behind: a 20×10 bitmap put in imageData, then
        // RESULT_OK delivered for the recorded intent; the pro editor must show exactly that
        // bitmap and then set imageData to null.
        Bitmap edited = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        BaseActivity.imageData.bitmap = edited;
        shadowOf(activity).receiveResult(textEditor.intent, Activity.RESULT_OK, new Intent());
        assertSame(edited, ((BitmapDrawable) shown.getDrawable()).getBitmap());
        assertNull(BaseActivity.imageData);

        activity.onBackPressed();
        assertLeftSliding();
    }

    @Test
    public void theTextEditorPutsAStyledTextOnTheImage() {
        open(CandyTextFrag.class, Color.BLUE);
        Bitmap original = BaseActivity.imageData.bitmap;
        TextView text = activity.findViewById(R.id.tv_main);
        // Before any edit the text shows the edit_string resource.
        assertEquals(activity.getString(R.string.edit_string), text.getText().toString());

        click(R.id.action_text);
        TextView input = activity.findViewById(R.id.edt_text);
        assertEquals(View.VISIBLE, input.getVisibility());
        // Surrounding spaces are trimmed on done: "  Hello " becomes "Hello", and the input is
        // then hidden.
        input.setText("  Hello ");
        click(R.id.iv_done);
        assertEquals("Hello", text.getText().toString());
        assertEquals(View.GONE, input.getVisibility());

        click(R.id.action_edit_color);
        View colors = activity.findViewById(R.id.color_seek_bar);
        int before = text.getCurrentTextColor();
        long now = SystemClock.uptimeMillis();
        // A single down event a third of the way along is enough, since ColorSeekBar moves its
        // position and notifies its listener on ACTION_DOWN; the text colour must then differ from
        // before.
        colors.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, colors.getWidth() / 3f, 5, 0));
        assertNotEquals(before, text.getCurrentTextColor());
        click(R.id.iv_back);

        // Progress 10 must give a shadow radius of exactly 10.
        click(R.id.action_edit_shadow);
        ((android.widget.SeekBar) activity.findViewById(R.id.seekBarShadow)).setProgress(10);
        assertEquals(10f, text.getShadowRadius(), 0f);
        click(R.id.iv_back);

        click(R.id.action_edit_font);
        RecyclerView fonts = activity.findViewById(R.id.rv_fonts);
        // Three fonts are listed; row 1 is "mono", and picking it must change the typeface.
        assertEquals(3, fonts.getAdapter().getItemCount());
        Typeface first = text.getTypeface();
        View mono = fonts.getChildAt(1);
        assertEquals("mono", ((TextView) mono.findViewById(R.id.CropFontName)).getText().toString());
        mono.performClick();
        assertNotEquals(first, text.getTypeface());
        click(R.id.iv_back);

        View textLayout = activity.findViewById(R.id.text_view_layout);
        now = SystemClock.uptimeMillis();
        // A drag from (10, 10) to (40, 30) must shift the text layout 30 pixels to the right.
        textLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        textLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 40, 30, 0));
        assertEquals(30f, textLayout.getTranslationX(), 0f);

        // The edit item puts a new bitmap as wide as main_layout into imageData, sets RESULT_OK
        // and finishes.
        shadowOf(activity).clickMenuItem(R.id.action_edit);
        Bitmap result = BaseActivity.imageData.bitmap;
        assertNotEquals(original, result);
        assertEquals(activity.findViewById(R.id.main_layout).getWidth(), result.getWidth());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backClosesAnOpenTextControlBeforeLeaving() {
        open(CandyTextFrag.class, Color.BLUE);
        TextView text = activity.findViewById(R.id.tv_main);
        click(R.id.action_text);
        ((TextView) activity.findViewById(R.id.edt_text)).setText("not saved");
        // Back while the input is open must only close the control: the activity stays, the
        // unconfirmed text is dropped and bottom_layout is visible again.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.edit_string), text.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_layout).getVisibility());

        // the home arrow goes back too, and leaving slides the screen out
        shadowOf(activity).clickMenuItem(android.R.id.home);
        // With no control open, the home arrow leaves the screen.
        assertLeftSliding();
    }

    @Test
    public void theMenuFollowsTheShownScreen() {
        open(CandyTextFrag.class, Color.BLUE);
        // On the text editor only action_edit is visible, and its title appears in the toolbar as
        // text.
        assertEquals("action_edit", visibleMenuItems());
        // the edit item has no icon: the toolbar shows its title as text
        ArrayList<View> shown = new ArrayList<>();
        activity.findViewById(R.id.toolbar).findViewsWithText(shown, "Edit", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, shown.size());
        // Each open builds a fresh activity, so the menu reflects only that screen.
        open(CandyProEdit.class, Color.BLUE);
        assertEquals("action_edit action_pro_edit action_pro_edit_extra", visibleMenuItems());
        open(CandyDoneFragment.class, Color.BLUE);
        assertEquals("action_done", visibleMenuItems());
        open(CandyActivityFragment.class, Color.BLUE);
        assertEquals("", visibleMenuItems());
        // CandyActivityFragment shows no menu items and an empty title.
        assertEquals("", activity.getSupportActionBar().getTitle());

        // a screen that takes no back of its own leaves at once, with no ad shown
        activity.onBackPressed();
        // InterstitialAd.isLoaded() always returns false, so back leaves without an ad.
        assertLeftSliding();
    }
}
