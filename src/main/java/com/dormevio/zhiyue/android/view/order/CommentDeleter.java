package com.dormevio.zhiyue.android.view.order;

public class CommentDeleter {

    public interface DeleteCallback {
    }
}
