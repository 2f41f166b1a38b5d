package com.dormevio.zhiyue.android.view.order;

public class FollowManager {

    public static abstract class FollowActionCallback {
    }

    public static abstract class FollowCallback {
    }
}
