/*
 * Declares the callback type that receives an image count before and after each change.
 */
package com.dormevio.zhiyue.android.view.activity;

/**
 * Holds the listener that an image picker tells of each change of its image count.
 */
public class ImageCountHelper {

    public interface ImageCountChangeListener {
        void onCountChanged(int oldCount, int newCount);
    }
}
