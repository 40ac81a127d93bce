/*
 * A ContentProvider registered under the media store authority, so the app's MediaStore image
 * queries reach query here. write creates a real PNG on external storage and records it in a
 * static list, newest first. query turns that list into a cursor holding only the requested
 * columns. install must run before each test's writes, since it clears earlier tests' photos.
 */
package cam.zcamera.beauty;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Device stand-in: Robolectric's media store is empty, so this provider answers MediaStore's
 * image queries from the photo files written under the device's pictures folder, one bucket per
 * subfolder, newest first.
 */
public class DevicePhotos extends ContentProvider {

    /**
     * Static, so the test's write calls and the provider instance Robolectric creates share one
     * list.
     */
    private static final List<File> photos = new ArrayList<>();

    public static void install() {
        photos.clear();
        Robolectric.setupContentProvider(DevicePhotos.class, MediaStore.AUTHORITY);
    }

    /**
     * Writes a real PNG photo of one colour into the pictures folder's bucket.
     */
    public static String write(String bucket, String name, int color) throws IOException {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), bucket);
        // The result is ignored: an existing folder is fine, and a failure surfaces as
        // FileOutputStream throwing.
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Putting each new file first keeps the list newest first, since query ignores sortOrder.
        photos.add(0, file);
        return file.getAbsolutePath();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Columns follow the caller's projection in its order. Selection and its arguments are
        // ignored.
        MatrixCursor cursor = new MatrixCursor(projection);
        for (File photo : photos) {
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                if (MediaStore.Images.Media.DATA.equals(projection[i])) {
                    row[i] = photo.getAbsolutePath();
                } else if (MediaStore.Images.Media.BUCKET_DISPLAY_NAME.equals(projection[i])) {
                    // Folder name only, e.g. Pictures/Camera/sea.png gives Camera. Any column
                    // other than these two stays null.
                    row[i] = photo.getParentFile().getName();
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
