package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

public class DeleteLinkRequest {

    public static class DeleteCallback {
    }

    public interface ResultCallback {
        void handle(Exception e, ActionMessage message);
    }
}
