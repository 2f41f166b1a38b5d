/*
 * Image-load callback for a single-image share. On success it puts the loaded file's local path
 * into extras under "imageUrl" and sends the bundle to dispatchQQ with manager.qqShare. On failure
 * it shows a load-error toast.
 */
package com.dormevio.zhiyue.android.utils.share;

import android.os.Bundle;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler.ImageLoadCallback;

import java.io.File;

class ShareImageCallback implements ImageLoadCallback {
    final ShareHelper manager;
    final Bundle extras;

    ShareImageCallback(ShareHelper manager, Bundle extras) {
        this.manager = manager;
        this.extras = extras;
    }

    @Override
    public void onImageLoaded(boolean fe, String url, File f) {
        if (fe) {
            // The value stored is the downloaded file's path, not the remote url argument.
            extras.putString("imageUrl", f.getPath());
            manager.dispatchQQ(manager.qqShare, extras);
        } else {
            ToastUtils.show(manager.context, R.string.error_load_image_fail);
        }
    }
}
