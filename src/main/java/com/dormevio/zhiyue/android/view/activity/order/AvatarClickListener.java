/*
 * Handles a tap on a comment's avatar by opening the profile of the comment's creator, using the
 * holder's context; click-event trace calls wrap the handler body.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.view.activity.intent.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AvatarClickListener implements View.OnClickListener
{
	final ProductMessageViewHolder holder;
	final ArticleComment comment;
	AvatarClickListener(ProductMessageViewHolder holder,final ArticleComment comment)
	{
		this.holder = holder;
		this.comment = comment;
	}

	@Override
	public void onClick(View v)
	{
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The creator id comes from the comment captured when the listener was made, and bind
		// installs a new listener on each bind, so a recycled row never points at an old comment.
		UserProfileNavigator.startUserInfoById(holder.context, comment.getCreater(), false);
		NBSEventTraceEngine.onClickEventExit();
	}

}
