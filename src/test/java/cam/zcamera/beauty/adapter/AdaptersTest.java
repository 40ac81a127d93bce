/*
 * Each test builds one adapter with its own data and a list that records callbacks. show attaches
 * the adapter's RecyclerView as the content of a plain Robolectric activity and runs the main
 * looper, so rows are bound and laid out. Taps go through performClick plus a looper run, and
 * image checks read the centre pixel of the bound bitmap. Background image loads are awaited by
 * polling, and the loader singleton is destroyed after every test.
 */
package cam.zcamera.beauty.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cam.zcamera.beauty.PhotoPerfectApp;
import cam.zcamera.beauty.R;
import cam.zcamera.beauty.model.LayoutDefinition;
import cam.zcamera.beauty.model.Sticker;
import cam.zcamera.beauty.model.StickerCategory;
import cam.zcamera.beauty.ui.CandyStickeradapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/** The app's list adapters, each shown in a laid-out list of a real activity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdaptersTest {

    /**
     * JUnit makes a new instance per test method, so each test gets a fresh resumed activity whose
     * content can be replaced.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void stopImageLoader() {
        // A process-wide singleton: let the next test's app initialise it afresh.
        ImageLoader.getInstance().destroy();
    }

    @Test
    public void appStartSetsUpLoaderAndFontAndLowMemoryClearsCaches() throws Exception {
        // Nothing is set up here: Robolectric created PhotoPerfectApp from the manifest, and its
        // start must already have initialised the loader and the default font.
        ImageLoader loader = ImageLoader.getInstance();
        assertTrue(loader.isInited());
        assertEquals("fonts/abc.ttf", CalligraphyConfig.get().getFontPath());

        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        loader.getMemoryCache().put("photo", bitmap);
        loader.getDiskCache().save("http://localhost/photo.png", bitmap);
        ((PhotoPerfectApp) RuntimeEnvironment.getApplication()).onLowMemory();
        assertNull(loader.getMemoryCache().get("photo"));
        assertNull(loader.getDiskCache().get("http://localhost/photo.png"));
    }

    @Test
    public void stickerShowsItsAssetAtItemSizeAndTapReportsIt() {
        Sticker sticker = new Sticker("sticker/basic/red_circle.png");
        List<Object> picked = new ArrayList<>();
        // The only row; 120 is passed to the adapter and checked below as the image's laid-out
        // width and height.
        View item = show(new StickerAdapter(activity, list(sticker), 120, true, picked::add)).getChildAt(0);

        ImageView image = item.findViewById(R.id.imageView);
        assertEquals(0xFFE53935, centre(image)); // red
        assertEquals(120, image.getWidth());
        assertEquals(120, image.getHeight());
        // The frame view is tapped, not the image, and the adapter reports the Sticker object
        // itself.
        tap(item.findViewById(R.id.frame));
        assertEquals(list(sticker), picked);
    }

    @Test
    public void categoryTapReportsItAndMovesTheHighlight() {
        StickerCategory basic = new StickerCategory("Basic");
        StickerCategory love = new StickerCategory("Love");
        List<Object> picked = new ArrayList<>();
        RecyclerView list = show(new StickerCategoryAdapter(activity, list(basic, love), picked::add));
        TextView first = list.getChildAt(0).findViewById(R.id.txt);
        TextView second = list.getChildAt(1).findViewById(R.id.txt);
        int highlight = ContextCompat.getColor(activity, R.color.placeholder);
        int plain = ContextCompat.getColor(activity, R.color.category_text);
        assertEquals("Basic", first.getText().toString());
        assertEquals(highlight, first.getCurrentTextColor());
        assertEquals(plain, second.getCurrentTextColor());

        // first and second were captured before the tap, so the colour checks hold only if the
        // existing rows are rebound in place.
        tap(list.getChildAt(1).findViewById(R.id.cont));
        assertEquals(list(love), picked);
        assertEquals(plain, first.getCurrentTextColor());
        assertEquals(highlight, second.getCurrentTextColor());
    }

    @Test
    public void framesShowProgressAndServerMarkAndTapReportsTheFrame() throws Exception {
        LayoutDefinition remote = definition("http://localhost/frame.png");
        remote.progress = 50;
        LayoutDefinition local = definition("assets://layouts/mask_circle.png");
        List<Object> picked = new ArrayList<>();
        List<String> loaded = new CopyOnWriteArrayList<>();
        RecyclerView list = show(new FramesListFromServerAdapter(activity, list(remote, local), 200, picked::add,
                new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String uri, View view, Bitmap image) {
                        loaded.add(uri);
                    }
                }));
        View first = list.getChildAt(0);
        View second = list.getChildAt(1);
        assertEquals(View.VISIBLE, first.findViewById(R.id.progress).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.server).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.progress).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.server).getVisibility());

        tap(second.findViewById(R.id.frame));
        tap(first.findViewById(R.id.frame));
        // Second tapped before first, so the recorded order proves each tap reports its own row's
        // definition.
        assertEquals(list(local, remote), picked);
        waitFor(() -> loaded.contains(local.url));
    }

    @Test
    public void imageListShowsDrawablesAndReportsClickedPosition() {
        List<Integer> images = Arrays.asList(R.drawable.ic_done, R.drawable.edittext);
        RecyclerViewAdapter adapter = new RecyclerViewAdapter(activity, images);
        List<Object> clicks = new ArrayList<>();
        // The listener gets the row's holder and adapter position, and the test keeps the item
        // view and position to compare against the tapped row.
        adapter.setOnItemClickListener((holder, position) -> clicks.addAll(Arrays.asList(holder.itemView, position)));
        RecyclerView list = show(adapter);
        assertTrue(((ImageView) list.getChildAt(0).findViewById(R.id.image)).getDrawable() instanceof BitmapDrawable);

        View second = list.getChildAt(1);
        // performClick returns true only when a click listener ran, so this also checks that the
        // adapter set one on the row view.
        assertTrue(second.performClick());
        assertEquals(Arrays.asList(second, 1), clicks);
    }

    @Test
    public void candyStickerGridLoadsTheStickerFromItsFolder() throws Exception {
        ArrayList<String> stickers = list("red_circle.png", "blue_square.png");
        // getView is called directly with no recycled view and a throwaway parent; position 1 is
        // blue_square.png.
        View item = new CandyStickeradapter(activity, stickers, "basic").getView(1, null, new FrameLayout(activity));
        ImageView image = item.findViewById(R.id.imageView);
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        assertEquals(0xFF1E88E5, centre(image)); // blue
    }

    private RecyclerView show(RecyclerView.Adapter adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        idle();
        return list;
    }

    @SafeVarargs
    private static <T> ArrayList<T> list(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    private static LayoutDefinition definition(String url) throws Exception {
        // org.json's lenient parser accepts unquoted keys and single-quoted strings. The url is
        // pasted in unescaped, so it must not contain a quote.
        return new LayoutDefinition(new JSONObject("{id: 1, width: 600, height: 600, frames: [], url: '" + url + "'}"));
    }

    private static int centre(ImageView image) {
        // The centre of the bitmap itself, e.g. (60, 45) for 120 x 90, regardless of how the view
        // scales it.
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** ButterKnife ignores clicks until the main looper has run after the last one. */
    private static void tap(View view) {
        assertTrue(view.performClick());
        idle();
    }

    /** Universal Image Loader decodes on its own threads, then shows the image on the main one. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds of a looper run plus a 50 ms sleep, about 5 s, stopping as soon as done
        // holds.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(50);
        }
        assertTrue("image loader did not finish", done.getAsBoolean());
    }

    private static void idle() {
        // Runs whatever is queued on the paused main looper without advancing its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
