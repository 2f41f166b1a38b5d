/*
 * Sends a comment-grab request for a text-and-image draft and then refreshes the owning comment
 * input. requestComment first uploads the draft's images through ImageIdCollector. A non-null
 * message from that step is returned as is, and only a null one leads to commentGrab for the
 * draft's article. onCommentFinished decrements the owner's sendAttempts and resets the editor. On
 * an asynchronous finish it also disables sending, clears restored text for comment type "0" and
 * reloads the comment list, then notifies actionCallback.
 */
package com.dormevio.zhiyue.android.view.widget;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.draft.TextImageCommentDraft;
import com.dormevio.zhiyue.android.view.activity.vip.VipMessageCenterActivity;
import com.dormevio.zhiyue.android.view.order.DraftSaveTask;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.service.draft.ImageIdCollector;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;

import org.apache.http.HttpException;

/**
	 * Callback for sending a TextImageCommentGrab task.
	 */
	class TextImageCommentGrabTask implements DraftSaveTask.ActionCallback {

		final CommentInputView.TextImageCommentSender holder;
		final TextImageCommentDraft draft;

		TextImageCommentGrabTask(final CommentInputView.TextImageCommentSender holder,final TextImageCommentDraft draft) {
			this.holder = holder;
			this.draft = draft;
		}

		@Override
		public void onCommentFinished(boolean isAsync,
				final ActionMessage message) {
			// Decremented on every finish, whatever the value of isAsync.
			holder.owner.sendAttempts--;
			holder.owner.resetEditor(isAsync);
			if (isAsync) {
				holder.owner.setSendEnabled(false);
				// The restore callback gets an empty string only for comment type "0"; other types
				// leave any restored text alone.
				if (null != holder.owner.textCallback && StringUtils.equals(holder.owner.getCommentType(),"0")) {
					holder.owner.textCallback.onTextRestored("");
				}
				if (holder.owner.activity instanceof VipMessageCenterActivity) {
					holder.owner.reloadComments(holder.owner.getArticleId2(), holder.owner.getCommentId2(),holder.owner.getCommentType());
				} else {
					holder.owner.reloadComments(holder.owner.getArticleId2(), holder.owner.getCommentId2(),holder.owner.getCommentType());
				}
			}
			// The listener is told last, after the editor and the list have been updated.
			if (null != holder.owner.actionCallback)
				holder.owner.actionCallback.onActionResult(message, isAsync);
		}

		@Override
		public ActionMessage requestComment() throws HttpException, ApiException {
			ImageIdCollector imageIdCollector = new ImageIdCollector();
			ActionMessage message = imageIdCollector.uploadImagesSemicolonSeparated(
					holder.owner.zhiyueModel, draft.getImages());
			// A null result from the image step lets the grab request go out; any message from
			// that step is returned instead.
			if (null == message) {
				message = holder.owner.zhiyueModel.commentGrab(draft.getArticleId());
			}
			return message;
		}
	}
