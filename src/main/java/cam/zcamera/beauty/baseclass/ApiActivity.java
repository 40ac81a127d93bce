/*
 * Reads the bundled collage layout JSON, keeps the layouts listed for one photo count, saves them
 * to an app-private file through SaveSerializableFile and reports the outcome through callbacks.
 * initCollage and releaseCollage agree on the file through collageImageCount.
 */
package cam.zcamera.beauty.baseclass;

import android.support.v7.app.AppCompatActivity;

import cam.zcamera.beauty.model.LayoutDefinitionCategory;
import cam.zcamera.beauty.model.SaveSerializableFile;

import droid.filter.magicfilter.utils.ICallBack;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.Scanner;

/**
 * Prepares the collage layouts that ship in assets/layouts/layouts.json for the screens.
 */
public class ApiActivity extends AppCompatActivity {

    /**
     * Set only after a save succeeds, so it stays 0 until the first success, and releaseCollage
     * then targets fileName(0).
     */
    private int collageImageCount;

    /**
     * Saves the layouts for imageCount photos where SaveSerializableFile.load finds them, then
     * hands the saved file to onReady, or the failure to onError; either may be null.
     */
    public void initCollage(int imageCount, ICallBack onReady, ICallBack onError) {
        // Runs on the calling thread. Any exception inside the try ends in onError, including one
        // thrown by onReady itself. The asset stream is closed either way.
        try (InputStream in = getAssets().open("layouts/layouts.json")) {
            // The \\A delimiter makes next() return the whole stream as one token, so an empty
            // asset throws and goes to onError. Top-level keys are photo counts as strings: for 3
            // photos the array under "3" is read, and a missing key also throws.
            JSONArray array = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next())
                    .getJSONArray(String.valueOf(imageCount));
            SaveSerializableFile file = new SaveSerializableFile();
            for (int i = 0; i < array.length(); i++) {
                file.categories.add(new LayoutDefinitionCategory(array.getJSONObject(i)));
            }
            file.save(this, imageCount);
            collageImageCount = imageCount;
            if (onReady != null) {
                onReady.onCallBack(file);
            }
        } catch (Exception e) {
            if (onError != null) {
                onError.onCallBack(e);
            }
        }
    }

    /**
     * Drops the layouts that initCollage saved.
     */
    public void releaseCollage() {
        deleteFile(SaveSerializableFile.fileName(collageImageCount));
    }
}
