package com.dormevio.zhiyue.android.view.order;

import android.app.Activity;
public class LoadUserTask {
    final Activity activity;

    public LoadUserTask(Activity activity) {
        this.activity = activity;
    }


    public interface LoadUserCallback {
    }
}
