/*
 * Wraps one MediaMetadataRetriever bound to a single file when the object is constructed. Every
 * read goes through that retriever, so release must be the last call made on an instance.
 */
package com.dormevio.zhiyue.android.qncamera.edit;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

/**
 * Reads a video file's duration and frames.
 */
public class BitmapFileLoader {
    private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();

    public BitmapFileLoader(String path) {
        retriever.setDataSource(path);
    }

    /**
     * The first frame, or null when the file has none.
     */
    public Bitmap load() {
        return retriever.getFrameAtTime();
    }

    /**
     * The frame nearest to the given time in milliseconds.
     */
    public Bitmap loadAt(long timeMs) {
        // The retriever takes microseconds, so 1500 ms becomes 1500000. OPTION_CLOSEST_SYNC
        // returns the nearest key frame, so the image can come from a time other than timeMs.
        return retriever.getFrameAtTime(timeMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
    }

    /**
     * The duration in milliseconds, as text.
     */
    public String extractDuration() {
        return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
    }

    public void release() {
        // Errors from release are discarded, so calling this from a finally block cannot replace
        // the original exception.
        try {
            retriever.release();
        } catch (Exception e) {
        }
    }
}
