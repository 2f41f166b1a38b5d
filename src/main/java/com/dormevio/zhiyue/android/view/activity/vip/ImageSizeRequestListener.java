/*
 * Glide request listener that resizes the fragment's level icon once its bitmap has loaded,
 * without changing how Glide shows the result.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.graphics.Bitmap;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dormevio.zhiyue.android.utils.DisplayUtils;

class ImageSizeRequestListener implements RequestListener<String,Bitmap>{

    final UserProfileFragment owner;

    ImageSizeRequestListener(UserProfileFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
        // Returning false lets Glide handle the failure in its usual way.
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
        // Keep the badge 14dp high and scale its width to the image's aspect ratio
        if (resource!=null && resource.getWidth()>0 && resource.getHeight()>0) {
            // Example: a 60x20 bitmap gives ratio 3.0. If 14dp is 42px, the width becomes 126px.
            float ratio = resource.getWidth() * 1.0f / resource.getHeight();
            float targetHeight =  DisplayUtils.dp2px(owner.levelIcon.getContext(),14.0F);
            int targetWidth = (int) (ratio * targetHeight);
            owner.levelIcon.getLayoutParams().width = targetWidth;
        }
        // Returning false lets Glide still set the bitmap on the target. Only the layout width has
        // been changed.
        return false;
    }
}
