/*
 * List version of the indexed adapter whose image views keep their inflated size, because
 * bindImage does nothing. All other view building comes from the base class.
 */
package com.dormevio.zhiyue.android.view.navigation.adapter;

import android.widget.ImageView;

import com.dormevio.zhiyue.android.view.navigation.clip.config.ClipAdapterHost;
import com.dormevio.zhiyue.android.view.navigation.clip.config.ItemSize;
import com.dormevio.zhiyue.android.view.navigation.section.ClipSectionSource;

public class ListClipAdapter extends IndexedClipAdapter {
    public ListClipAdapter(ClipAdapterHost host, ClipSectionSource source, int sectionIndex) {
        super(host, source, sectionIndex);
    }

    @Override
    protected void bindImage(ImageView imageView, ItemSize itemSize) {
    }
}
