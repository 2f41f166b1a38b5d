/*
 * Share button handler for the forum article that picks between two share dialogs.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShareClickListener implements View.OnClickListener {
    final ArticleForumActivity activity;

    ShareClickListener(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Until the first load finishes, a tap only shows a please-wait message.
        if (this.activity.firstLoad) {
            this.activity.showMessage("正在获取文章请稍后");
        } else {
            ViewUtils.toggleKeyboard(view, view.getContext(), true);
            // The dialog with the extra option needs both a share-ext score of exactly 1 and a
            // non-blank share-ext value in the article's urls. A null urls object, a blank value
            // or any other score gives the dialog without it.
            if (this.activity.article.getShareExtScore() == 1) {
                if (this.activity.article.getUrls() == null || !StringUtils.isNotBlank(this.activity.article.getUrls().getShareExtScore())) {
                    this.activity.showShareDialogWithoutExt();
                } else {
                    this.activity.showShareDialog();
                }
            } else {
                this.activity.showShareDialogWithoutExt();
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
