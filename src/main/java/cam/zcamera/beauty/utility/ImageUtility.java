/*
 * Stateless bitmap helpers behind a lazily created instance. A view snapshot renders an already
 * laid-out view into an ARGB_8888 bitmap. File decoding reads the bounds first to choose a sample
 * size, then decodes once. A missing asset gives null.
 */
package cam.zcamera.beauty.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap helpers: snapshots of views and photos decoded at about the size they are shown.
 */
public class ImageUtility {

    private static ImageUtility instance;

    public static ImageUtility getInstance() {
        if (instance == null) {
            instance = new ImageUtility();
        }
        return instance;
    }

    /**
     * Draws the view into a new bitmap of its size; null while it has not been laid out.
     */
    public Bitmap getBitmapFromView(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        // At 4 bytes per pixel, a 1080 x 1920 view takes about 8.3 MB.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Decodes the file with the largest power-of-two sample size that still keeps it at least
     * width x height, so a large photo is not held whole in memory.
     */
    public Bitmap loadBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles while the next halving still meets both targets. A 4000 x 3000 photo for 900 x
        // 600 tries 2 (2000 x 1500) and 4 (1000 x 750), stops at 8 because 500 < 900, and decodes
        // at 4.
        while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Decodes an image of the app's assets; null when there is none at that path.
     */
    public Bitmap loadAsset(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
