/*
 * Moves a list of LayoutDefinitionCategory objects to and from an app-private file named after the
 * photo count, by Java serialization of the whole object graph. getInstance keeps one shared
 * object in memory, separate from any file until load fills it.
 */
package cam.zcamera.beauty.model;

import android.content.Context;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The collage layouts for one photo count, kept in a serialized file of the app between
 * ApiActivity.initCollage, which saves them, and the collage screen, which loads them.
 */
public class SaveSerializableFile implements Serializable {

    private static final String[] FONTS = {"fonts/abc.ttf", "fonts/mono.ttf", "fonts/serif.ttf"};
    private static SaveSerializableFile instance;

    public ArrayList categories = new ArrayList();

    public static SaveSerializableFile getInstance() {
        if (instance == null) {
            instance = new SaveSerializableFile();
        }
        return instance;
    }

    public static String fileName(int imageCount) {
        // For 3 photos the name is collage3.ser; save, load and releaseCollage all go through
        // this.
        return "collage" + imageCount + ".ser";
    }

    public void save(Context context, int imageCount) throws IOException {
        try (ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(fileName(imageCount), Context.MODE_PRIVATE))) {
            // Writes this object and everything it reaches, leaving out the transient bitmap and
            // view fields of frames and texts.
            out.writeObject(this);
        }
    }

    /**
     * Reads the layouts saved for imageCount photos; none when nothing was saved for it.
     */
    public SaveSerializableFile load(Context context, int imageCount) {
        try (ObjectInputStream in = new ObjectInputStream(context.openFileInput(fileName(imageCount)))) {
            categories = ((SaveSerializableFile) in.readObject()).categories;
        } catch (IOException | ClassNotFoundException e) {
            // Any read failure, not only a missing file, empties the list and drops the previous
            // categories.
            categories = new ArrayList();
        }
        return this;
    }

    /**
     * The font assets that texts can use; the first one is the default.
     */
    public ArrayList getFontList() {
        // Returns a fresh list on each call, so callers can change it without affecting FONTS.
        return new ArrayList(Arrays.asList(FONTS));
    }
}
