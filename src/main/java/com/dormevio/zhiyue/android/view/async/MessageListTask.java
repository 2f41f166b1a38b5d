package com.dormevio.zhiyue.android.view.async;

public class MessageListTask {

    public interface Callback {
    }

    public static class Result {
    }
}
