/*
 * Listens for the outcome of sharing a post to a social network from SubjectPostActivity. A
 * completed share is reported to the server with ActionRequest.reportShare, passing the article
 * id, the share target and subjectText, and the reply goes to PostResultHandler. Cancel and
 * failure set RESULT_OK on the activity and call onShareDone or onShareFailed.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.app.Activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.share.ShareContent;
import com.dormevio.zhiyue.android.utils.share.ShareSNSManager;
import com.dormevio.zhiyue.android.view.order.ActionRequest;

class PostShareCallback implements ShareSNSManager.ShareListener {

    final SubjectPostActivity activity;
    final String subjectText;

    PostShareCallback(SubjectPostActivity activity, String subjectText) {
        this.activity = activity;
        this.subjectText = subjectText;
    }

    @Override
    public void onShare(ShareContent o) {
        new ActionRequest(ZhiyueApplication.application.getModel()).reportShare(o.getArticleId(), "", o.getTarget(), subjectText, null, 1, new PostResultHandler(this));
    }

    @Override
    public void onShareCancel(ShareContent o) {
        activity.setResult(Activity.RESULT_OK);

        activity.onShareDone(activity);
    }

    @Override
    public void onShareFailed(ShareContent o) {
        activity.setResult(Activity.RESULT_OK);
        activity.onShareFailed(activity);
    }
}
