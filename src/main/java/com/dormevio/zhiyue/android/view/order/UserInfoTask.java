package com.dormevio.zhiyue.android.view.order;

public class UserInfoTask {

    public interface LoadCallback {
    }
}
