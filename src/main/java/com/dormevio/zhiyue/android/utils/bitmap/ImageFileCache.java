/*
 * Disk cache for images keyed by URL: ImageCache.hashKeyForDisk turns each URL into a .jpg cache
 * file and a .tmp download file inside a ".images" cache directory. init clears leftover temp
 * files while holding lock with the cleaning flag raised, and getFromRemote waits on that lock
 * until cleaning ends before it touches disk. On a miss, only the caller that wins
 * downloadTracker.tryLock writes through the ImageWriter into the temp file, renames it to the
 * cache file and opens it; other callers just reread the local file. deleteUnusedFiles prunes
 * files not tied to a tracked URL.
 */
package com.dormevio.zhiyue.android.utils.bitmap;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dormevio.zhiyue.android.utils.FileUtils;
import com.dormevio.zhiyue.android.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings("ResultOfMethodCallIgnored")
public class ImageFileCache {
	/**
	 * Must be set before the first cache miss, because writeImage is called on it with no null
	 * check.
	 */
	private ImageWriter imageWriter;
	private DownloadTracker<String> downloadTracker = new DownloadTracker<>();

	private File cacheDir;

	/**
	 * Starts true, so every getFromRemote call blocks until clearTempFiles, reached through init,
	 * has run once and reset it.
	 */
	private AtomicBoolean cleaning = new AtomicBoolean(true);
	private final Object lock = new Object();

	public ImageFileCache(Context context) {
		checkConnection(context);
		cacheDir = ImageCache.getDiskCacheDir(context, ".images");
	}

	public void setImageWriter(ImageWriter imageWriter) {
		this.imageWriter = imageWriter;
	}

	/**
	 * Call once after construction; until then no lookup can proceed.
	 */
	public void init() {
		clearTempFiles();
	}

	public void deleteUnusedFiles() {
		try {
			// Keeps the cache and temp files for URLs still being tracked and deletes everything
			// else in cacheDir, other temp files included.
			final HashSet<String> files = downloadTracker.getActiveUrls();
			final HashSet actualFiles = new HashSet<>();
			// Both files of each tracked URL are kept; for a URL whose key is k, that is k.jpg and
			// k.tmp.
			for (String url : files) {
				actualFiles.add(getCacheFile(url).getAbsolutePath());
				actualFiles.add(getTempFile(url).getAbsolutePath());
			}

			// ExcludeFileFilter accepts only the paths outside actualFiles.
			FileUtils.deleteFiles(cacheDir, new ExcludeFileFilter(this, actualFiles));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void onStart() {
	}

	public void onStop() {
	}

	private void clearTempFiles() {
		synchronized (lock) {
			// The flag is raised and cleared inside the same lock, so a reader in getFromRemote
			// cannot pass until the deletion has finished and notifyAll has run.
			cleaning.set(true);
			// A missing directory is created and has nothing to clean. Otherwise the filter
			// matches only names ending in .tmp, which leaves finished .jpg files in place.
			if (!cacheDir.exists()) {
				cacheDir.mkdirs();
			} else {
				try {
					FileUtils.deleteFiles(cacheDir, new TempFileFilter(this));
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			cleaning.set(false);
			// Wakes every thread waiting in getFromRemote so that each one checks cleaning again.
			lock.notifyAll();
		}
	}

	/**
	 * Only logs when there is no active or connecting network; it changes no state and does not
	 * stop construction.
	 */
	private void checkConnection(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		if (info == null || !info.isConnectedOrConnecting()) {
			Logger.e(Tag,  "checkConnection - no connection found");
		}
	}

	/**
	 * Uses the same key as getTempFile, so the two files differ only by extension.
	 */
	public File getCacheFile(String url) {
		String filename = ImageCache.hashKeyForDisk(url);
		return new File(cacheDir, File.separator + filename + ".jpg");
	}

	public File getTempFile(String url) {
		String filename = ImageCache.hashKeyForDisk(url);
		return new File(cacheDir, File.separator + filename + ".tmp");
	}

	private static final String Tag = "HttpQueryWithCache";

	/**
	 * Returns an open stream on the cached image and downloads it first on a miss. It returns null
	 * when writing or renaming fails, or when a caller that lost tryLock finds no cached file yet.
	 * The caller owns the returned stream.
	 */
	public FileInputStream getFromRemote(final String url) {
		Logger.d(Tag,  "HttpQueryWithCache.getFromRemote - " + url);
		long start = System.currentTimeMillis();

		FileInputStream fis = null;

		// wait for cleaning completed
		synchronized (lock) {
			// The loop guards against spurious wakeups. An interrupt is printed and the wait
			// resumes, so the thread leaves only once cleaning is false.
			while (cleaning.get()) {
				try {
					lock.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

		fis = getFromLocal(url);

		if (null == fis) {
			// Only the winner of the per-URL lock writes the file. The finally block always calls
			// finish, so the URL is released even if writing throws.
			if (downloadTracker.tryLock(url)) {
				FileOutputStream fos = null;
				File tmpFile = getTempFile(url);
				boolean download = false;
				try {
					fos = new FileOutputStream(tmpFile);
					download = imageWriter.writeImage(url, fos);
					// Closed before the rename so the temp file holds every byte; the second close
					// in finally is harmless for FileOutputStream.
					fos.close();
					// A failed write returns null at once; download stays false, so finally still
					// deletes the partial temp file.
					if (!download) {
						return fis;
					}
					File cacheFile = getCacheFile(url);
					// renameTo reports failure as false rather than throwing; download then stays
					// false and the temp file is removed below.
					download = tmpFile.renameTo(cacheFile);
					if (download) {
						fis = new FileInputStream(cacheFile);
					} else {
						fis = null;
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					fis = null;
				} catch (IOException e) {
					e.printStackTrace();
					fis = null;
				} finally {
					if (null != fos) {
						try {
							fos.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					// Runs on every path that produced no cache file, including exceptions thrown
					// before download was set.
					if (!download) {
						//noinspection ResultOfMethodCallIgnored
						tmpFile.delete();
					}
					downloadTracker.finish(url);
				}
			} else {
				// Another caller holds this URL, so this one reads whatever is on disk now; it
				// gets null if that download has not finished.
				fis = getFromLocal(url);
			}
			long cost = System.currentTimeMillis() - start;
			Logger.d(Tag,  "HttpQueryWithCache.getFromRemote - " + url + ", cost = " + cost);
		}

		return fis;
	}

	/**
	 * Checks only the .jpg file. A zero-length file is logged and treated as a miss, returning
	 * null just as a missing file does.
	 */
	private FileInputStream getFromLocal(String url) {
		long lastAccessTime = System.currentTimeMillis();

		// Marks the URL on every lookup, whether or not a file exists.
		downloadTracker.markAccessed(url);

		File cachefile = getCacheFile(url);
		FileInputStream fis = null;
		if (cachefile.exists()) {
			if (cachefile.length() == 0) {
				Logger.d(Tag,  "HttpQueryWithCache.getFromLocal - empty");
			} else {
				try {
					fis = new FileInputStream(cachefile);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}
		}

		return fis;
	}
}
