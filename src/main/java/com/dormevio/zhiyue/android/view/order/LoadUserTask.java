package com.dormevio.zhiyue.android.view.order;

public class LoadUserTask {

    public interface LoadUserCallback {
    }
}
