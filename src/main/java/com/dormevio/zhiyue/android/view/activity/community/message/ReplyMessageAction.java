/*
 * Reply handler for comment messages. For types 2 and 14 it builds a draft addressed to the acting
 * user on that post and comment, then opens the comment panel if the panel accepts the draft.
 */
package com.dormevio.zhiyue.android.view.activity.community.message;

import android.content.Context;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ContribMessageBvo;
import com.dormevio.zhiyue.android.view.activity.article.comment2.CommentPanel;

public class ReplyMessageAction implements
		MessageClickListener.ReplyCallback {

	final CommentPanel articleView;

	public ReplyMessageAction(CommentPanel articleView) {
		this.articleView = articleView;
	}

	@Override
	public void onReply(Context context, ContribMessageBvo item) {
		int type = item.getType();

		// Other types, such as 4 for likes, are ignored with no feedback.
		if (type == 2 || type == 14) {
			String comment;
			String title;

			comment = context.getResources().getString(R.string.msg_reply) + " "
					+ item.getActionUser().getName() + "：";
			String commentId = item.getComment().getId();

			title = "";
			CommentPanel.CommentDraft2 commentDraft = new CommentPanel.CommentDraft2(
					comment, item.getPost().getId(), commentId, title);
			// The panel becomes visible only when applyDraft returns true.
			if (articleView.applyDraft(commentDraft)) {
				articleView.setVisible(true);
			}
		}
	}

}
