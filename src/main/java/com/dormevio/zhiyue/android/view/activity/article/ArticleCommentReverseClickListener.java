/*
 * Switches the article's comment order between newest-first and the other order when the reverse
 * button is clicked. The button's selected state decides the direction. Each click sets
 * sortNewest, re-sorts through the comments controller, records or clears the article id in the
 * reverse manager, flips needsCacheCleanup, and updates the button's selection and label.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleCommentReverseClickListener implements View.OnClickListener {

    final ArticleQuestionAnswersActivity activity;
    final TextView reverseButton;

    ArticleCommentReverseClickListener(ArticleQuestionAnswersActivity activity, TextView reverseButton) {
        this.activity = activity;
        this.reverseButton = reverseButton;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Selected means newest-first is active, so this branch goes back to the other order and
        // clears the stored reverse flag.
        if (reverseButton.isSelected()) {
            activity.sortNewest = false;
            // sortNewest was just set to false, so the middle argument is 1; in the else branch it
            // is 0.
            activity.commentsController.sortComments(null,
                    activity.sortNewest ? 0 : 1, 1);
            activity.zhiyueModel.getMyArticleReverseManager().resetArticleReverse(activity.getArticle().getId());
            // Flips on every click in either direction, so two clicks return it to its starting
            // value.
            activity.needsCacheCleanup = activity.needsCacheCleanup ? false : true;
            reverseButton.setSelected(false);
            reverseButton.setText(activity.getString(R.string.early_article_comment));
        } else {
            activity.sortNewest = true;
            activity.commentsController.sortComments(null,
                    activity.sortNewest ? 0 : 1, 1);
            activity.zhiyueModel.getMyArticleReverseManager().setArticleReverse(activity.getArticle().getId());
            activity.needsCacheCleanup = activity.needsCacheCleanup ? false : true;
            reverseButton.setSelected(true);
            reverseButton.setText(activity.getString(R.string.new_article_comment));
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
