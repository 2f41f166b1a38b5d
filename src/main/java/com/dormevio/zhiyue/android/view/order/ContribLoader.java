package com.dormevio.zhiyue.android.view.order;

public class ContribLoader {

    public interface ContribLoadCallback {
    }

    public static class ContribLoadResult {
    }
}
