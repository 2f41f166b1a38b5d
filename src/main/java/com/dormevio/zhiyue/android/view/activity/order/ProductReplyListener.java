/*
 * Starts a reply from the comment menu by loading the activity's comment panel with a draft. The
 * draft is prefixed with a reply label and the target user's name, and is tied to the product id
 * and the comment id.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.view.activity.article.comment2.CommentPanel;

class ProductReplyListener implements CommentMenu.ReplyListener
{
	final ProductMessageListActivity activity;
	
	ProductReplyListener(ProductMessageListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onReply(String commentId, String toUserName)
	{
		String name = "回复 "  + toUserName + ": ";
		activity.commentPanel.applyDraft(new CommentPanel.CommentDraft2(name, activity.productId, commentId, ""));
	}

}
