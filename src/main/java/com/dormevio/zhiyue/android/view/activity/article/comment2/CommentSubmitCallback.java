/*
 * Runs one comment submission for a CommentPanel. postComment uploads the draft's images and then
 * posts either a grab or a text/image comment. onPostResult restores the panel's send controls,
 * updates the panel on success and forwards the outcome to its listener. Both methods read and
 * write the panel's fields directly.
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

/**
 * Submits a text/image comment for a CommentPanel and applies the result to it.
 * commentView is always cast to VoiceCommentInputView, so it must be one.
 */
class CommentSubmitCallback implements DraftSaveTask.ActionCallback {
    final CommentPanel fragment;
    final TextImageCommentDraft draft;

    CommentSubmitCallback(CommentPanel fragment, TextImageCommentDraft draft) {
        this.fragment = fragment;
        this.draft = draft;
    }

    @Override
    public void onPostResult(boolean success, ActionMessage am) {
        // Lowers the panel's count of submissions in flight first, on success and on failure
        // alike.
        fragment.pendingCount--;
        fragment.commentView.setSendEnabled(true);
        if (fragment.progressView != null) {
            fragment.progressView.setVisibility(View.INVISIBLE);
        }
        fragment.commentView.onSendFinished(success);
        if (success) {
            fragment.setInputActive(false);
            // The saved draft text is cleared only when the reply target's comment id equals "0".
            // Otherwise the draft is kept.
            if ((fragment.commentView.draftView != null) && (StringUtils.equals(fragment.commentView.replyTarget.commentId, "0"))) {
                fragment.commentView.draftView.setDraftText("");
            }
            // Inside VipMessageCenterActivity the ids come from the input view's getters.
            // Elsewhere its targetArticleId and targetCommentId fields are used.
            if ((fragment.activity instanceof VipMessageCenterActivity)) {
                fragment.onCommentPosted(fragment.commentView.commentMode, fragment.commentView.getArticleId(), fragment.commentView.getCommentId());
            } else {
                fragment.onCommentPosted(fragment.commentView.commentMode, fragment.commentView.targetArticleId, fragment.commentView.targetCommentId);
            }
            // A reward is shown only when both the message and the reward are present.
            if ((am.getMessage() != null) && (am.getReward() != null)) {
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
        // Images are uploaded first. If the upload returns a non-null message, that message
        // becomes the result and no comment request is sent.
        ActionMessage am = imgIdCollector.uploadImagesSemicolonSeparated(fragment.zhiyueModel, draft.getImages());
        if (am == null) {
            // A visible grab button means this comment grabs the article instead of posting text
            if ((fragment.commentView.grabButton != null) && (fragment.commentView.grabButton.getVisibility() == View.VISIBLE)) {
                am = fragment.zhiyueModel.commentGrab(draft.getArticleId());
            } else {
                // The area id comes from the panel, not the draft. The image ids are passed as the
                // collector's imageIdsText after the upload.
                am = fragment.zhiyueModel.commentArticle(draft.getArticleId(), draft.getArticleItemId(), draft.getCommentId(), draft.getPostText(), false, imgIdCollector.imageIdsText, draft.getCommentType(), fragment.getAreaId());
            }
        }
        return am;
    }
}
