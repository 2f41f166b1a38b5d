/*
 * Adapter that reads clips for one section from a ClipSectionSource. The count, the items and the
 * clip meta all go through the fixed section index, and subclasses only decide how images are
 * sized.
 */
package com.dormevio.zhiyue.android.view.navigation.adapter;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.navigation.clip.config.ClipAdapterHost;
import com.dormevio.zhiyue.android.view.navigation.section.ClipSectionSource;

public abstract class IndexedClipAdapter extends ClipAdapterBase {
    private final ClipSectionSource source;
    private final int sectionIndex;

    public IndexedClipAdapter(ClipAdapterHost host, ClipSectionSource source, int sectionIndex) {
        super(host);
        this.source = source;
        this.sectionIndex = sectionIndex;
    }

    @Override
    public ClipMeta getClipMeta(int position) {
        // getItem returns this same clip, so both views of an item match.
        return this.source.getClip(this.sectionIndex, position);
    }

    @Override
    public int getCount() {
        // The count comes straight from the source, so the adapter holds no copy of the clips.
        return this.source.getClipCount(this.sectionIndex);
    }

    @Override
    public Object getItem(int position) {
        return this.source.getClip(this.sectionIndex, position);
    }
}
