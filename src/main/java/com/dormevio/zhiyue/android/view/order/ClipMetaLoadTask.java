package com.dormevio.zhiyue.android.view.order;

public class ClipMetaLoadTask {

    public interface ClipMetaLoadCallback {
    }

    public interface LoadCallback {
    }
}
