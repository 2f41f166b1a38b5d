/*
 * Shows a list of image URLs as a grid of fixed-size square thumbnails inside a root view. The
 * constructor finds the grid and works out the thumbnail size from the screen density. setImages
 * then either hides the grid or gives it a new ImageAdapter. That adapter's getView makes or
 * reuses an ImageView and loads the URL into it.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;
import com.dormevio.zhiyue.android.view.widget.GridViewForEmbed;

public class ImageGridHelper {

    public ImageGridHelper(View rootView, Context context,
                           TrackingImageLoader imageLoader, ZhiyueApplication application) {
        holder.gridView = (GridViewForEmbed) rootView.findViewById(R.id.lay_images);
        // Converts 94 density-independent pixels to pixels, e.g. density 2.0 gives 188 and 1.5
        // gives 141. The context must be an Activity whose application is a ZhiyueApplication, or
        // these casts throw.
        imageSize = (int) (94 * ((ZhiyueApplication) ((Activity) context).getApplication()).getDisplayMetrics().density);
        this.context = context;
        this.imageLoader = imageLoader;
        this.application = application;
        this.displayMetrics = application.getSystemManagers().getDisplayMetrics();
    }

    ImageGridHolder holder = new ImageGridHolder();
    Context context;
    TrackingImageLoader imageLoader;
    ZhiyueApplication application;
    DisplayMetrics displayMetrics;
    int imageSize;

    /**
     * 设置图片
     */
    public void setImages(String[] images) {
        // Null and empty arrays both hide the grid. Any other array replaces the adapter, so
        // earlier images are dropped.
        if (images != null && images.length > 0) {
            holder.gridView.setVisibility(View.VISIBLE);

            holder.gridView.setAdapter(new ImageAdapter(images));
        } else {
            holder.gridView.setVisibility(View.GONE);
        }
    }

    public class ImageGridHolder {
        GridViewForEmbed gridView;
    }

    class ImageAdapter extends BaseAdapter {

        String[] images;

        public ImageAdapter(String[] images) {
            this.images = images;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Object getItem(int position) {
            return images[position];
        }

        @Override
        public int getCount() {
            return images.length;
        }

        @Override
        public View getView(int position, View v, ViewGroup parent) {
            ImageView imageView = null;
            // Recycled views are reused as is, since every view this adapter returns is an
            // ImageView.
            if (v == null) {
                imageView = createImageView();
            } else {
                imageView = (ImageView) v;
            }
            // Each call reloads the URL for this position into the view, so a reused view shows
            // the new position's image.
            ImageLoader.getInstance().displayUrlTinyDefault(images[position],
                    imageView);
            return imageView;
        }

        public ImageView createImageView() {
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(imageSize,
                    imageSize);
            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(lp);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setFocusable(false);
            return imageView;
        }

    }

}
