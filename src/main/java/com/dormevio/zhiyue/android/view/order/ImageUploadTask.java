package com.dormevio.zhiyue.android.view.order;

import android.graphics.Bitmap;

public class ImageUploadTask {

    public interface ImageUploadCallback {
        void onUploaded(Bitmap bitmap, String imageId, String url, Exception e);
    }

    public interface ImageUploadListener {
        void onUploadResult(Bitmap bitmap, String imageId, String url, Exception e);
    }
}
