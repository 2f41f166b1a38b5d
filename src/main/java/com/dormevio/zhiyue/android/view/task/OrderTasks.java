package com.dormevio.zhiyue.android.view.task;

public class OrderTasks {

    public interface LikeStatusCallback {
    }
}
