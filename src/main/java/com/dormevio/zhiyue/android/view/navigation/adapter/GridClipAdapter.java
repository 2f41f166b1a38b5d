/*
 * Grid version of the indexed adapter. At construction it sets the host's image size to a third of
 * the item width, and it sizes each image view to that size.
 */
package com.dormevio.zhiyue.android.view.navigation.adapter;

import android.widget.ImageView;

import com.dormevio.zhiyue.android.view.navigation.clip.config.ClipAdapterHost;
import com.dormevio.zhiyue.android.view.navigation.clip.config.ItemSize;
import com.dormevio.zhiyue.android.view.navigation.section.ClipSectionSource;

public class GridClipAdapter extends IndexedClipAdapter {
    public GridClipAdapter(ClipAdapterHost host, ClipSectionSource source, int sectionIndex) {
        super(host, source, sectionIndex);
        // This is set before any getView, which passes the host's image size to bindImage. Integer
        // division means an item width of 300 or 301 both give 100.
        host.setImageSize(host.getItemSize().getWidth() / 3);
    }

    @Override
    protected void bindImage(ImageView imageView, ItemSize itemSize) {
        // Skipped when the inflated layout has no image view.
        if (imageView != null && itemSize != null) {
            imageView.getLayoutParams().width = itemSize.getWidth();
            imageView.getLayoutParams().height = itemSize.getHeight();
        }
    }
}
