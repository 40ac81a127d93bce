/*
 * Built from one frame object of a layout's JSON and serialized with the layout. The photo path
 * and target size are filled in later. The bitmap and view are transient, so they are null after
 * deserialization.
 */
package cam.zcamera.beauty.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import cam.zcamera.beauty.utility.ImageUtility;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One photo box of a layout, in the layout's units. A blurred frame shows its photo blurred,
 * clipped to the mask image when it has one.
 */
public class Frame implements Serializable {

    public float x, y, width, height;
    public boolean blur;
    public String mask;
    public String imagePath;
    public int targetWidth, targetHeight;
    public transient Bitmap bitmap;
    public transient ImageView imageView;

    public Frame(JSONObject json) {
        // optDouble yields NaN for a missing coordinate, and optBoolean gives false for a missing
        // blur flag.
        x = (float) json.optDouble("x");
        y = (float) json.optDouble("y");
        width = (float) json.optDouble("width");
        height = (float) json.optDouble("height");
        blur = json.optBoolean("blur");
        mask = json.optString("mask", null);
    }

    public Bitmap getMaskBitmap(Context context) {
        return ImageUtility.getInstance().loadAsset(context, mask);
    }

    public void setImage(String imagePath, ImageView imageView) {
        this.imagePath = imagePath;
        this.imageView = imageView;
    }
}
