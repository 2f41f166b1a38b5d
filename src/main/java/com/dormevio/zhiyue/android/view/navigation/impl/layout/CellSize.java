/*
 * Immutable width and height in pixels for one grid cell; the one-argument constructor makes a
 * square.
 */
package com.dormevio.zhiyue.android.view.navigation.impl.layout;

/**
 * The pixel size of one grid cell; a cell given only a width is square.
 */
public class CellSize {
    private final int width;
    private final int height;

    public CellSize(int width) {
        this(width, width);
    }

    public CellSize(int width, int height) {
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
