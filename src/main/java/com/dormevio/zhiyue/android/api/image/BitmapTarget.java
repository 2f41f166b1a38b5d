/*
 * Glide SimpleTarget for Bitmap loads whose onResourceReady keeps nothing, so a load through it
 * holds no reference to the result.
 */
package com.dormevio.zhiyue.android.api.image;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class BitmapTarget extends SimpleTarget<Bitmap> {

    @Override
    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
        // the loaded bitmap is not used
    }
}
