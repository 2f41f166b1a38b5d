/*
 * Image-load callback for the zone share. On success it wraps the loaded file's path in a
 * one-element list under "imageUrl" and sends extras to dispatchQZone with manager.qqShare. On
 * failure it shows a load-error toast.
 */
package com.dormevio.zhiyue.android.utils.share;

import android.os.Bundle;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler.ImageLoadCallback;

import java.io.File;
import java.util.ArrayList;

class ShareImageListCallback implements ImageLoadCallback {
    final ShareHelper manager;
    final Bundle extras;

    ShareImageListCallback(ShareHelper manager, Bundle extras) {
        this.manager = manager;
        this.extras = extras;
    }

    @Override
    public void onImageLoaded(boolean fe, String url, File f) {
        if (fe) {
            ArrayList<String> imageUrl = new ArrayList<>();
            imageUrl.add(f.getPath());
            // Uses the same key as the single-image callback but stores a string list, so readers
            // must use getStringArrayList.
            extras.putStringArrayList("imageUrl", imageUrl);
            manager.dispatchQZone(manager.qqShare, extras);
        } else {
            ToastUtils.show(manager.context, R.string.error_load_image_fail);
        }
    }
}
