/*
 * Sends a text-and-image comment from a draft and updates the owning input when the send finishes.
 * requestComment uploads the draft's images with ImageIdCollector. If that returns a message, it
 * is returned unchanged; otherwise commentArticle is called with the draft's fields and the
 * collector's imageIdsText. onCommentFinished re-enables sending, hides the toast view and resets
 * the editor. For an asynchronous finish it also disables sending again, clears restored text for
 * type "0", reloads comments and applies the showType follow-up.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.draft.TextImageCommentDraft;
import com.dormevio.zhiyue.android.view.activity.vip.VipMessageCenterActivity;
import com.dormevio.zhiyue.android.view.order.DraftSaveTask;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.service.draft.ImageIdCollector;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;

import org.apache.http.HttpException;

/**
	 * Callback for text/image comment sending task.
	 */
	class TextImageCommentTask implements DraftSaveTask.ActionCallback {

		final CommentInputView.TextImageCommentSender holder;
		final TextImageCommentDraft draft;

		TextImageCommentTask(final CommentInputView.TextImageCommentSender holder, final TextImageCommentDraft draft) {
			this.holder = holder;
			this.draft = draft;
		}

		@Override
		public void onCommentFinished(boolean isAsync, ActionMessage message) {
			// Sending is re-enabled first, so a non-asynchronous finish leaves the button usable;
			// the asynchronous branch then turns it off again.
			holder.owner.setSendEnabled(true);
			if (null != holder.owner.toastView)
				holder.owner.toastView.setVisibility(View.INVISIBLE);
			holder.owner.resetEditor(isAsync);
			if (isAsync) {
				holder.owner.setSendEnabled(false);
				// Only comment type "0" clears the restored text; other types keep it.
				if (null != holder.owner.textCallback && StringUtils.equals(holder.owner.getCommentType(),"0")) {
					holder.owner.textCallback.onTextRestored("");
				}
				if (holder.owner.activity instanceof VipMessageCenterActivity) {
					holder.owner.reloadComments(holder.owner.getArticleId2(), holder.owner.getCommentId2(),holder.owner.getCommentType());
				} else {
					holder.owner.reloadComments(holder.owner.getArticleId2(), holder.owner.getCommentId2(),holder.owner.getCommentType());
				}
				// showType decides what happens to the input after a successful send: 1 hides it
				// or makes it invisible depending on keepVisible, 2 collapses it, and 3 leaves
				// it unchanged.
				if (holder.owner.showType == 1) {
					if (holder.owner.keepVisible)
						holder.owner.resetToInput();
					else
						holder.owner.setVisible(false);
				} else if (holder.owner.showType == 2) {
					holder.owner.showPanelMode();
				} else if (holder.owner.showType == 3) {
				}
			}
			// The actionCallback is notified last in every case, after the input has settled.
			if (null != holder.owner.actionCallback)
				holder.owner.actionCallback.onActionResult(message, isAsync);
		}

		@Override
		public ActionMessage requestComment() throws HttpException, ApiException {
			ImageIdCollector imageIdCollector = new ImageIdCollector();
			// Any non-null message from the image step is returned in place of posting. A null one
			// lets commentArticle run, with imageIdsText read from the same collector after the
			// upload.
			ActionMessage message = imageIdCollector.uploadImagesSemicolonSeparated(
					holder.owner.zhiyueModel, draft.getImages());
			return (message == null ? holder.owner.zhiyueModel.commentArticle(
					draft.getArticleId(), draft.getArticleItemId(),
					draft.getCommentId(), draft.getPostText(), false,
					imageIdCollector.imageIdsText, draft.getCommentType(),
					draft.getAreaId()) : message);
		}
	}
