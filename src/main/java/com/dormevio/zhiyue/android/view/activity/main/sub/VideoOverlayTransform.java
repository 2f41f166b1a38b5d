/*
 * Glide bitmap transformation for the video covers in SecondHandViewHolder. It draws the
 * iv_video_open drawable over the loaded bitmap through BitmapUtils.drawOverlay, using the
 * holder's context.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.feed.MixFeedArticleHolder;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapUtils;
import com.dormevio.zhiyue.android.utils.DisplayUtils;

class VideoOverlayTransform extends BitmapTransformation {
    final SecondHandViewHolder holder;

    VideoOverlayTransform(SecondHandViewHolder secondHandViewHolder, Context context) {
        super(context);
        this.holder = secondHandViewHolder;
    }

    @Override
    protected Bitmap transform(BitmapPool pool,
                               Bitmap toTransform, int outWidth, int outHeight) {
        // The pool and the requested outWidth and outHeight are not used; the sizes come from
        // fixed dp values, so at density 3 the frame is 255 px square and the overlay 90 px.
        Bitmap bitmap = BitmapUtils.drawOverlay(holder.context, toTransform, R.drawable.iv_video_open, DisplayUtils.dp2px(holder.context, 85), DisplayUtils.dp2px(holder.context, 85), DisplayUtils.dp2px(holder.context, 30), DisplayUtils.dp2px(holder.context, 30));
        return bitmap;
    }

    @Override
    public String getId() {
        return MixFeedArticleHolder.class.getName();
    }
}
