/*
 * Glide request listener that, once the bitmap for one image view has loaded, shows it and stacks
 * an extra overlay view on the owning AgreeImagesLayout. Each successful load adds one new child
 * built from the stored layout params, while a failed load falls through to Glide's default
 * handling.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.graphics.Bitmap;
import android.widget.LinearLayout;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class AgreeImageLoadListener implements RequestListener<String, Bitmap> {
    final RoundImageView imageView;
    final LinearLayout.LayoutParams layoutParams;
    final AgreeImagesLayout agreeImagesLayout;

    AgreeImageLoadListener(AgreeImagesLayout agreeImagesLayout, RoundImageView imageView, LinearLayout.LayoutParams layoutParams) {
        this.agreeImagesLayout = agreeImagesLayout;
        this.imageView = imageView;
        this.layoutParams = layoutParams;
    }

    @Override
    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
        // Returning false lets Glide run its usual failure handling on the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap>
            target, boolean isFromMemoryCache, boolean isFirstResource) {
        // The bitmap is set here by hand, and returning true below tells Glide the target is
        // already updated, so it does not set the bitmap again.
        imageView.setImageBitmap(resource);
        RoundImageView spotImageView = new RoundImageView(agreeImagesLayout.mContext);
        spotImageView.setLayoutParams(layoutParams);
        agreeImagesLayout.drawSpotOverlay(imageView, spotImageView);
        agreeImagesLayout.addView(spotImageView);
        return true;
    }
}
