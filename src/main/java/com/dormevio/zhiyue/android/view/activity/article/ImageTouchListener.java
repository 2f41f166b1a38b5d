/*
 * Passes a single tap on a zoomable gallery image to the activity's gotoImgOnClick with the tapped
 * ImageView, so taps on every page reach one activity handler.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.widget.ImageView;

import com.dormevio.zhiyue.android.view.widget.imagezoom.ImageViewTouch;

class ImageTouchListener implements ImageViewTouch.SingleTapListener {
    final ArticleGallaryActivity.ImagePagerAdapter owner;
    final ImageView imageView;

    ImageTouchListener(ArticleGallaryActivity.ImagePagerAdapter owner, ImageView imageView) {
        this.owner = owner;
        this.imageView = imageView;
    }

    @Override
    public void onSingleTap() {
        owner.activity.gotoImgOnClick(imageView);
    }
}
