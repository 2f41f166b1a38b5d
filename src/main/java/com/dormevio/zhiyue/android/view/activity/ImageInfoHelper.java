/*
 * Declares a callback interface whose single method receives the view that triggered it.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

/**
 * Holds the listener that an image picker tells when its add view is tapped.
 */
public class ImageInfoHelper {

    public interface OnImageInfoChangedListener {
        void onImageSelected(View v);
    }
}
