/*
 * Runs on the loader's handler to publish scan results. It orders camera albums first, gives the
 * list to the adapter, hides the loading view, and shows a toast when no albums were found.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.album;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ToastUtils;

import java.util.List;

class AlbumDisplayRunnable implements Runnable {
    final AlbumLoadCallback outer;
    final List albums;

    AlbumDisplayRunnable(AlbumLoadCallback outer, List albums) {
        this.outer = outer;
        this.albums = albums;
    }

    @Override
    public void run() {
        outer.loader.adapter.setAlbumList(outer.loader.sortCameraFirst(albums));
        outer.loader.activity.findViewById(R.id.loading_field).setVisibility(View.INVISIBLE);
        // An empty result still hides the loading view above before the toast appears.
        if (albums == null || albums.size() == 0)
            ToastUtils.show(outer.loader.activity, "您的手机没有相册");
    }
}
