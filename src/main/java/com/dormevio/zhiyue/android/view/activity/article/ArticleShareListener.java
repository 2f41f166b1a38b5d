/*
 * Reports a completed share to the server through an ActionRequest, sending the article id, target
 * and share text with an empty string, null and 1. ArticleShareResultCallback handles the reply.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.utils.share.ShareContent;
import com.dormevio.zhiyue.android.utils.share.ShareSNSManager;
import com.dormevio.zhiyue.android.view.order.ActionRequest;

class ArticleShareListener implements ShareSNSManager.ShareListener {

    final ArticleQuestionAnswersActivity activity;

    ArticleShareListener(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShare(ShareContent content) {
        new ActionRequest(activity.zhiyueModel).share(content.getArticleId(), "", content.getTarget(),
                content.getShareText(), null, 1, new ArticleShareResultCallback(this));
    }

    /**
     * Failed and cancelled shares send no report and change no state.
     */
    @Override
    public void onShareFailed(ShareContent content) {
    }

    @Override
    public void onShareCancel(ShareContent content) {

    }
}
