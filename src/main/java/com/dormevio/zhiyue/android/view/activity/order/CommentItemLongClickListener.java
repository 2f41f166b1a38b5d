/*
 * Opens the comment menu when a list item is clicked. The menu gets the reply callback and a
 * CommentDeleteCallback bound to the clicked comment, so a delete made from the menu can update
 * this list afterwards.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;

class CommentItemLongClickListener implements ProductMessageAdapter.OnItemClickListener {

    final ProductMessageListController controller;
    final CommentMenu.ReplyListener dialogCallback;
    final LayoutInflater inflater;
    final Activity activity;

    CommentItemLongClickListener(ProductMessageListController productMessageListController, Activity activity, CommentMenu.ReplyListener replyListener, LayoutInflater layoutInflater) {
        this.controller = productMessageListController;
        this.activity = activity;
        this.dialogCallback = replyListener;
        this.inflater = layoutInflater;
    }

    @Override
    public void onItemClick(View v, ArticleComment comment, int position) {
        // The position argument is not used; the comment object alone identifies what the menu
        // acts on, and show() is called on the menu the helper returns.
        CommentMenu.showCommentMenu(activity, comment, dialogCallback, inflater, new CommentDeleteCallback(this, comment)).show();
    }
}
