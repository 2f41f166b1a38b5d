package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

public class CardLinkDeleteRequest {

    public interface Callback {
        void handle(Exception e, ActionMessage message);
    }
}
