/*
 * Creates the activity from the package manager's launch intent rather than by class, so the test
 * follows whatever the manifest marks as launcher. The photos are written before the activity
 * exists because the gallery queries the media store in onCreate. After letting loading settle, it
 * gathers visible texts depth first, checks the title and both folder rows, and saves the last
 * drawn frame as a PNG.
 */
package cam.zcamera.beauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as Android does: the real application, then the manifest's launcher activity,
 * with three photos in two folders. Prints what the first screen shows and writes its
 * screenshot to target/first-screen.png (README's start command runs this test alone).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void launcherShowsThePhotoFolders() throws Exception {
        DevicePhotos.install();
        DevicePhotos.write("Camera", "sea.png", Color.BLUE);
        DevicePhotos.write("Camera", "grass.png", Color.GREEN);
        DevicePhotos.write("Holiday", "sun.png", Color.YELLOW);
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(context instanceof PhotoPerfectApp);

        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup() runs create, start, resume and visible, so the views are laid out and sized
        // before the first draw.
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        // Glide decodes on its own threads and fades each photo in as it is drawn.
        View screen = activity.getWindow().getDecorView();
        Bitmap screenshot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // Each round advances the paused main looper 100 ms of fake time for fade-ins and sleeps
        // 100 ms of real time for background decoding; 30 rounds give 3 s of each. Each draw
        // overwrites the bitmap, so only the last frame is kept.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            screen.draw(new Canvas(screenshot));
            Thread.sleep(100);
        }

        StringBuilder shown = new StringBuilder();
        collectTexts(screen, shown);
        System.out.println("First screen:" + shown);
        assertEquals(context.getString(R.string.app_name), ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        // collectTexts puts " | " before every text, so "Camera" followed by a count view reading
        // " (2)" gives "Camera |  (2)". The counts match the two and one photos written per
        // folder.
        assertTrue(shown.toString(), shown.toString().contains("Camera |  (2)") && shown.toString().contains("Holiday |  (1)"));

        File file = new File("target/first-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            screenshot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    private static void collectTexts(View view, StringBuilder shown) {
        // A hidden or gone view drops its whole subtree, so rows that are not visible add nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            shown.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }
}
