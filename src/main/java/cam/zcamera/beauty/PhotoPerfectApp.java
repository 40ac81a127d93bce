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

    private ImageLoader imageLoader;

    /**
     * The resource id 2131361904 here is the same one the gallery adapters pass to Glide for each
     * thumbnail.
     */
    private DisplayImageOptions createDisplayOptions() {
        return new DisplayImageOptions.Builder().
                a(2131361904).
                b(2131361904).
                a(true).
                c(true).
                d(true).
                a();
    }

    public void initImageLoader(Context context) {
        final ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration
                .Builder(context);
        config.a(3);
        config.a();
        config.b(new Md5FileNameGenerator());
        config.b(52428800);
        config.a(QueueProcessingType.FIFO);
        config.a(createDisplayOptions());
        imageLoader = ImageLoader.a();
        imageLoader.a(config.b());
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // This call must come first because it assigns imageLoader, which the next two lines and
        // onLowMemory dereference.
        initImageLoader(getApplicationContext());
        imageLoader.b();
        imageLoader.c();

        CalligraphyConfig.a(new CalligraphyConfig.Builder()
                .a("fonts/abc.ttf")
                .a(R.attr.fontPath)
                .a());

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // imageLoader is already set here, because the platform runs onCreate before any
        // onLowMemory callback.
        imageLoader.b();
        Glide.b(this).a();
        imageLoader.c();
    }
}
