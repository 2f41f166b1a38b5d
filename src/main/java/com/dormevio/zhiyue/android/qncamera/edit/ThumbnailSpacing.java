/*
 * Adds space only at the two ends of the thumbnail strip. Nothing is added between items.
 */
package com.dormevio.zhiyue.android.qncamera.edit;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves space before the first and after the last of count thumbnails, so the strip lines up
 * with the range bar.
 */
public class ThumbnailSpacing extends RecyclerView.ItemDecoration {
    private final int space;
    private final int count;

    public ThumbnailSpacing(int space, int count) {
        this.space = space;
        this.count = count;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // count must match the number of items: with count 10, position 0 gets left space and
        // position 9 gets right space. A single item gets both.
        int position = parent.getChildAdapterPosition(view);
        outRect.left = position == 0 ? space : 0;
        outRect.right = position == count - 1 ? space : 0;
    }
}
