package com.dormevio.zhiyue.android.view.order;

public class NavEvents {

    public static class ClipEvent {
    }

    public enum Source {
        FIX_NAV
    }
}
