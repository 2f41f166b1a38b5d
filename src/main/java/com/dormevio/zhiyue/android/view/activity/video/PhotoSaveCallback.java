/*
 * Handles the frame that RecordStateListener.takePicture requested from the recorder. Any earlier
 * file at capturedFramePath is deleted before the new one is written, and ShowPhotoRunnable is
 * queued only after the stream is closed, so the file is complete when it is displayed.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.graphics.Bitmap;

import com.qiniu.pili.droid.shortvideo.PLCaptureFrameListener;
import com.qiniu.pili.droid.shortvideo.PLVideoFrame;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a captured preview frame to the activity's capturedFramePath as JPEG and then shows it on the UI
 * thread.
 */
class PhotoSaveCallback implements PLCaptureFrameListener {
    final RecordStateListener owner;

    PhotoSaveCallback(RecordStateListener owner) {
        this.owner = owner;
    }

    @Override
    public void onFrameCaptured(PLVideoFrame frame) {
        // On a null frame or an IO exception nothing is queued, so pendingPath stays unset and
        // captureLayout stays disabled, as takePicture left it.
        if (frame != null) {
            try {
                File file = new File(owner.activity.capturedFramePath);
                if (file.exists()) {
                    file.delete();
                }
                FileOutputStream fos = new FileOutputStream(new File(owner.activity.capturedFramePath));
                // Quality 100 is the highest JPEG setting.
                frame.toBitmap().compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.close();
                owner.activity.runOnUiThread(new ShowPhotoRunnable(this));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
