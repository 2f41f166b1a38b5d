/*
 * Adapts the header's comment-click callback to the adapter's item listener, passing the clicked
 * comment together with the header's row position.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;

class ItemClickForwarder implements ProductCommentsHeader.OnCommentClickListener
{
	final ProductMessageAdapter adapter;
	final int position;
	ItemClickForwarder(ProductMessageAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onCommentClick(View view, ArticleComment comment)
	{
		// itemListener is read at click time, so a listener set after the header was bound still
		// gets the event.
		adapter.itemListener.onItemClick(view, comment, position);
	}

}
