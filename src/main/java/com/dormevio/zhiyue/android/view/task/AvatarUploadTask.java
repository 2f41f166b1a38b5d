/*
 * Saves the bitmap as a JPEG file in dir on a background thread. It then gives the same four
 * values to both registered callbacks on the main thread.
 */
package com.dormevio.zhiyue.android.view.task;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.FileUtils;
import com.dormevio.zhiyue.android.view.order.ImageUploadTask;
import com.dormevio.zhiyue.android.view.order.ImageUploader;

import java.io.File;

/**
 * Writes a cropped avatar into dir off the main thread, so that the profile screen can send it
 * with its other changes; the callback gets the bitmap and its path, or the failure, on the main
 * thread.
 */
public class AvatarUploadTask extends AsyncTask<Void, Void, Void> {

    final ZhiyueModel zhiyueModel;
    final Bitmap bitmap;
    final File dir;
    ImageUploadTask.ImageUploadCallback callback;
    ImageUploader.UploadCallback uploadCallback;
    String path;
    String errorMsg;
    /**
     * On success path is set and errorMsg and error stay null. A null dir sets errorMsg, a failed
     * save sets error, and in both cases path stays null.
     */
    Exception error;

    public AvatarUploadTask(ZhiyueModel zhiyueModel, Bitmap bitmap, File dir) {
        this.zhiyueModel = zhiyueModel;
        this.bitmap = bitmap;
        this.dir = dir;
    }

    public AvatarUploadTask setCallback(ImageUploadTask.ImageUploadCallback callback) {
        this.callback = callback;
        return this;
    }

    public AvatarUploadTask setCallback(ImageUploader.UploadCallback callback) {
        this.uploadCallback = callback;
        return this;
    }

    @Override
    protected Void doInBackground(Void... params) {
        if (dir == null) {
            errorMsg = "无法保存图片";
            return null;
        }
        try {
            // The millisecond timestamp in the name makes each save a new file, so repeated saves
            // into the same dir overwrite one another only if made in the same millisecond.
            File file = new File(dir, "avatar-" + System.currentTimeMillis() + ".jpg");
            FileUtils.saveBitmap(bitmap, file);
            path = file.getAbsolutePath();
        } catch (Exception e) {
            error = e;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // The two callback types do not exclude each other; when both are set, both fire.
        if (callback != null) {
            callback.onUploaded(bitmap, path, errorMsg, error);
        }
        if (uploadCallback != null) {
            uploadCallback.onImageUploaded(bitmap, path, errorMsg, error);
        }
    }
}
