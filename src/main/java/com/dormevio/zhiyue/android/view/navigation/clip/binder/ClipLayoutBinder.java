/*
 * Fills a cell's name and description views from the clip and caps each at the cell width, so long
 * text stays within the cell instead of widening it.
 */
package com.dormevio.zhiyue.android.view.navigation.clip.binder;

import android.content.res.Resources;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.navigation.clip.config.ItemSize;
import com.dormevio.zhiyue.android.view.navigation.clip.holder.ClipViewHolder;

/**
 * Writes the clip's name and description into its cell, the text no wider than the cell.
 */
public class ClipLayoutBinder {
    public static void bind(ClipViewHolder holder, ClipMeta meta, ItemSize itemSize, Resources resources) {
        // Either text view may be absent from a cell layout and is then skipped.
        if (holder.nameView != null) {
            holder.nameView.setText(meta.getName());
            holder.nameView.setMaxWidth(itemSize.getWidth());
        }
        if (holder.descView != null) {
            holder.descView.setText(meta.getDesc());
            holder.descView.setMaxWidth(itemSize.getWidth());
        }
    }
}
