/*
 * Immutable pair of a frame time in milliseconds and a saved image path.
 */
package com.dormevio.zhiyue.android.qncamera.edit;

/**
 * One strip thumbnail: the time of its frame and the file it was saved to.
 */
public class ThumbnailItem {
    public final long timeMs;
    public final String path;

    public ThumbnailItem(long timeMs, String path) {
        this.timeMs = timeMs;
        this.path = path;
    }
}
