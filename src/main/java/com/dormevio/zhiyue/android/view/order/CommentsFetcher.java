package com.dormevio.zhiyue.android.view.order;

public class CommentsFetcher {

    public interface CommentsFetchCallback {
    }
}
