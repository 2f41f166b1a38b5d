package com.dormevio.zhiyue.android.view.order;

public class ActionDispatcher {

    public interface ActionCallback {
    }

    public interface ActionGateCallback {
    }

    public interface ActionListener {
    }

    public interface LoadCallback {
    }

    public interface VendorListener {
    }
}
