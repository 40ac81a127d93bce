/*
 * Supplies a grid or list with sticker images stored under the app's assets. Each list element is
 * a file name that getView joins with the folder into an assets URI and hands to the shared
 * ImageLoader, which loads, caches and shows the picture asynchronously. The constructor
 * configures that ImageLoader singleton before any view is requested, so getView relies on
 * construction having run first.
 */
package cam.zcamera.beauty.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cam.zcamera.beauty.R;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;

public class CandyStickeradapter extends BaseAdapter {
	Context context;
	ArrayList stickers;
	LayoutInflater inflater;
	String folder;

	public CandyStickeradapter(Context c, ArrayList s, String dir) {

		context = c;
		stickers = s;
		folder = dir;

		// Called on every construction, before any getView call can reach displayImage.
		initImageLoader(context);

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public static void initImageLoader(Context context) {

		// RGB_565 stores each pixel in 2 bytes with no alpha, half of ARGB_8888; images are cached
		// in memory and on disk, with stock system icons shown while loading, for an empty URI and
		// on failure.
		DisplayImageOptions options = (new DisplayImageOptions.Builder())
				.cacheInMemory(true).cacheOnDisk(true).showImageOnLoading(android.R.drawable.stat_sys_download)
				.showImageForEmptyUri(android.R.drawable.ic_dialog_alert)
				.showImageOnFail(android.R.drawable.stat_notify_error).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();

		// LIFO order starts the most recently requested image first;
		// denyCacheImageMultipleSizesInMemory keeps one size per image URI in the memory cache.
		ImageLoaderConfiguration config = (new ImageLoaderConfiguration.Builder(
				context))
				.threadPriority(3)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).defaultDisplayImageOptions(options).build();
		ImageLoader.getInstance().init(config);
	}

	@Override
	public int getCount() {
		return stickers.size();
	}

	@Override
	public Object getItem(int position) {
		return stickers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	final int itemSize = 110;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		CandyStickeradapter.ViewHolder holder = null;
		if (convertView == null) {
			holder = new CandyStickeradapter.ViewHolder(this);

			convertView = inflater.inflate(R.layout.item_grid_sticker, null);

			holder.image = (ImageView) convertView
					.findViewById(R.id.imageView);
			convertView.setTag(holder);
		}

		// Read back through the tag so a recycled row reuses its earlier ImageView lookup.
		CandyStickeradapter.ViewHolder holder1 = (CandyStickeradapter.ViewHolder) convertView
				.getTag();
		ImageLoader.getInstance().displayImage(
				"assets://sticker/" + folder + "/" + (String) stickers.get(position),
				holder1.image);
		return convertView;
	}

	static class ViewHolder {
		final CandyStickeradapter adapter;

		ImageView image;

		ViewHolder(CandyStickeradapter adapter) {
			this.adapter = adapter;
		}
	}
}
