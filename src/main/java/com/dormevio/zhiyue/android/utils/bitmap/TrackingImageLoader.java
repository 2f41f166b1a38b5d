/*
 * Forwards image requests to an ImageLoader. For requests it starts with its own RequestTracker
 * callback, it keeps each request in a set from onLoadStarted until onLoadFinished, so they can be
 * halted or resumed together through their cancellation flags. Calls that take a caller's
 * callback, or that build an ImageViewCallback, pass straight through and are never tracked.
 * setPauseWork and setLoadEnabled forward a global pause to the loader instead.
 */
package com.dormevio.zhiyue.android.utils.bitmap;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler.ImageLoadCallback;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler.ImageLoadTask;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler.ImageLoadTask.BitmapLoadCallback;

import java.util.Collection;
import java.util.HashSet;

/**
 * Thin facade over ImageLoader; it adds only a set of in-flight requests that the default tracker
 * maintains so they can be paused together.
 */
public class TrackingImageLoader {

	/**
	 * Every call is delegated here; this class adds no caching of its own.
	 */
	final ImageLoader imageLoader;
	/**
	 * Holds only requests started through defaultTracker, i.e. via displayImageWithTracker or
	 * displayImageAuto; requests with a caller's listener never enter it.
	 */
	HashSet<ImageLoadTask> requests = new HashSet<ImageLoadTask>();
	/**
	 * One shared tracker, so all tracked requests land in the same set regardless of which view
	 * they target.
	 */
	RequestTracker defaultTracker = new RequestTracker();

	public TrackingImageLoader(ImageLoader imageLoader) {
		this.imageLoader = imageLoader;
	}

	/**
	 * Affects only requests currently in the set; requests that start later are not paused.
	 */
	public void setPausedAll(boolean isPaused) {
		for (ImageLoadTask req : requests) {
			// Sets the ImageLoadTask flag that BitmapRecycler's worker checks before decoding and
			// again before delivering; it does not touch the worker task itself.
			req.setCancelled(isPaused);
		}
	}

	public void flushCache() {
		imageLoader.flushCache();
	}

	public boolean displayImage(String url, ImageView imageView,
			BitmapLoadCallback listener) {
		return imageLoader.loadImage(url, imageView, listener);
	}

	public boolean displayImage(String url, ImageView imageView) {
		return displayImageWithTracker(url, 0, 0, imageView);
	}

	public boolean displayImage(String url, int width, int height, ImageView imageView) {
		return displayImageWithTracker(url, width, height, imageView);
	}

	public boolean displayImage(String url, int width, int height, ImageView imageView,
			BitmapLoadCallback listener) {
		return displayImageWithListener(url, width, height, imageView, listener);
	}

	public boolean displayImageSize(String url, int reqWidth, int reqHeight,
			ImageView imageView, BitmapLoadCallback listener) {
		return imageLoader.loadImageWithSize(url, imageView, reqWidth, reqHeight, listener);
	}

	public boolean displayImageAtSize(String url, int width, int height,
			ImageView imageView, BitmapLoadCallback listener) {
		// A drawableId of 0 is passed on to loadImageWithOption.
		return displayImageFull(url, width, height, 0, imageView, listener);
	}

	public boolean displayImageFull(String url, int width, int height,
			int drawableId, ImageView imageView, BitmapLoadCallback listener) {
		return imageLoader.loadImageWithOption(url, width, height, drawableId, imageView,
				listener);
	}

	public void evictCache(String url) {
		imageLoader.removeFromCache(url);
	}
	
	public void preload(String url, ImageLoadCallback callback) {
		// A null callback still caches the file, but nobody is notified.
		imageLoader.loadImage(url, callback);
	}
	
	public void fetch(String url, ImageLoadCallback callback) {
		imageLoader.downloadImage(url, callback);
	}
	
	/**
	 * Does not remove requests from the set; it pauses every tracked request, so a later
	 * setPausedAll(false) resumes them.
	 */
	public void cancelAll() {
		setPausedAll(true);
	}
	
	public void setUrlsPaused(Collection<String> urls, boolean paused) {
		imageLoader.pauseUrls(urls, paused);
	}
	
	// deeper interface
	// ////////////////////////////////////////////////////////////////////////////////////////////////

	public boolean displayImageWithTracker(String url, int width, int height,
			ImageView imageView) {
		// With defaultTracker as the callback, onLoadStarted adds the request to requests and
		// onLoadFinished removes it.
		return imageLoader.loadThumbnail(url, width, height, imageView, defaultTracker);
	}

	public boolean displayImageWithListener(String url, int width, int height,
			ImageView imageView, BitmapLoadCallback listener) {
		return imageLoader.loadThumbnail(url, width, height, imageView, listener);
	}

	/**
	 * The width and height arguments are ignored; the image is always requested at 100 by 100.
	 */
	public boolean displayImageDefault(String url, int width, int height,
			ImageView imageView) {
		return displayImageBitmap(url, 100, 100, imageView);
	}

	public boolean displayImageBitmap(String url, int width, int height,
			ImageView imageView) {
		// A fresh ImageViewCallback is made for every call, so these requests never enter the
		// tracked set.
		return displayImageWithListener(url, width, height, imageView,
				new ImageViewCallback(this, imageView));
	}

	/**
	 * Measured size is 0 by 0 until the view has been laid out, so calling this before layout
	 * passes zero dimensions.
	 */
	public boolean displayImageAuto(String url, ImageView imageView) {
		return displayImageWithTracker(url, imageView.getMeasuredWidth(),
				imageView.getMeasuredHeight(), imageView);
	}

	// inner classes
	// ////////////////////////////////////////////////////////////////////////////////////////////////
	private class RequestTracker extends BitmapLoadCallback {
		@Override
		public void onLoadStarted(ImageLoadTask req) {
			requests.add(req);
		}

		@Override
		public void onLoadFinished(ImageLoadTask req, Bitmap bmp) {
			requests.remove(req);
		}
	}

	public boolean loadLocalImage(String path, int width, int height, ImageView imageView,
			BitmapLoadCallback listener) {
		// Rotation is always passed as 0.
		return imageLoader.loadLocalImage(path, width, height, 0, imageView, listener);
	}

	public void downloadImage(String url) {
		// Downloads into the cache with a null callback, so nobody is notified.
		fetch(url, null);
	}

	public void setPauseWork(boolean pause) {
		imageLoader.setPauseWork(pause);
	}

	public void setLoadEnabled(boolean enabled) {
		// The flag is inverted: enabling loading un-pauses work, and disabling it pauses work.
		setPauseWork(!enabled);
	}
}
