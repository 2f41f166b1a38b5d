package com.dormevio.zhiyue.android.view.order;

public class ThirdPartyLoginTask {

    public interface WeixinAuthListener {
    }
}
