package com.dormevio.zhiyue.android.view.order;

public class DeleteLinkRequest {

    public static class DeleteCallback {
    }

    public interface ResultCallback {
    }
}
