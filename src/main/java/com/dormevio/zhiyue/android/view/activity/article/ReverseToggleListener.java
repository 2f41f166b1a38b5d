/*
 * Click listener for the comment-order toggle; each click flips between reversed and normal order
 * based on the toggle view's selected state. Either way it does the following: updates the
 * activity's reverseOrder and passes it to moreActionDialog; reloads the comments with the current
 * creatorOnly filter; stores or resets the reverse setting for this article id in the model;
 * inverts needCleanup; and switches the toggle's selection and label.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ReverseToggleListener implements View.OnClickListener {
    final TextView             toggleView;
    final ArticleForumActivity activity;

    ReverseToggleListener(ArticleForumActivity activity, TextView toggleView2) {
        this.activity = activity;
        toggleView = toggleView2;
    }

    @Override
    public void onClick(View v) {
        boolean needCleanup = true;
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Selected means reversed order is active, so clicking a selected toggle goes back to
        // normal order and shows the early-comment label.
        if (toggleView.isSelected()) {
            activity.reverseOrder = false;
            activity.moreActionDialog.setReverseOrder(activity.reverseOrder);
            activity.moreActionDialog.reloadComments(activity.creatorOnly, activity.reverseOrder);
            activity.zhiyueModel.getMyArticleReverseManager().resetArticleReverse(activity.getArticle().getId());
            // Together with the local default of true, this inverts activity.needCleanup: false
            // becomes true and true becomes false, so two clicks restore the original value.
            if (activity.needCleanup) {
                needCleanup = false;
            }
            activity.needCleanup = needCleanup;
            toggleView.setSelected(false);
            toggleView.setText(activity.getString(R.string.early_article_comment));
        } else {
            activity.reverseOrder = true;
            activity.moreActionDialog.setReverseOrder(activity.reverseOrder);
            activity.moreActionDialog.reloadComments(activity.creatorOnly, activity.reverseOrder);
            // The reverse setting is keyed by the article id from getArticle(), the same id that
            // is reset in the other branch.
            activity.zhiyueModel.getMyArticleReverseManager().setArticleReverse(activity.getArticle().getId());
            if (activity.needCleanup) {
                needCleanup = false;
            }
            activity.needCleanup = needCleanup;
            toggleView.setSelected(true);
            toggleView.setText(activity.getString(R.string.new_article_comment));
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
