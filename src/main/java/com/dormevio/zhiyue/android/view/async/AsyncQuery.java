package com.dormevio.zhiyue.android.view.async;

public class AsyncQuery {

    public interface QueryCallback {
    }
}
