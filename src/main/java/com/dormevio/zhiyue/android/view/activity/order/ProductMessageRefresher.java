/*
 * When the comment panel reports a result, asks the activity's message adapter to refresh,
 * whatever the result or modified flag is.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.activity.article.comment2.CommentPanel;

class ProductMessageRefresher implements CommentPanel.CommentCallback
{
	final ProductMessageListActivity activity;
	
	ProductMessageRefresher(ProductMessageListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCommentResult(ActionMessage actionMessage, boolean isModified)
	{
        activity.messageAdapter.refresh();
	}

}
