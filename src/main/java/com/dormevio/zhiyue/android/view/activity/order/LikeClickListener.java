/*
 * Handles a tap on a row's like button. While a request is pending, it only shows a toast.
 * Otherwise it sends a like request for the comment, with a flag that depends on whether the row
 * is currently liked. Each request gets a new LikeCallback bound to the holder, which sets and
 * clears the holder's submitting flag.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LikeClickListener implements View.OnClickListener
{
	final ProductMessageViewHolder holder;
	final ArticleComment comment;
	LikeClickListener(ProductMessageViewHolder holder,ArticleComment comment)
	{
		this.holder = holder;
		this.comment = comment;
	}

	@Override
	public void onClick(View v)
	{
		NBSEventTraceEngine.onClickEventEnter(v, this);
	      // submitting blocks a second request until the first one's result, or its animation, has
	      // finished.
	      if(holder.submitting)
	          ToastUtils.show(holder.context, "正在提交中...");
	        else
	        {
	          // Flag 1 is sent when the row is already liked and 0 when it is not; LikeCallback
	          // flips liked only on a code 0 response.
	          if(holder.liked)
	            new OrderItemLoader(holder.zhiyueModel).submitLike(comment.getId(), 1, holder.new LikeCallback());
	          else
	              new OrderItemLoader(holder.zhiyueModel).submitLike(comment.getId(), 0, holder.new LikeCallback());
	        }
		NBSEventTraceEngine.onClickEventExit();
	}

}
