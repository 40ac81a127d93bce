/*
 * Parsed, with its Frames and TextStyles, from one layout object of the JSON, and serialized
 * inside SaveSerializableFile. The list state in selected, loading and progress is serialized too.
 * It can wrap its foreground asset as a drawable, load its preview from url through Universal
 * Image Loader, or draw a placeholder thumbnail of its frame boxes.
 */
package cam.zcamera.beauty.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import cam.zcamera.beauty.R;
import cam.zcamera.beauty.utility.ImageUtility;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A collage layout: its size in its own units, its photo frames, its texts and an optional
 * foreground image drawn over the photos.
 */
public class LayoutDefinition implements Serializable {

    public int id;
    public float width, height;
    public ArrayList frames = new ArrayList();
    public ArrayList textStyles;
    public String foreground;
    /**
     * Preview image location; one starting with "http" comes from a server.
     */
    public String url;
    public boolean selected, loading;
    public int progress;

    public LayoutDefinition(JSONObject json) throws JSONException {
        // id, width, height and frames are required, so a missing one throws JSONException;
        // textStyles is optional and stays null when absent.
        id = json.getInt("id");
        width = (float) json.getDouble("width");
        height = (float) json.getDouble("height");
        foreground = json.optString("foreground", null);
        url = json.optString("url", null);
        JSONArray array = json.getJSONArray("frames");
        for (int i = 0; i < array.length(); i++) {
            frames.add(new Frame(array.getJSONObject(i)));
        }
        array = json.optJSONArray("textStyles");
        if (array != null) {
            textStyles = new ArrayList();
            for (int i = 0; i < array.length(); i++) {
                textStyles.add(new TextStyle(array.getJSONObject(i)));
            }
        }
    }

    public Drawable getForeground(Context context) {
        if (foreground == null) {
            return null;
        }
        // Each call asks ImageUtility for the asset again and wraps it in a new drawable.
        return new BitmapDrawable(context.getResources(), ImageUtility.getInstance().loadAsset(context, foreground));
    }

    public void loadImage(ImageView imageView, Context context, ImageLoadingListener listener, int size) {
        ImageLoader.getInstance().displayImage(url, new ImageViewAware(imageView), null, new ImageSize(size, size), listener, null);
    }

    /**
     * Draws the layout's frames as boxes into a thumbnail whose longer side is size pixels.
     */
    public void loadThumbnail(ImageView imageView, Context context, int size) {
        // Scales the longer side to size: a 600x400 layout with size 150 gives scale 0.25 and a
        // 150x100 bitmap. Math.max keeps each side at least 1 pixel, since a zero-sized bitmap
        // cannot be created.
        float scale = size / Math.max(width, height);
        Bitmap thumbnail = Bitmap.createBitmap(Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(thumbnail);
        canvas.drawColor(ContextCompat.getColor(context, R.color.white));
        Paint paint = new Paint();
        paint.setColor(ContextCompat.getColor(context, R.color.placeholder));
        for (int i = 0; i < frames.size(); i++) {
            Frame frame = (Frame) frames.get(i);
            // Each box is inset 1 pixel on every side, so adjacent frames show a 2-pixel white
            // gap; at that scale, a frame at x 0 with width 300 spans 1 to 74.
            canvas.drawRect(frame.x * scale + 1, frame.y * scale + 1, (frame.x + frame.width) * scale - 1, (frame.y + frame.height) * scale - 1, paint);
        }
        imageView.setImageBitmap(thumbnail);
    }
}
