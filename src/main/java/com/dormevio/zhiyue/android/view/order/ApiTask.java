package com.dormevio.zhiyue.android.view.order;

public class ApiTask {

    public static class QueryCallback {
    }
}
