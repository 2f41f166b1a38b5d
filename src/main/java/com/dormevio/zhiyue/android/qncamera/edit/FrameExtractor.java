/*
 * A worker thread that opens the video once and samples frames at evenly spaced times. Each frame
 * is scaled, written as a JPEG into outputDir, and the saved path is posted to the handler. The
 * handler receives these messages on its own thread, in time order. stopExtract only sets a flag:
 * frames already in progress may still be written, but no message is sent after the flag is seen.
 */
package com.dormevio.zhiyue.android.qncamera.edit;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Takes count frames spread evenly from start to end of a video, off the main thread, saves each
 * scaled to the thumbnail size in the given folder and sends it to the handler as message 0 with
 * a ThumbnailItem.
 */
public class FrameExtractor extends Thread {
    private final int thumbWidth;
    private final int thumbHeight;
    private final Handler handler;
    private final String videoPath;
    private final String outputDir;
    private final long startMs;
    private final long endMs;
    private final int count;
    /**
     * Written by the caller's thread and read by this worker on each loop pass and before each
     * send, hence volatile.
     */
    private volatile boolean stopped;

    public FrameExtractor(int thumbWidth, int thumbHeight, Handler handler, String videoPath,
            String outputDir, long startMs, long endMs, int count) {
        this.thumbWidth = thumbWidth;
        this.thumbHeight = thumbHeight;
        this.handler = handler;
        this.videoPath = videoPath;
        this.outputDir = outputDir;
        this.startMs = startMs;
        this.endMs = endMs;
        this.count = count;
    }

    public void stopExtract() {
        stopped = true;
    }

    @Override
    public void run() {
        BitmapFileLoader loader = new BitmapFileLoader(videoPath);
        try {
            // Integer division truncates. With 0..10001 ms and count 10, step is 1000, giving
            // times 0, 1000, …, 9000, so the end time itself is never sampled. With count 0, step
            // is 0 and the loop does not run.
            long step = count > 0 ? (endMs - startMs) / count : 0;
            for (int i = 0; i < count && !stopped; i++) {
                long time = startMs + i * step;
                Bitmap frame = loader.loadAt(time);
                // A missing frame is skipped rather than retried, so fewer than count messages may
                // arrive.
                if (frame == null) {
                    continue;
                }
                Bitmap thumb = Bitmap.createScaledBitmap(frame, thumbWidth, thumbHeight, false);
                // createScaledBitmap can hand back the same bitmap when the size already matches.
                // Recycling it in that case would destroy the thumbnail.
                if (thumb != frame) {
                    frame.recycle();
                }
                String path = save(thumb, time);
                thumb.recycle();
                // Checking the flag again stops late messages after stopExtract, although the file
                // may already exist on disk.
                if (path != null && !stopped) {
                    handler.sendMessage(Message.obtain(handler, 0, new ThumbnailItem(time, path)));
                }
            }
        } finally {
            // The loader is released in finally, so its resources are freed on early stop or on a
            // runtime error.
            loader.release();
        }
    }

    private String save(Bitmap bitmap, long time) {
        // The file is named after the frame time in ms, for example 3000.jpg.
        File file = new File(outputDir, time + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                }
            }
        }
    }
}
