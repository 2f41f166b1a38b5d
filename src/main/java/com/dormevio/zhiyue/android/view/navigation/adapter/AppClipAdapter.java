/*
 * Adapter over one flat ClipMetaList that builds its views through the base class. Replacing the
 * list calls notifyDataSetChanged, which empties the base's view cache so the views are rebuilt
 * for the new list. A null list counts as empty.
 */
package com.dormevio.zhiyue.android.view.navigation.adapter;

import android.widget.ImageView;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.view.navigation.clip.config.ClipAdapterHost;
import com.dormevio.zhiyue.android.view.navigation.clip.config.ItemSize;

public class AppClipAdapter extends ClipAdapterBase {
    private ClipMetaList appClips;

    public AppClipAdapter(ClipAdapterHost host, ClipMetaList clipMetaList) {
        super(host);
        this.appClips = clipMetaList;
    }

    public void setAppClips(ClipMetaList clipMetaList) {
        this.appClips = clipMetaList;
        notifyDataSetChanged();
    }

    @Override
    public ClipMeta getClipMeta(int position) {
        // No null check here. getView only asks for positions below getCount, which is 0 for a
        // null list.
        return this.appClips.get(position);
    }

    /**
     * Does nothing, so image views keep their inflated size.
     */
    @Override
    protected void bindImage(ImageView imageView, ItemSize itemSize) {
    }

    @Override
    public int getCount() {
        return this.appClips == null ? 0 : this.appClips.size();
    }

    @Override
    public Object getItem(int position) {
        return this.appClips == null ? null : this.appClips.get(position);
    }
}
