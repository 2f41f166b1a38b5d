package com.dormevio.zhiyue.android.view.order;

public class ProgressTask {

    public interface ProgressListener {
    }
}
