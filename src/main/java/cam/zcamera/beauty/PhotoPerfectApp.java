/*
 * Sets up process-wide image loading and the default font when the application starts, and frees
 * image caches when the system reports low memory. onCreate builds the Universal Image Loader
 * singleton through initImageLoader and then empties its memory and disk caches, so images cached
 * by an earlier run are not reused. onLowMemory uses the imageLoader field that this setup
 * assigns.
 */
package cam.zcamera.beauty;

import android.app.Application;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class PhotoPerfectApp extends Application {

    /**
     * Assigned only in initImageLoader; onLowMemory dereferences it and relies on onCreate having
     * run first.
     */
    private ImageLoader imageLoader;

    /**
     * The placeholder R.color.placeholder is the same one the gallery adapters pass to Glide for each
     * thumbnail.
     */
    private DisplayImageOptions createDisplayOptions() {
        return new DisplayImageOptions.Builder().
                showImageOnLoading(R.color.placeholder).
                showImageForEmptyUri(R.color.placeholder).
                cacheInMemory(true).
                cacheOnDisk(true).
                considerExifParams(true).
                build();
    }

    public void initImageLoader(Context context) {
        final ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration
                .Builder(context);
        config.threadPriority(3);
        config.denyCacheImageMultipleSizesInMemory();
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        // 52428800 bytes is 50 × 1024 × 1024, a 50 MiB disk cache.
        config.diskCacheSize(52428800);
        config.tasksProcessingOrder(QueueProcessingType.FIFO);
        config.defaultDisplayImageOptions(createDisplayOptions());
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(config.build());
    }

    @Override
    public void onCreate() {
        super.onCreate();

        initImageLoader(getApplicationContext());
        imageLoader.clearMemoryCache();
        imageLoader.clearDiskCache();

        // Default font asset for text views, picked through the fontPath attribute.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/abc.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        imageLoader.clearMemoryCache();
        // Glide keeps a cache separate from the image loader, so it has to be cleared on its own;
        // only Glide's memory cache is cleared here, while the image loader also loses its disk
        // cache.
        Glide.get(this).clearMemory();
        imageLoader.clearDiskCache();
    }
}
