package com.dormevio.zhiyue.android.view.task;

public class ArticleActionTask {

    public static class ActionCallback {
    }
}
