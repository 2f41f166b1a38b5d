/*
 * Offers one fill-parent LayoutParams shape under six names, and fill makes a separate instance
 * for each field.
 */
package com.dormevio.zhiyue.android.utils;

import android.view.ViewGroup;

/**
 * Layout parameters that fill the parent in both directions.
 */
public class LayoutConstants {

    /**
     * Each field is one object for the whole app. A change to its width or height is seen by every
     * view that uses that field.
     */
    public static final ViewGroup.LayoutParams MATCH_PARENT_PARAMS = fill();
    public static final ViewGroup.LayoutParams FILL_PARAMS = fill();
    public static final ViewGroup.LayoutParams DEFAULT_LAYOUT_PARAMS = fill();
    public static final ViewGroup.LayoutParams LAYOUT_PARAMS = fill();
    public static final ViewGroup.LayoutParams FILL_LAYOUT = fill();
    public static final ViewGroup.LayoutParams fillLayoutParams = fill();

    private static ViewGroup.LayoutParams fill() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
