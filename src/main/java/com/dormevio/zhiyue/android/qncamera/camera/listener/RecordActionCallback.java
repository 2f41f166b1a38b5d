/*
 * Declares the two actions offered after a capture, retake or keep. The implementer decides what
 * each one does.
 */
package com.dormevio.zhiyue.android.qncamera.camera.listener;

/**
 * The two buttons shown once a picture or video has been taken: retake or use it.
 */
public interface RecordActionCallback {

    void cancel();

    void confirm();
}
