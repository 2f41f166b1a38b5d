package com.dormevio.zhiyue.android.view.order;

public class ProgressTask {

    public interface ProgressListener {
        void onStarted(String path);
        void onCompleted();
        void onError(String message);
    }
}
