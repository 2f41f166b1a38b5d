/*
 * Submits a text/image comment for a CommentPanel without a grab branch. postComment uploads the
 * draft's images and then posts the comment. onPostResult re-enables sending, hides progress,
 * updates the panel on success and passes the outcome to the panel's listener. Unlike
 * CommentSubmitCallback, it leaves the panel's pendingCount untouched.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment2;

import android.view.View;

import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.draft.TextImageCommentDraft;
import com.dormevio.zhiyue.android.service.draft.ImageIdCollector;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.vip.VipMessageCenterActivity;
import com.dormevio.zhiyue.android.view.order.DraftSaveTask;

import org.apache.http.HttpException;

class SimpleCommentSubmitCallback implements DraftSaveTask.ActionCallback {
    final CommentPanel fragment;
    final TextImageCommentDraft draft;

    SimpleCommentSubmitCallback(CommentPanel fragment, TextImageCommentDraft draft) {
        this.fragment = fragment;
        this.draft = draft;
    }

    @Override
    public void onPostResult(boolean success, ActionMessage am) {
        fragment.commentView.setSendEnabled(true);
        if (fragment.progressView != null) {
            fragment.progressView.setVisibility(View.INVISIBLE);
        }
        fragment.commentView.onSendFinished(success);
        if (success) {
            fragment.setInputActive(false);
            // Only a reply target whose comment id equals "0" clears the saved draft text after a
            // successful send.
            if ((fragment.commentView.draftView != null) && (StringUtils.equals(fragment.commentView.replyTarget.commentId, "0"))) {
                fragment.commentView.draftView.setDraftText("");
            }
            // In VipMessageCenterActivity the ids come from the input view's getters. Elsewhere
            // they come from its target fields.
            if ((fragment.activity instanceof VipMessageCenterActivity)) {
                fragment.onCommentPosted(fragment.commentView.commentMode, fragment.commentView.getArticleId(), fragment.commentView.getCommentId());
            } else {
                fragment.onCommentPosted(fragment.commentView.commentMode, fragment.commentView.targetArticleId, fragment.commentView.targetCommentId);
            }
            // Any reward is shown, whether or not the message is present.
            if ((am.getReward() != null)) {
                fragment.showReward(am.getReward());
            }
        }

        if (fragment.commentListener != null) {
            fragment.commentListener.onCommentResult(am, success);
        }
    }

    @Override
    public ActionMessage postComment() throws HttpException, ApiException {
        ImageIdCollector imgIdCollector = new ImageIdCollector();
        // Upload runs first. A non-null message from it is returned as the result, and the comment
        // is not posted.
        ActionMessage am = imgIdCollector.uploadImagesSemicolonSeparated(fragment.zhiyueModel, draft.getImages());
        if (am == null) {

            // The area id is read from the draft here, not from the panel.
            am = fragment.zhiyueModel.commentArticle(draft.getArticleId(), draft.getArticleItemId(), draft.getCommentId(), draft.getPostText(), false, imgIdCollector.imageIdsText, draft.getCommentType(), draft.getAreaId());
        }
        return am;
    }
}
