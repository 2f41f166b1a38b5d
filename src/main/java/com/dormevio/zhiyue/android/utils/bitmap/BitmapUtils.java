package com.dormevio.zhiyue.android.utils.bitmap;

import android.view.View;

/**
 * BitmapDecoder's bitmaps, and the recycling of the bitmaps that a view tree shows.
 */
public class BitmapUtils extends BitmapDecoder {

    public static void recycle(View view) {
        BitmapRecycler.recycleViews(view);
    }
}
