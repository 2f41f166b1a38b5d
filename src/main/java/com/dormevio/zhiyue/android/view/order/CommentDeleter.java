package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

public class CommentDeleter {

    public interface DeleteCallback {
        void handle(Exception e, ActionMessage message);
    }
}
