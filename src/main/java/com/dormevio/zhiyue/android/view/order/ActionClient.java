package com.dormevio.zhiyue.android.view.order;

public class ActionClient {

    public interface ActionCallback {
    }
}
