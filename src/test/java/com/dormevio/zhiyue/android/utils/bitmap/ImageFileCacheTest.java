/*
 * Tests `ImageFileCache` through a fake `ImageWriter`, checking four things. Repeat requests are
 * served from the cache file. A failed download leaves neither a temp nor a cache file. An empty
 * cache file is downloaded again. `init` clears leftover temp files, and `deleteUnusedFiles` keeps
 * the temp file of a running download and the cache file of a URL fetched in this run.
 */
package com.dormevio.zhiyue.android.utils.bitmap;

import android.app.Application;

import com.dormevio.zhiyue.android.utils.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageFileCacheTest {

    /**
     * Every URL the fake writer is asked for, in call order. JUnit makes a new test instance per
     * test, so the list starts empty each time.
     */
    private final List<String> written = new ArrayList<String>();

    private ImageFileCache cache() {
        ImageFileCache cache = new ImageFileCache(RuntimeEnvironment.getApplication());
        cache.setImageWriter(new ImageWriter() {
            // Writes "image of <url>" and reports failure for URLs ending in "/bad", so a failed
            // download still leaves bytes that the cache must discard.
            public boolean writeImage(String url, OutputStream os) {
                written.add(url);
                try {
                    os.write(("image of " + url).getBytes("UTF-8"));
                } catch (IOException e) {
                    return false;
                }
                return !url.endsWith("/bad");
            }
        });
        return cache;
    }

    /**
     * One read of up to 256 bytes, which is enough for these short bodies. An empty stream makes
     * `n` equal -1, and the String constructor then throws.
     */
    private static String read(FileInputStream in) throws IOException {
        byte[] buffer = new byte[256];
        int n = in.read(buffer);
        in.close();
        return new String(buffer, 0, n, "UTF-8");
    }

    @Test
    public void downloadsAreCachedAndFailedOnesLeaveNoFile() throws Exception {
        ImageFileCache cache = cache();
        cache.init();
        String ok = "http://img.test/ok";
        String bad = "http://img.test/bad";

        assertEquals("image of " + ok, read(cache.getFromRemote(ok)));
        // The second request must come from the cache file: `written` shows "ok" only once.
        assertEquals("image of " + ok, read(cache.getFromRemote(ok)));
        assertTrue(cache.getCacheFile(ok).isFile());
        assertFalse(cache.getTempFile(ok).exists());

        assertNull(cache.getFromRemote(bad));
        // A failure is not remembered, so each request calls the writer again and "bad" appears
        // twice in `written`.
        assertNull(cache.getFromRemote(bad));
        assertFalse(cache.getTempFile(bad).exists());
        assertFalse(cache.getCacheFile(bad).exists());

        String empty = "http://img.test/empty";
        // A zero-length cache file counts as missing, so the next request downloads the image
        // again.
        FileUtils.writeFile("", cache.getCacheFile(empty));
        assertEquals("image of " + empty, read(cache.getFromRemote(empty)));
        // Expected writer calls: ok once, bad twice, empty once.
        assertEquals("[" + ok + ", " + bad + ", " + bad + ", " + empty + "]", written.toString());
    }

    @Test
    public void aCleanupWhileAnImageDownloadsKeepsItsTempFileSoTheDownloadSucceeds() throws Exception {
        // This cache is built without the `written` recorder because its writer must call
        // `deleteUnusedFiles` on this same cache in the middle of a download.
        final ImageFileCache cache = new ImageFileCache(RuntimeEnvironment.getApplication());
        cache.setImageWriter(new ImageWriter() {
            public boolean writeImage(String url, OutputStream os) {
                try {
                    os.write("first half, ".getBytes("UTF-8"));
                    // Cleanup runs while half the body sits in the temp file. The download can
                    // only finish with both halves if that file survives.
                    cache.deleteUnusedFiles();
                    os.write("second half".getBytes("UTF-8"));
                } catch (IOException e) {
                    return false;
                }
                return true;
            }
        });
        cache.init();
        String url = "http://img.test/slow";

        assertEquals("first half, second half", read(cache.getFromRemote(url)));
        assertTrue(cache.getCacheFile(url).isFile());
        assertFalse(cache.getTempFile(url).exists());
    }

    @Test
    public void startClearsTempFilesAndCleanupKeepsOnlyFilesInUse() throws Exception {
        ImageFileCache cache = cache();
        String used = "http://img.test/used";
        // Both files are written before `init` so they look like leftovers from an earlier run.
        File leftover = cache.getTempFile("http://img.test/partial");
        File stale = cache.getCacheFile("http://img.test/stale");
        FileUtils.writeFile("part", leftover);
        FileUtils.writeFile("old", stale);

        cache.init();
        assertFalse(leftover.exists());
        // `init` removes temp files only; existing cache files stay until a cleanup.
        assertTrue(stale.exists());

        // The stream is closed before the cleanup. "used" was fetched in this run, so its cache
        // file survives, while "stale" was never requested and is deleted.
        cache.getFromRemote(used).close();
        cache.deleteUnusedFiles();
        assertFalse(stale.exists());
        assertTrue(cache.getCacheFile(used).exists());
    }
}
