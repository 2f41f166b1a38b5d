/*
 * Comment-panel callback that hides the message center's comment input as soon as any comment
 * result arrives, ignoring both the returned message and the sync flag.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.activity.article.comment2.CommentPanel;

class HideActionMessageListener implements CommentPanel.CommentCallback {

    /**
     * Activity whose comment input gets hidden.
     */
    final VipMessageCenterActivity messageCenter;

    HideActionMessageListener(VipMessageCenterActivity messageActivity) {
        this.messageCenter = messageActivity;
    }

    @Override
    public void onCommentResult(ActionMessage message, boolean sync) {
        messageCenter.commentInput.setVisible(false);
    }
}
