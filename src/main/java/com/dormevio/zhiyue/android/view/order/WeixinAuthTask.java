package com.dormevio.zhiyue.android.view.order;

public class WeixinAuthTask {

    public interface WeixinAuthListener {
    }
}
