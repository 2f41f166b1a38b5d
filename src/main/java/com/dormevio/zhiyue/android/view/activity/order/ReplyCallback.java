/*
 * Starts a reply in the order comments screen by filling its comment input with a prompt that
 * names the replied-to user, plus the comment id and the parent comment id.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.view.activity.article.comment.CommentCallbacks;
import com.dormevio.zhiyue.android.view.widget.CommentInputView;

class ReplyCallback implements CommentCallbacks.ArticleReplyCallback {

	ReplyCallback(OrderCommentsActivity activity, String cmtId) {
		this.activity = activity;
		this.cmtId = cmtId;
	}

	final OrderCommentsActivity activity;
	final String cmtId;

	@Override
	public void replyTo(String parentCmtId, String nickName) {
		String replyCont = nickName;
		// Nicknames longer than 10 characters are cut to 10 and followed by "..", so a
		// 12-character name keeps its first 10; nickName must not be null.
		if (nickName.length() > 10) {
			replyCont = nickName.substring(0, 10) + "..";
		}
		CommentInputView.InputParams params = CommentInputView.InputParams.create("回复 " + replyCont + "：",
				cmtId, parentCmtId, "");
		activity.commentInput.beginComment(params);
	}

}
