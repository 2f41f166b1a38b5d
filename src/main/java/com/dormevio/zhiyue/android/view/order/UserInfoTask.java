package com.dormevio.zhiyue.android.view.order;

import android.app.Activity;
public class UserInfoTask {
    final Activity activity;

    public UserInfoTask(Activity activity) {
        this.activity = activity;
    }


    public interface LoadCallback {
    }
}
