package com.dormevio.zhiyue.android.view.order;

public class ClipDataSource {

    public interface ClipDataCallback {
    }

    public static class ClipLoadingCallback {
    }
}
