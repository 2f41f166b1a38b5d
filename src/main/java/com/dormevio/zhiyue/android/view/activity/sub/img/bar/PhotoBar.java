/*
 * Footer strip of selected-photo thumbnails. Each addPhoto inflates an item, attaches the draft
 * and a click listener, sizes the item to a quarter of the usable screen width, and loads its
 * thumbnail. The thumbnail comes from bitmapCache when possible, otherwise from the local file at
 * that size or from a remote thumbnail URL. The load callbacks fill bitmapCache keyed by draft
 * path, and recycle frees those bitmaps. Taps are passed on to every registered
 * PhotoClickListener.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.bar;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.url.ImageUrlBuilder;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;
import com.dormevio.zhiyue.android.view.activity.header.ImageSize;
import com.dormevio.zhiyue.android.view.activity.sub.img.PhotoClickListener;
import com.dormevio.zhiyue.android.view.activity.sub.img.holder.PhotoItemHolder;
import com.dormevio.zhiyue.android.view.activity.sub.img.holder.PhotoTagFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PhotoBar {

    private final TrackingImageLoader imageLoader;
    private final Activity activity;
    private final LinearLayout photoHolderLayout;
    private final View footerView;
    /**
     * Listeners are called in registration order by PhotoItemClickListener, which reads this list
     * directly.
     */
    final ArrayList<PhotoClickListener> clickListeners = new ArrayList<PhotoClickListener>(4);
    /**
     * Maps draft path to bitmap. needMax is only the initial capacity. Both load callbacks write
     * to this map.
     */
    final HashMap<String, Bitmap> bitmapCache;
    private final ImageSize imageSize;
    private final ViewGroup.LayoutParams footerLayoutParams;

    public PhotoBar(Activity activity, TrackingImageLoader imageLoader, int needMax) {
        this.activity = activity;
        this.imageLoader = imageLoader;

        // These views must already exist, so the bar has to be built after the activity calls
        // setContentView.
        footerView = activity.findViewById(R.id.footer);
        bitmapCache = new HashMap<String, Bitmap>(needMax);
        photoHolderLayout = (LinearLayout) activity.findViewById(R.id.post_img_holder);
        imageSize = new ImageSize(getSize());
        footerLayoutParams = footerView.getLayoutParams();
    }

    public void addClickListener(PhotoClickListener l) {
        clickListeners.add(l);
    }

    public void recycle() {
        // Entries stay in the map after recycling. loadThumbnail ignores recycled bitmaps, so a
        // later bind loads the image again.
        for (Map.Entry<String, Bitmap> entry : bitmapCache.entrySet()) {
            Bitmap b = entry.getValue();
            if (b != null && !b.isRecycled()) {
                b.recycle();
            }
        }
    }

    /**
     * 添加图片到bar
     */
    public void addPhoto(ImageDraftImpl image) {
        View photoView = createPhotoView();
        PhotoItemHolder photoHolder = (PhotoItemHolder) photoView.getTag();
        photoHolder.setDraft(image);
        // Each item gets its own listener, which carries that item's holder.
        photoHolder.getItemView().setOnClickListener(new PhotoItemClickListener(this, photoHolder));
        photoHolder.getItemView().setLayoutParams(
                new RelativeLayout.LayoutParams(imageSize.getWidth(), imageSize.getHeight()));
        // setPadding takes raw pixels, so this is 8 px on each side whatever the screen density.
        photoView.setPadding(8, 0, 8, 0);
        photoHolderLayout.addView(photoView);
        loadThumbnail(photoView);
    }

    public void removePhoto(ImageDraftImpl image) {
    }

    public void hide() {
        // GONE also removes the footer's space from the layout, not just its drawing.
        footerView.setVisibility(View.GONE);
    }

    public void show() {
        footerView.setVisibility(View.VISIBLE);
    }

    public void onPause() {
        // Removes the thumbnail views but keeps bitmapCache, so drafts added again can hit the
        // cache.
        photoHolderLayout.removeAllViews();
    }

    private View createPhotoView() {
        View photoView = activity.getLayoutInflater().inflate(R.layout.photo_item, null);
        // The holder created here is read back from the tag by addPhoto and loadThumbnail.
        photoView.setTag(PhotoTagFactory.createItemTag(photoView));
        return photoView;
    }

    private int getSize() {
        int maxPixelsForWidth = ((ZhiyueApplication) activity.getApplication()).getModel()
                .getMaxWidthPixels();
        int padding = activity.getResources().getDimensionPixelSize(R.dimen.photo_padding);
        // For example, a width of 1080 with a padding of 20 gives (1080 - 40) / 4 = 260. Integer
        // division drops any remainder.
        int size = maxPixelsForWidth - padding * 2;
        return size / 4;
    }

    private void loadThumbnail(View view) {
        final PhotoItemHolder photoHolder = (PhotoItemHolder) view.getTag();
        photoHolder.getItemView()
                .setLayoutParams(new RelativeLayout.LayoutParams(imageSize.getWidth(), imageSize.getHeight()));

        // Nothing is loaded for an item without a draft.
        if (photoHolder.getDraft() != null) {
            Bitmap cachedBitmap = bitmapCache.get(photoHolder.getDraft().getPath());
            // Uses the cached bitmap only when it exists and has not been recycled.
            if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
                photoHolder.getImage().setImageBitmap(cachedBitmap);
            } else {
                // Local drafts are decoded at item size. Remote drafts get a thumbnail URL built
                // from the path and the same size.
                if (photoHolder.getDraft().isLocal()) {
                    imageLoader.displayImageAtSize(photoHolder.getDraft().getPath(), imageSize.getWidth(),
                            imageSize.getHeight(), photoHolder.getImage(),
                            new LocalThumbCallback(this, photoHolder));
                } else {
                    String mThumbnail = photoHolder.getDraft().getPath();
                    String thumbnailUrl = ImageUrlBuilder.buildThumbnailUrl(mThumbnail, imageSize.getWidth(),
                            imageSize.getHeight());

                    imageLoader.displayImage(thumbnailUrl, photoHolder.getImage(),
                            new RemoteThumbCallback(this, photoHolder));
                }
            }
        }
    }

}
