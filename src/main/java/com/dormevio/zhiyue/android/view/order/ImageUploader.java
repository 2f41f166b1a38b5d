/*
 * Holds only the UploadCallback interface, which receives the bitmap and either its local path or
 * an error message and exception.
 */
package com.dormevio.zhiyue.android.view.order;

import android.graphics.Bitmap;

/**
 * Callback of the avatar editor for a cropped avatar kept for sending with the profile.
 */
public class ImageUploader {

    public interface UploadCallback {
        void onImageUploaded(Bitmap bitmap, String path, String errorMsg, Exception e);
    }
}
