package com.dormevio.zhiyue.android.view.order;

public class ActionMessageTask {

    public static class ActionCallback {
    }
}
