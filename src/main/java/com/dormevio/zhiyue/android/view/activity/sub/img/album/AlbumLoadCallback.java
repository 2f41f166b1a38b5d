/*
 * Receives the finished scan and posts AlbumDisplayRunnable to the loader's handler, so the
 * adapter is updated on that handler's thread.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.album;

import java.util.List;

class AlbumLoadCallback implements AlbumScanTask.AlbumScanListener {
    final AlbumLoader loader;

    AlbumLoadCallback(AlbumLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onScanFinished(List<AlbumInfo> albums) {
        loader.handler.post(new AlbumDisplayRunnable(this, albums));
    }
}
