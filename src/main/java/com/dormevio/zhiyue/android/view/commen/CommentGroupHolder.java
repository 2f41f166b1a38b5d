/*
 * Drives a block of up to three comment rows plus a "more comments" label inside one root view.
 * The rows are looked up once in the constructor. showCommentsWithLimit fills them from the start
 * of a list, hides rows that have no comment, hides the whole block when the list is empty, and
 * decides whether the label shows. Rendering each row is handed to the CommentViewBinder.
 * bindComments is a lighter pass that only calls bindEmptyView on the rows that have a comment.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;

import java.util.List;

public class CommentGroupHolder {

    final View rootView;
    final CommentViewBinder adapter;
    final ViewGroup firstItem;
    final ViewGroup secondItem;
    final ViewGroup thirdItem;
    final TextView moreCommentsText;

    public CommentGroupHolder(CommentViewBinder adapter, View rootView) {
        super();
        this.rootView = rootView;
        this.adapter = adapter;

        firstItem = (ViewGroup) rootView
                .findViewById(R.id.comment_item_0);
        secondItem = (ViewGroup) rootView
                .findViewById(R.id.comment_item_1);
        thirdItem = (ViewGroup) rootView
                .findViewById(R.id.comment_item_2);

        moreCommentsText = (TextView) rootView
                .findViewById(R.id.more_comments);

    }

    /**
     * The this(...) call runs the field initializer that sets clickListener to null before this
     * body assigns it, so the passed listener survives.
     */
    public CommentGroupHolder(CommentViewBinder adapter, View rootView, View.OnClickListener clickListener) {
        this(adapter, rootView);
        this.clickListener = clickListener;
    }

    View.OnClickListener clickListener = null;

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void hide() {
        rootView.setVisibility(View.GONE);
    }

    public void show() {
        rootView.setVisibility(View.VISIBLE);
    }

    public void setMoreClickListener(View.OnClickListener l) {
        moreCommentsText.setOnClickListener(l);
    }

    public void showComments(int commentCount, List<ArticleComment> comments) {
        // The limit of -1 is forwarded unchanged to the binder for each row.
        showCommentsWithLimit(commentCount, comments, -1);
    }

    public void showCommentsWithLimit(int commentCount, List<ArticleComment> comments, int limit) {
        if (comments == null || comments.size() == 0) {
            hide();
        } else {
            show();

            ArticleComment firstComment = comments.get(0);
            ArticleComment secondComment = (comments.size() > 1) ? comments.get(1)
                    : null;
            ArticleComment thirdComment = (comments.size() > 2) ? comments.get(2)
                    : null;
            bindComment(firstItem, firstComment, limit);
            bindComment(secondItem, secondComment, limit);
            bindComment(thirdItem, thirdComment, limit);

            // Counts the comments beyond the three rows using the total, not the list size. Total
            // 10 with 5 loaded gives 10 − 3 = 7, shown as 查看其它7条评论; total 2 with 2 loaded gives 0
            // and hides the label.
            int numOfOther = commentCount - Math.min(3, comments.size());
            // Both tests must pass. With total 4 and 5 loaded, numOfOther is 1, but 4 > 5 fails,
            // so the label stays hidden.
            if (commentCount > comments.size() && numOfOther > 0) {
                moreCommentsText.setVisibility(View.VISIBLE);
                moreCommentsText.setText("查看其它" + numOfOther + "条评论");
            } else {
                moreCommentsText.setVisibility(View.GONE);
            }
        }
    }

    private void bindComment(ViewGroup root, ArticleComment comment, int limit) {
        // A null listener leaves any listener already on the row in place rather than clearing it.
        if (clickListener != null)
            root.setOnClickListener(clickListener);
        if (comment == null) {
            root.setVisibility(View.GONE);
        } else {
            root.setVisibility(View.VISIBLE);
            // The limit reaches the binder in its third-argument slot.
            adapter.bindCommentView(root, comment, limit);
        }
    }

    public void bindComments(List<ArticleComment> comments) {
        // Unlike showCommentsWithLimit, an empty list here leaves visibility and the rows
        // untouched.
        if (comments == null || comments.size() == 0) {
            return;
        }

        ArticleComment firstComment = comments.get(0);
        ArticleComment secondComment = (comments.size() > 1) ? comments.get(1)
                : null;
        ArticleComment thirdComment = (comments.size() > 2) ? comments.get(2)
                : null;

        bindCommentSimple(firstItem, firstComment);
        bindCommentSimple(secondItem, secondComment);
        bindCommentSimple(thirdItem, thirdComment);
    }

    private void bindCommentSimple(ViewGroup root, ArticleComment comment) {
        if (comment != null) {
            adapter.bindEmptyView(root, comment);
        }
    }

}
