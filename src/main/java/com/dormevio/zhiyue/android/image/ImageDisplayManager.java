package com.dormevio.zhiyue.android.image;

/**
 * The app's image loader under the name some screens use: its static getInstance() and styles
 * are ImageLoader's.
 */
public class ImageDisplayManager extends ImageLoader {
}
