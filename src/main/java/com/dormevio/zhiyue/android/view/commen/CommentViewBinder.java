/*
 * A comment row binder whose row building is left to subclasses through bindCommentView.
 * createCommentView, the base class's entry point, forwards straight to it and hands its maxLines
 * in the position slot. bindCommentContent lets a subclass fill a row's content with the base
 * class's voice comment binding.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.utils.audio.AdapterCallback;

/**
 * Binds comment rows; subclasses fill the row, this binds the comment's content into it.
 */
public abstract class CommentViewBinder extends BaseCommentBinder {

    public CommentViewBinder(Context context, ZhiyueModel zhiyueModel, AdapterCallback adapterCallback) {
        super(context, zhiyueModel, adapterCallback);
    }

    public abstract View bindCommentView(View view, ArticleComment comment, int position);

    /**
     * Does nothing unless a subclass overrides it.
     */
    public void bindEmptyView(View view, ArticleComment comment) {
    }

    protected void bindCommentContent(View contentView, ArticleComment comment, int maxLines) {
        bindVoiceComment(contentView, comment, maxLines);
    }

    @Override
    public View createCommentView(View contentView, ArticleComment comment, int maxLines) {
        return bindCommentView(contentView, comment, maxLines);
    }
}
