/*
 * Glide listener for the remote splash image. Only once the image has loaded does it save the
 * splash URL, width, height and time, plus the link, into the current app's user settings, so
 * nothing is saved for an image that failed.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.graphics.Bitmap;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dormevio.zhiyue.android.api.model.meta.AppResource;
import com.dormevio.zhiyue.android.utils.JsonSerializer;

class SplashGlideListener implements RequestListener<String, Bitmap> {
    final SplashActivityBase splashActivity;
    final AppResource appResource;

    SplashGlideListener(SplashActivityBase splashActivityBase, AppResource appResource) {
        this.splashActivity = splashActivityBase;
        this.appResource = appResource;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
        this.splashActivity.instance.getCurrentApp().getUserSettings().saveSplash(this.appResource.getSplash(), this.appResource.getSplashWidth(), this.appResource.getSplashHeight(), this.appResource.getSplashTime());
        try {
            // A missing link is stored as an empty string; otherwise the link is serialized to
            // JSON.
            this.splashActivity.instance.getCurrentApp().getUserSettings().setSplashLink(this.appResource.getSplashLink() != null ? JsonSerializer.toJson(this.appResource.getSplashLink()) : "");
        } catch (Exception e) {
            // Failures while storing the splash link are ignored.
        }
        // Returning false lets Glide deliver the bitmap to the target as usual.
        return false;
    }

    @Override
    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
        // A failure saves nothing and returns false, which leaves Glide's default failure handling
        // in place.
        return false;
    }
}
