/*
 * Glide bitmap transform used for local video rows in the draft preview. It draws the
 * iv_video_open drawable over the frame through BitmapUtils.drawOverlay, passing fixed sizes
 * instead of outWidth and outHeight, and it does not use the bitmap pool.
 */
package com.dormevio.zhiyue.android.view.activity.header;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapUtils;
import com.dormevio.zhiyue.android.view.activity.VideoOverlayTransformation;

class VideoPlayOverlayTransform extends BitmapTransformation {
    final DraftPreview.ImageAdapter adapter;

    VideoPlayOverlayTransform(DraftPreview.ImageAdapter adapter, Context context) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return BitmapUtils.drawOverlay(adapter.draftPreview.activity, toTransform, R.drawable.iv_video_open, 300, 300, 80, 80);
    }

    /**
     * Glide uses this id in its cache key, so results share a key with any other transform that
     * returns this class name.
     */
    @Override
    public String getId() {
        return VideoOverlayTransformation.class.getName();
    }
}
