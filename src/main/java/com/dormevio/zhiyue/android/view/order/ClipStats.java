package com.dormevio.zhiyue.android.view.order;

public class ClipStats {

    public static class ClipEvent {
    }

    public enum Source {
        VIP_CENTER
    }
}
