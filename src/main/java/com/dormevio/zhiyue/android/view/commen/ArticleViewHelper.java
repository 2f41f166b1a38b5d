package com.dormevio.zhiyue.android.view.commen;

public class ArticleViewHelper {

    public static class ArticleDetailHandler {
    }
}
