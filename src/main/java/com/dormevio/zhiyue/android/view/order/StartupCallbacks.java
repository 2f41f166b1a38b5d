package com.dormevio.zhiyue.android.view.order;

public class StartupCallbacks {

    public interface AppStartupCallback {
    }
}
