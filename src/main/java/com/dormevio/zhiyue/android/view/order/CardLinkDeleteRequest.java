package com.dormevio.zhiyue.android.view.order;

public class CardLinkDeleteRequest {

    public interface Callback {
    }
}
