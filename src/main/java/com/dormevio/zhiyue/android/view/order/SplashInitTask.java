package com.dormevio.zhiyue.android.view.order;

public class SplashInitTask {

    public static class SplashInitResult {
    }

    public interface SplashInitTaskCallback {
    }
}
