package com.dormevio.zhiyue.android.view.order;

public class ArticleLoader {

    public interface LoadCallback {
    }
}
