package com.dormevio.zhiyue.android.view.activity;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.dormevio.zhiyue.android.view.activity.intent.ImageViewerLauncher.ImageItem;
import com.dormevio.zhiyue.android.view.activity.intent.ImageViewerLauncher.ImageSourceType;

import java.io.File;

/**
 * Loads one viewer page off the main thread: a file or a URL at full size, turned by the item's
 * rotation, then shown in the page's image view. A failed load leaves the page empty.
 */
class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {
    final ImgViewerActivity.ImagePagerAdapter adapter;
    final ImageItem item;
    final ImageView imageView;

    ImageLoadTask(ImgViewerActivity.ImagePagerAdapter adapter, ImageItem item, ImageView imageView) {
        this.adapter = adapter;
        this.item = item;
        this.imageView = imageView;
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        if (item.img == null) {
            return null;
        }
        try {
            Object source = item.sourceType == ImageSourceType.FILE ? new File(item.img) : item.img;
            Bitmap bitmap = Glide.with(imageView.getContext().getApplicationContext()).load(source).asBitmap()
                    .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
            if (bitmap != null && item.rotate != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(item.rotate);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
