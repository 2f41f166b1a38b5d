/*
 * Turns urls into ImageLoadTask requests and hands them to the inherited loadBitmap, optionally
 * with size, rotation, a placeholder bitmap or local-file flag. It passes itself to putEntry as an
 * ImageWriter. Its writeImage streams a url into the given OutputStream through
 * zhiyueModel.getStream, logging how long each fetch took.
 */
package com.dormevio.zhiyue.android.utils.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.api.client.url.ImageUrlBuilder;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.AppConfig;
import com.dormevio.zhiyue.android.utils.Logger;

import java.io.OutputStream;
import java.util.Collection;

import org.apache.http.HttpException;

public class ImageLoader extends ImageFetcher implements ImageWriter {
	final ZhiyueModel zhiyueModel;

	public ImageLoader(Context context, ZhiyueModel zhiyueModel) {
		super(context, new ImageFileCache(context));

		this.zhiyueModel = zhiyueModel;
		this.putEntry(this);
	}

	@Override
	public boolean writeImage(String url, OutputStream out) {
		boolean ret = false;
		long startTime = System.currentTimeMillis();
		try {
			// The result of getStream is returned. An HttpException is logged and reported as
			// false.
			ret = zhiyueModel.getStream(url, out, null);
		} catch (HttpException e) {
			ret = false;
			e.printStackTrace();
			Logger.e("ZhiyueImageFetcher",
					"Error in downloadBitmap - " + e);
		}
		long endTime = System.currentTimeMillis();
		Logger.d("ZhiyueImageFetcher", "downloadUrlToStream cost "
				+ (endTime - startTime) + ", " + url);
		return ret;
	}

	public boolean loadThumbnail(String url, int width, int height,
			ImageView imageView, BitmapRecycler.ImageLoadTask.BitmapLoadCallback callback) {

		// A null url is always rejected; a null imageView is rejected only when AppConfig.DEBUG is
		// off.
		if ((url == null) || ((!AppConfig.DEBUG) && (imageView == null))) {
			return false;
		}

		// Only width and height both 0 give the plain url; for example width 200 and height 0
		// still builds a sized url.
		String requestUrl = ((width == 0) && (height == 0)) ? ImageUrlBuilder.buildUrl(url)
				: ImageUrlBuilder.buildSizedUrl(url, width, height);

		// The constructor takes height before width, so the arguments are swapped here on purpose.
		return super.loadBitmap(
				new BitmapRecycler.ImageLoadTask(requestUrl, height, width, 0, callback), imageView);
	}

	public boolean loadImage(String url, ImageView imageView,
			BitmapRecycler.ImageLoadTask.BitmapLoadCallback callback) {
		// The url is passed unchanged, with size and rotation 0, not run through ImageUrlBuilder.
		return super.loadBitmap(new BitmapRecycler.ImageLoadTask(url, 0, 0, 0, callback),
				imageView);
	}

	public boolean loadImageWithSize(String url, ImageView imageView, int w,
			int h, BitmapRecycler.ImageLoadTask.BitmapLoadCallback callback) {
		return super.loadBitmap(new BitmapRecycler.ImageLoadTask(url, h, w, 0, callback),
				imageView);
	}

	public boolean loadLocalImage(String url, int w, int h, int rotate,
			ImageView imageView, BitmapRecycler.ImageLoadTask.BitmapLoadCallback callback) {

		if ((url == null) || ((!AppConfig.DEBUG) && (imageView == null))) {
			return false;
		}

		BitmapRecycler.ImageLoadTask request = new BitmapRecycler.ImageLoadTask(url, h, w, rotate, callback);
		// Marks the request as local, so the url is treated as a file path and not fetched.
		request.setLocal(true);
		return super.loadBitmap(request, imageView);
	}

	/**
	 * Loads a sized image, read from its file when the url is a local path, and shows the drawable
	 * drawableId until it arrives; 0 shows none.
	 */
	public boolean loadImageWithOption(String url, int w, int h, int drawableId,
			ImageView imageView, BitmapRecycler.ImageLoadTask.BitmapLoadCallback callback) {
		if (url == null) {
			return false;
		}
		// A url starting with "/" is treated as a file path and kept unchanged; any other url is
		// built as in loadThumbnail.
		String requestUrl = url.startsWith("/") ? url
				: ((w == 0) && (h == 0)) ? ImageUrlBuilder.buildUrl(url)
				: ImageUrlBuilder.buildSizedUrl(url, w, h);
		BitmapRecycler.ImageLoadTask request = new BitmapRecycler.ImageLoadTask(requestUrl, h, w, 0, callback);
		request.setLocal(url.startsWith("/"));
		if (drawableId != 0) {
			// The placeholder is decoded here from mResources and stored in the request's mBitmap.
			request.mBitmap = BitmapFactory.decodeResource(mResources, drawableId);
		}
		return super.loadBitmap(request, imageView);
	}

	/**
	 * Downloads of these urls that have not started are dropped while paused; nothing is
	 * queued again when they are resumed.
	 */
	public void pauseUrls(Collection<String> urls, boolean paused) {
		// Passing false does nothing.
		if (!paused) {
			return;
		}
		for (String url : urls) {
			cancelDownloads(url);
		}
	}
}
