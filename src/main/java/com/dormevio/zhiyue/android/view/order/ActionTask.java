package com.dormevio.zhiyue.android.view.order;

public class ActionTask {

    public interface ActionCallback {
    }
}
