/*
 * Glide request listener for the cropped image URI.
 */
package com.dormevio.zhiyue.android.view.fragment;

import android.graphics.Bitmap;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Listener which starts the avatar upload once the image is loaded.
 *
 */
class PortraitLoadListener implements RequestListener<String, Bitmap> {
    final FragmentGuidePortrait portrait;

    PortraitLoadListener(FragmentGuidePortrait portrait) {
        this.portrait = portrait;
    }

    /**
     * Returning false leaves failure handling to Glide; no upload starts and nothing is shown
     * here.
     */
    @Override
    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
        return false;
    }

    /**
     * Returning false after starting the upload still lets Glide deliver the bitmap to its target.
     */
    @Override
    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
        portrait.uploadAvatar(resource);
        return false;
    }
}
