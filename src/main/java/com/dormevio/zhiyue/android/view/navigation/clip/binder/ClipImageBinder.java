/*
 * Loads one image into a cell's image view through the tracking loader. It prefers the clip's icon
 * URL and falls back to its image URL, and it requests the image at the host's image size rather
 * than the cell size.
 */
package com.dormevio.zhiyue.android.view.navigation.clip.binder;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;
import com.dormevio.zhiyue.android.view.navigation.clip.config.ItemSize;
import com.dormevio.zhiyue.android.view.navigation.clip.holder.ClipViewHolder;

/**
 * Loads the clip's icon, or else its image, into the cell at the image size.
 */
public class ClipImageBinder {
    public static void bind(ClipViewHolder holder, ClipMeta meta, TrackingImageLoader loader, ItemSize imageSize, int style) {
        // Nothing is loaded without an image view or a loader.
        if (holder.img == null || loader == null) {
            return;
        }
        String url = StringUtils.isNotBlank(meta.getIcon()) ? meta.getIcon() : meta.getImage();
        // If both URLs are blank, the image view keeps whatever it showed before, which may be a
        // previous clip's image if the view is reused.
        if (StringUtils.isNotBlank(url)) {
            loader.displayImageWithTracker(url, imageSize.getWidth(), imageSize.getHeight(), holder.img);
        }
    }
}
