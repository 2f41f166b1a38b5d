/*
 * Turns downloader progress into percent steps on a DownloadTask, publishing only in jumps of ten
 * points or more.
 */
package com.dormevio.zhiyue.android.update;

import com.dormevio.zhiyue.android.utils.http.ContentDownloader;

class ProgressListener implements ContentDownloader.DownloadListener {
    final DownloadUpdate.DownloadTask owner;

    ProgressListener(DownloadUpdate.DownloadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onProgress(int size, int total) {
        owner.total = size;
        // The second argument is taken over the first; e.g. (2000, 500) gives 25, which publishes
        // only if lastPercent is 15 or lower.
        int percent = (int) (100L * total / size);
        // only publish when progress advanced by at least ten percent
        if (percent >= owner.lastPercent + 10) {
            owner.lastPercent = percent;
            owner.publishProgress(owner.lastPercent);
        }
    }
}
