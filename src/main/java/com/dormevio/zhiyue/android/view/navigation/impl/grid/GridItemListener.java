/*
 * Callback for a tapped grid cell, receiving the cell's clip and its position.
 */
package com.dormevio.zhiyue.android.view.navigation.impl.grid;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;

/**
 * Told when a cell of a menu grid is tapped.
 */
public interface GridItemListener {
    void onItemClick(ClipMeta clip, int position);
}
