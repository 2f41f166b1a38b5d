/*
 * Shows a gallery image once its bitmap loads: a non-null bitmap hides the placeholder and is set
 * on the ImageView, while a null bitmap leaves the placeholder showing.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;

class GalleryBitmapCallback extends BitmapRecycler.ImageLoadTask.BitmapLoadCallback {
    final ArticleGallaryActivity.ImagePagerAdapter owner;
    final View placeholder;
    final ImageView imageView;

    GalleryBitmapCallback(ArticleGallaryActivity.ImagePagerAdapter owner, View placeholder, ImageView imageView) {
        this.owner = owner;
        this.placeholder = placeholder;
        this.imageView = imageView;
    }

    @Override
    public void onLoadFinished(BitmapRecycler.ImageLoadTask loadTask, Bitmap bitmap) {
        if (bitmap != null) {
            placeholder.setVisibility(View.GONE);
            imageView.setImageBitmap(bitmap);
            // In landscape the view is sized to the display's heightPixels and keeps the bitmap's
            // aspect ratio; for example, a height of 1080 and an 800x600 bitmap give 1080 wide by
            // 810 high.
            if (owner.activity.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                int width = owner.activity.displayMetrics.heightPixels;
                imageView.getLayoutParams().width = width;
                imageView.getLayoutParams().height = (int) (width * (((float) bitmap.getHeight()) / bitmap.getWidth()));
            }
        }
    }
}
