/*
 * Turns the keyboard's send or done action into a text comment upload. It checks login and
 * restrictions, refuses blank text with a toast, then builds a draft from the owner's comment
 * target and area and passes it to the draft upload service. Other editor actions are not
 * consumed.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dormevio.zhiyue.android.model.meta.draft.TextCommentDraft;
import com.dormevio.zhiyue.android.service.draft.DraftUploadService;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.ActionDispatcher;

class CommentSubmitListener implements TextView.OnEditorActionListener {
	final CommentInputView owner;

	CommentSubmitListener(CommentInputView owner) {
		this.owner = owner;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean wasConsumed = false;
		// Returning false when the login check fails leaves the action to the editor's default
		// handling.
		if (!owner.ensureLoggedIn())
			return false;

		// A restricted user's action is consumed here, so no draft is built and the editor takes
		// no default step.
		if (ActionDispatcher.isUserRestricted(owner.zhiyueModel.getUser(), owner.activity)) {
			return true;
		}

		if (actionId == EditorInfo.IME_ACTION_SEND
				|| actionId == EditorInfo.IME_ACTION_DONE) {
			String input = v.getText().toString();
			// Text that fails the non-blank check shows a toast and is not consumed.
			if (!StringUtils.isNotBlank(input)) {
				ToastUtils.show(owner.activity,  "评论内容不能为空");
				return false;
			}

			// The current time in milliseconds comes first. The typed text follows the article,
			// item and comment ids of the target.
			TextCommentDraft d = new TextCommentDraft(System.currentTimeMillis(),
					owner.commentTarget.articleId,
					owner.commentTarget.articleItemId,
					owner.commentTarget.commentId, input, false, 0);
			d.setAreaId(owner.areaId);
			DraftUploadService.start2(owner.activity, d, false);
			wasConsumed = true;
		}
		return wasConsumed;
	}
}
