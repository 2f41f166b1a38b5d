/*
 * Receives the bitmap that Glide loads for a video cover in SecondHandViewHolder.bindArticle and,
 * once it is ready, puts it into that holder's image1View.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class DetailImageTarget extends SimpleTarget<Bitmap> {
    final SecondHandViewHolder holder;

    DetailImageTarget(SecondHandViewHolder secondHandViewHolder) {
        this.holder = secondHandViewHolder;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        holder.image1View.setImageBitmap(resource);
    }
}
