/*
 * Events a capture button sends to its owner: a picture request, or a recording's start, its
 * progress updates and two kinds of ending, each ending with its time.
 */
package com.dormevio.zhiyue.android.qncamera.camera.listener;

/**
 * What the capture button reports: a tap takes a picture, a long press records a video.
 */
public interface RecordStateCallback {

    void takePicture();

    void recordStart();

    void recordUpdate(float progress);

    void recordShort(long time);

    void recordEnd(long time);
}
