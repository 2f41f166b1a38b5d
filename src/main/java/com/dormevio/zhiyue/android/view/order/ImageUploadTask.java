/*
 * Saves a bitmap as a timestamped JPEG in dir and uploads it through ImageUploadFactory; if the
 * upload is accepted, passes the returned message to updateUserAvatar. The outcome is held in
 * three fields, errorMsg, avatarUrl and error, which onPostExecute hands together to the listener;
 * at most one of them is set. setCallback must be called before execute.
 */
package com.dormevio.zhiyue.android.view.order;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.ResultMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.FileUtils;
import com.dormevio.zhiyue.android.utils.upload.ImageUploadFactory;

import java.io.File;

/**
 * Writes the cropped avatar into dir, uploads it and makes it the user's avatar, off the main
 * thread; the listener gets the bitmap, an error message or the new avatar, and any exception on
 * the main thread.
 */
public class ImageUploadTask extends AsyncTask<Void, Void, Void> {

    final ZhiyueModel zhiyueModel;
    final Bitmap bitmap;
    final File dir;
    ImageUploadListener listener;
    String errorMsg;
    String avatarUrl;
    Exception error;

    public ImageUploadTask(ZhiyueModel zhiyueModel, Bitmap bitmap, File dir) {
        this.zhiyueModel = zhiyueModel;
        this.bitmap = bitmap;
        this.dir = dir;
    }

    /**
     * The first-run guide's form; its flag is false there and the upload is the same.
     */
    public ImageUploadTask(ZhiyueModel zhiyueModel, Bitmap bitmap, File dir, boolean fromSettings) {
        this(zhiyueModel, bitmap, dir);
    }

    public ImageUploadTask setCallback(ImageUploadListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            // The millisecond timestamp gives each attempt its own file; for example, a time of
            // 1234 gives avatar-1234.jpg.
            File file = new File(dir, "avatar-" + System.currentTimeMillis() + ".jpg");
            FileUtils.saveBitmap(bitmap, file);
            // On code 0 the upload's message text is the value passed to updateUserAvatar and, if
            // that update succeeds, the value kept as avatarUrl.
            ActionMessage message = new ImageUploadFactory(zhiyueModel).upload(file.getAbsolutePath(), 0);
            if (message == null) {
                errorMsg = "上传结果返回为空";
            } else if (message.getCode() != 0) {
                errorMsg = message.getMessage();
            } else {
                ResultMessage result = zhiyueModel.updateUserAvatar(message.getMessage());
                // The two server steps fail separately: a refused upload takes the upload's
                // message, a refused avatar update takes the ResultMessage's, and a null at either
                // step takes the fixed empty-result text.
                if (result == null || result.getResult() != 0) {
                    errorMsg = result == null ? "上传结果返回为空" : result.getMessage();
                } else {
                    avatarUrl = message.getMessage();
                }
            }
        } catch (Exception e) {
            // An exception leaves errorMsg and avatarUrl null, so the listener sees only e.
            error = e;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (listener != null) {
            listener.onUploadResult(bitmap, errorMsg, avatarUrl, error);
        }
    }

    /**
     * Saving the cropped avatar for a screen that sends it later: the local path, or an error.
     */
    public interface ImageUploadCallback {
        void onUploaded(Bitmap bitmap, String path, String errorMsg, Exception e);
    }

    /**
     * The uploaded avatar; screens implement it as onUploadResult or as onImageUploaded.
     */
    public interface ImageUploadListener {
        /**
         * Screens override either name; if they override neither, the result is dropped.
         */
        default void onUploadResult(Bitmap bitmap, String errorMsg, String avatarUrl, Exception e) {
            onImageUploaded(bitmap, errorMsg, avatarUrl, e);
        }

        default void onImageUploaded(Bitmap bitmap, String errorMsg, String avatarUrl, Exception e) {
        }
    }
}
