/*
 * Runs on the view's handler to show view.bitmap, the latest frame set by playback, skipping a
 * null or recycled bitmap.
 */
package com.dormevio.zhiyue.android.view.widget;

/**
 * 更新 GifFrame
 */
class GifFrameUpdater implements Runnable {

    final GifDecoderView view;

    GifFrameUpdater(GifDecoderView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (null != view.bitmap && !view.bitmap.isRecycled()) {
            view.setImageBitmap(view.bitmap);
        }
    }
}
