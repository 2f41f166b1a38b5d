/*
 * Loads the bitmap for one image viewer page through Glide and puts it into that page's ImageView,
 * rotating it first when the item asks for it.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.dormevio.zhiyue.android.view.activity.intent.ImageViewerLauncher.ImageItem;
import com.dormevio.zhiyue.android.view.activity.intent.ImageViewerLauncher.ImageSourceType;

import java.io.File;

/**
 * Loads one viewer page: a file or a URL at full size, decoded by Glide on its own threads (so no
 * app task waits on it), turned by the item's rotation, then shown in the page's image view. A
 * failed load leaves the page empty.
 */
class ImageLoadTask {
    final ImgViewerActivity.ImagePagerAdapter adapter;
    final ImageItem item;
    final ImageView imageView;

    ImageLoadTask(ImgViewerActivity.ImagePagerAdapter adapter, ImageItem item, ImageView imageView) {
        this.adapter = adapter;
        this.item = item;
        this.imageView = imageView;
    }

    void execute(String... params) {
        // With no image path or URL nothing is requested, and the view keeps whatever it showed.
        if (item.img == null) {
            return;
        }
        // File items are loaded as a File, others as the string itself.
        Object source = item.sourceType == ImageSourceType.FILE ? new File(item.img) : item.img;
        // Using the application context keeps the request from being tied to the activity's
        // lifecycle, and SIZE_ORIGINAL asks Glide for the full decoded size.
        Glide.with(imageView.getContext().getApplicationContext()).load(source).asBitmap()
                .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                        // rotate is in degrees, as Matrix.postRotate takes it; for example, 90
                        // turns a 400 by 300 bitmap into 300 by 400. A new filtered bitmap is
                        // created and shown in place of the decoded one.
                        if (item.rotate != 0) {
                            Matrix matrix = new Matrix();
                            matrix.postRotate(item.rotate);
                            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                                    matrix, true);
                        }
                        imageView.setImageBitmap(bitmap);
                    }
                });
    }
}
