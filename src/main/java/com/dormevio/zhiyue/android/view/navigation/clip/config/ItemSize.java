/*
 * Immutable width and height in pixels, used for both cell sizes and image sizes; the one-argument
 * constructor makes a square.
 */
package com.dormevio.zhiyue.android.view.navigation.clip.config;

/**
 * The pixel size of one menu item; an item given only a width is square.
 */
public class ItemSize {
    private final int width;
    private final int height;

    public ItemSize(int width) {
        this(width, width);
    }

    public ItemSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
