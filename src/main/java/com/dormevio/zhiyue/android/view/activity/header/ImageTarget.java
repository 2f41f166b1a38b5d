/*
 * Glide target that receives the decoded video frame for a draft preview row and sets it on that
 * row's ImageView. Since it extends SimpleTarget, the bitmap size comes from the request, which
 * DraftPreview overrides to 300x300.
 */
package com.dormevio.zhiyue.android.view.activity.header;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class ImageTarget extends SimpleTarget<Bitmap> {
    final DraftPreview.ImageAdapter adapter;
    final ImageView imageView;

    ImageTarget(DraftPreview.ImageAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        imageView.setImageBitmap(resource);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
    }
}
