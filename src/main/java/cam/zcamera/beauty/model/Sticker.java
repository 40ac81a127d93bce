/*
 * Holds the asset path of one sticker; loadImage asks ImageUtility for that asset and sets the
 * result on the given ImageView.
 */
package cam.zcamera.beauty.model;

import android.content.Context;
import android.widget.ImageView;

import cam.zcamera.beauty.utility.ImageUtility;

/**
 * A sticker image under the app's assets, e.g. "sticker/basic/red_circle.png".
 */
public class Sticker {

    public String path;

    public Sticker(String path) {
        this.path = path;
    }

    public void loadImage(ImageView imageView, Context context) {
        imageView.setImageBitmap(ImageUtility.getInstance().loadAsset(context, path));
    }
}
