/*
 * Size holder whose constructor sets width and height to the same value, so it always describes a
 * square.
 */
package com.dormevio.zhiyue.android.view.activity.header;

public class ImageSize
{
    private int width;
    private int height;

    public ImageSize(int size)
    {
        this.width = size;
        this.height = size;
    }

    public int getWidth()
    {
        return width;
    }

    public int getHeight()
    {
        return height;
    }

}
