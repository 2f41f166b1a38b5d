/*
 * Sets only the visibility of a cell's description line: it is shown when the menu enables
 * descriptions and the clip's description is not blank.
 */
package com.dormevio.zhiyue.android.view.navigation.clip.binder;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.navigation.clip.holder.ClipViewHolder;

/**
 * Shows the description line only when the menu shows descriptions and the clip has one.
 */
public class ClipDecorBinder {
    public static void bind(ClipViewHolder holder, ClipMeta meta, boolean showDesc, int style) {
        // Cells whose layout has no description view are left untouched.
        if (holder.descView != null) {
            holder.descView.setVisibility(showDesc && StringUtils.isNotBlank(meta.getDesc()) ? View.VISIBLE : View.GONE);
        }
    }
}
