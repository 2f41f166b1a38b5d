package com.dormevio.zhiyue.android.view.order;

public class ShareStatLoader {

    public interface Callback {
    }
}
