/*
 * Share listener that, when content is shared, sends an action request with the content's article
 * id, target and share text plus the activity's areaId; the reply is handled by
 * ShareResultCallback. Share failure and cancel are ignored.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.utils.share.ShareContent;
import com.dormevio.zhiyue.android.utils.share.ShareSNSManager;
import com.dormevio.zhiyue.android.view.order.ActionRequest;

class ShareActionListener implements ShareSNSManager.ShareListener {
    final ArticleForumActivity activity;

    ShareActionListener(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShare(ShareContent content) {
        // Passing this listener lets ShareResultCallback reach the activity through its activity
        // field.
        new ActionRequest(this.activity.zhiyueModel).send(content.getArticleId(), "", content.getTarget(),
                content.getShareText(), null, 1, new ShareResultCallback(this), this.activity.areaId);
    }

    @Override
    public void onShareFailed(ShareContent content) {}

    @Override
    public void onShareCancel(ShareContent content) {}

}
