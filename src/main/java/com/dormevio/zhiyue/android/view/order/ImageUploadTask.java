package com.dormevio.zhiyue.android.view.order;

public class ImageUploadTask {

    public interface ImageUploadCallback {
    }

    public interface ImageUploadListener {
    }
}
