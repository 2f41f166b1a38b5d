/*
 * Uploads a recorded audio comment from a draft and then updates the owning comment input.
 * requestComment calls the model's uploadAudio with the draft's fields and the owner's areaId, and
 * wraps the outcome in an ActionMessage. onCommentFinished then reports that message to the
 * owner's actionCallback and changes the input according to showType. Both methods reach the input
 * only through holder.owner.
 */
package com.dormevio.zhiyue.android.view.widget;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.draft.AudioCommentDraft;
import com.dormevio.zhiyue.android.view.order.DraftSaveTask;
import com.dormevio.zhiyue.android.utils.JsonUtils;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;

import org.apache.http.HttpException;

/**
	 * Callback for uploading an audio comment.
	 */
	class AudioCommentUploadTask implements DraftSaveTask.ActionCallback {

		final CommentInputView.AudioCommentSender holder;
		final AudioCommentDraft draft;

		AudioCommentUploadTask(final CommentInputView.AudioCommentSender holder, final AudioCommentDraft draft) {
			this.holder = holder;
			this.draft = draft;
		}

		@Override
		public void onCommentFinished(boolean isAsync,
				final ActionMessage message) {
			// The listener gets the result before the input changes state; when no listener is
			// set, the state change still happens.
			if (null != holder.owner.actionCallback)
				holder.owner.actionCallback.onActionResult(message, isAsync);
			// showType picks the follow-up: 1 resets to input when keepVisible is set and hides
			// the view otherwise, 2 switches to panel mode, and any other value changes nothing.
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

		@Override
		public ActionMessage requestComment() throws HttpException, ApiException {
			ArticleComment message = holder.owner.zhiyueModel.uploadAudio(
					draft.getAudioFile(), draft.getCommentType(),
					draft.getDuration(), draft.getArticleId(),
					draft.getCommentId(), draft.getPostText(), holder.owner.areaId);
			ActionMessage rtn = null;
			// A null upload result becomes code -1 with a failure text; otherwise the result is
			// code 0 with the uploaded comment serialized as JSON in extra.
			if (null == message) {
				rtn = new ActionMessage(-1, "上传失败");
			} else {
				rtn = new ActionMessage(0, "上传成功");
				// A serialization failure is only printed, so the caller still receives the
				// success message, just without extra.
				try {
					rtn.setExtra(JsonUtils.toJson(message));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return rtn;
		}
	}
