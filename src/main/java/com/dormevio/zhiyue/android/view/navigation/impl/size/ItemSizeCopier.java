/*
 * Makes a new ItemSize from only the given one's width, using the one-argument constructor.
 */
package com.dormevio.zhiyue.android.view.navigation.impl.size;

import com.dormevio.zhiyue.android.view.navigation.clip.config.ItemSize;

public class ItemSizeCopier {

    public static ItemSize copy(ItemSize size) {
        return new ItemSize(size.getWidth());
    }

}
