package com.dormevio.zhiyue.android.view.loader;

public class AsyncLoader {

    public interface QueryCallback {
    }
}
