/*
 * An image load callback that does nothing, used where the loader needs a callback but the loaded
 * bitmap needs no further handling.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.graphics.Bitmap;

import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;

final class EmptyImageLoadCallback extends BitmapRecycler.ImageLoadTask.BitmapLoadCallback {
    @Override
    public void onLoadFinished(BitmapRecycler.ImageLoadTask imageLoadTask, Bitmap bitmap) {

    }
}
