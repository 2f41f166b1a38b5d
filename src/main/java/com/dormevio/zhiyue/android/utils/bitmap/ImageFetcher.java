/*
 * Loads bitmaps for image load tasks, either from a local file path or through a disk cache that
 * fetches remote URLs. It decodes through a file descriptor at the task's requested size and
 * rotates the result when the task asks for it. The lifecycle overrides run the BitmapRecycler
 * base hook first and then call into the disk cache: resume initializes it and pause deletes
 * unused files. A failed decode deletes the cache file for that URL.
 */
package com.dormevio.zhiyue.android.utils.bitmap;

import android.content.Context;
import android.graphics.Bitmap;

import com.dormevio.zhiyue.android.utils.AppConfig;
import com.dormevio.zhiyue.android.utils.Logger;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ImageFetcher extends BitmapRecycler{
	
	/**
	 * Set once by the constructor and used by downloading, decoding and removal.
	 */
	private final ImageFileCache diskCache;
	
	public ImageFetcher(Context context, ImageFileCache diskCache) {
        super(context);
        this.diskCache = diskCache;
    }
	
	public void putEntry(ImageWriter w) {
		diskCache.setImageWriter(w);
	}
	
	public void setParams(ImageCache.ImageCacheParams cacheParams) {
        setCacheParams(cacheParams);
    }
	
	@Override
    protected void onResume() {
        super.onResume();
        diskCache.init();
    }
	
    @Override
    protected void onPause() {
        super.onPause();
        diskCache.deleteUnusedFiles();
    }
    
	@Override
	public void pause() {
		// Makes the public pause also prune unused disk cache files through onPause.
		onPause();
	}
	
    @Override
    protected void onClose() {
        super.onClose();
        diskCache.onStart();
    }
    
    @Override
    protected void onFlush() {
        super.onFlush();
        diskCache.onStop();
    }
	
	@Override
	protected boolean downloadBitmap(String url) {
		if (AppConfig.DEBUG) {Logger.d("ImageFetcher", "processBitmap - " + url);}
		// The stream only signals that the URL is available on disk, so it is closed straight
		// away.
		FileInputStream inputStream = diskCache.getFromRemote(url);
		if (inputStream != null) {
			try {
				inputStream.close();
				Logger.d("ImageFetcher", "download " + url + " success");
				return true;
			} catch (IOException e) {
			}
		}
		Logger.d("ImageFetcher", "download " + url + " failed");
		return false;
	}
    
	@Override
	protected Bitmap decodeBitmap(final ImageLoadTask data) {
		Logger.d("ImageFetcher", "processBitmap - " + data.getUrl());
		long start = System.currentTimeMillis();
		FileInputStream inputStream = null;
		FileDescriptor fileDescriptor = null;
		// A local task treats its URL as a file path and skips the disk cache. A missing file
		// leaves the stream null, and the method then returns null.
		if (data.isLocal()) {
			FileInputStream localStream = null;
			try {
				localStream = new FileInputStream(data.getUrl());
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				Logger.e("ImageFetcher", "processBitmap local - " + e);
			}
			inputStream = localStream;
		} else {
			inputStream = diskCache.getFromRemote(data.getUrl());
		}
		if (inputStream != null) {
			try {
				fileDescriptor = inputStream.getFD();
			} catch (IOException e) {
				Logger.e("ImageFetcher", "processBitmap - " + e);
			}
		}

		// 解码位图文件图像，缩放到所需大小。
		Bitmap bitmap = null;
		boolean flag = false;
		// Only a null decode from a valid descriptor marks the file as broken. A missing stream or
		// a failed getFD leaves the file in place.
		if (fileDescriptor != null) {
			bitmap = BitmapUtils.decodeFileDescriptor(fileDescriptor, data.getWidth(), data.getHeight());
			if (bitmap == null) {
				flag = true;
			}
		}
		// The stream is closed only after decoding, because the descriptor belongs to it.
		if (inputStream != null) {
			try {
				inputStream.close();
			} catch (IOException e) {
			}
		}
		if (flag) {
			// The lookup uses the task URL whichever branch opened the stream.
			File breakonFile = diskCache.getCacheFile(data.getUrl());
			breakonFile.delete();
			Logger.d("ImageFetcher", "delete breakon file : " + breakonFile.getAbsolutePath());
		}

		// The original is recycled only when rotation returns a new bitmap. Otherwise the
		// unrotated bitmap is returned.
		if (0 != data.getRotate() && bitmap != null) {
			Bitmap newBitmap = BitmapUtils.rotate(bitmap, data.getRotate());
			if (null != newBitmap) {
				bitmap.recycle();
				bitmap = newBitmap;
			}
		}

		return bitmap;
	}

	public void removeFromCache(String url) {
		diskCache.getCacheFile(url).delete();
	}

}
