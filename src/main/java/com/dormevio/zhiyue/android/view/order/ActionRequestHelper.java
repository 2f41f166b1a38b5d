package com.dormevio.zhiyue.android.view.order;

public class ActionRequestHelper {

    public interface ActionCallback {
    }
}
