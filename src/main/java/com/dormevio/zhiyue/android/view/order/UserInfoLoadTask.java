package com.dormevio.zhiyue.android.view.order;

public class UserInfoLoadTask {

    public interface LoadCallback {
    }

    public interface UserInfoCallback {
    }

    public interface UserInfoLoadCallback {
    }
}
