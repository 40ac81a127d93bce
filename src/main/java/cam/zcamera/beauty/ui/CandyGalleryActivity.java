/*
 * Reads every device photo once at start into per-folder lists, then swaps one grid between a
 * two-column folder list and a four-column photo list. One pick list is shared by the photo grid
 * and the horizontal strip. A null imageAdapter marks the folder view, and that decides what back
 * and unpick do. Done turns the picks into file paths for CandySubActivity.
 */
package cam.zcamera.beauty.ui;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import cam.zcamera.beauty.R;
import cam.zcamera.beauty.adapter.CustomImageSelectAdapter;
import cam.zcamera.beauty.adapter.CustomImageSelectBucketAdapter;
import cam.zcamera.beauty.adapter.CustomImageSelectSelectedAdapter;
import cam.zcamera.beauty.baseclass.BaseActivity;
import cam.zcamera.beauty.model.FileImage;
import cam.zcamera.beauty.model.GalleryBucket;

import droid.filter.magicfilter.utils.ICallBack;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The launcher: the device's photo folders, then a folder's photos to pick from, with the picks
 * in a strip below; done opens the collage of the picks.
 */
public class CandyGalleryActivity extends BaseActivity {

    /**
     * The largest photo count that the collage layouts serve.
     */
    public int maxSelectionCount = 4;

    private RecyclerView rvGallery;
    private GridLayoutManager layoutManager;
    /**
     * Keyed by folder display name in first-seen order, so with the newest-first query the folders
     * are listed by their newest photo.
     */
    private LinkedHashMap<String, GalleryBucket> buckets = new LinkedHashMap<>();
    private LinkedHashMap<String, ArrayList> bucketImages = new LinkedHashMap<>();
    /**
     * One list instance is handed to the strip adapter and to every photo adapter, so it must be
     * changed in place and never replaced.
     */
    private ArrayList selectedImages = new ArrayList();
    private CustomImageSelectSelectedAdapter selectedAdapter;
    /**
     * The open folder's photos; null while the folders are shown.
     */
    private CustomImageSelectAdapter imageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        initToolbar();
        loadImages();

        rvGallery = findViewById(R.id.rv_gallery);
        layoutManager = new GridLayoutManager(this, 2);
        rvGallery.setLayoutManager(layoutManager);
        RecyclerView rvSelected = findViewById(R.id.rv_selected);
        rvSelected.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        selectedAdapter = new CustomImageSelectSelectedAdapter(this, selectedImages, new ICallBack() {
            @Override
            public void onCallBack(Object fileImage) {
                unpick((FileImage) fileImage);
            }
        });
        rvSelected.setAdapter(selectedAdapter);
        showBuckets();
    }

    /**
     * Groups the device's photos, newest first, by folder.
     */
    private void loadImages() {
        // Column 0 is the path and column 1 the folder name, matching the projection order. A null
        // cursor leaves both maps empty and the folder list blank.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            String path = cursor.getString(0);
            String name = cursor.getString(1);
            // The first row of a folder is its newest photo and is the one the bucket is built
            // with. Rows sun (Holiday), grass (Camera), sea (Camera) give Holiday then Camera,
            // with Camera's bucket built from grass and its count raised twice.
            if (!buckets.containsKey(name)) {
                buckets.put(name, new GalleryBucket(name, path));
                bucketImages.put(name, new ArrayList());
            }
            buckets.get(name).count++;
            bucketImages.get(name).add(new FileImage(path));
        }
        cursor.close();
    }

    private void showBuckets() {
        // Clearing imageAdapter marks the folder view, so back then leaves the activity and unpick
        // skips a grid that is not shown.
        imageAdapter = null;
        getSupportActionBar().setTitle(R.string.app_name);
        layoutManager.setSpanCount(2);
        rvGallery.setAdapter(new CustomImageSelectBucketAdapter(this, new ArrayList(buckets.values()), new ICallBack() {
            @Override
            public void onCallBack(Object bucket) {
                showImages((GalleryBucket) bucket);
            }
        }));
    }

    private void showImages(GalleryBucket bucket) {
        getSupportActionBar().setTitle(bucket.name);
        // The layout manager is shared, so showBuckets must set two columns back.
        layoutManager.setSpanCount(4);
        imageAdapter = new CustomImageSelectAdapter(this, bucketImages.get(bucket.name), new ICallBack() {
            @Override
            public void onCallBack(Object fileImage) {
                selectedAdapter.notifyDataSetChanged();
            }
        }, true);
        // The adapter gets the activity's own pick list rather than one of its own, so the grid
        // and the strip read the same entries.
        imageAdapter.selectedImages = selectedImages;
        rvGallery.setAdapter(imageAdapter);
    }

    /**
     * Reached from a strip tap. It clears the photo's flag, removes it by equality, refreshes the
     * strip, and refreshes the grid only while a folder is open.
     */
    private void unpick(FileImage fileImage) {
        fileImage.selected = false;
        selectedImages.remove(fileImage);
        selectedAdapter.notifyDataSetChanged();
        if (imageAdapter != null) {
            imageAdapter.multiSelectAnimate = true;
            imageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        if (imageAdapter != null) {
            showBuckets();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        showDoneMenu(true);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.action_done) {
            return super.onOptionsItemSelected(item);
        }
        if (!selectedImages.isEmpty()) {
            ArrayList<String> paths = new ArrayList<>();
            for (int i = 0; i < selectedImages.size(); i++) {
                paths.add(((FileImage) selectedImages.get(i)).path);
            }
            // The action names the fragment class CandySubActivity should show, and the paths go
            // under IMAGE_PATHS in pick order.
            startActivity(new Intent(this, CandySubActivity.class)
                    .setAction(CandyPhotoMagezineFrag.class.getName())
                    .putStringArrayListExtra(CandyBaseCollageFragment.IMAGE_PATHS, paths));
        }
        return true;
    }
}
