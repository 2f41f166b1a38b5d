/*
 * Row click handler for the posts list, choosing by mode bit 1 of the activity. When the bit is
 * set, it opens the article through the binder and records a USER_CONTRIB event with the item id,
 * row position and the article's extra data. Otherwise it selects the article and makes this row
 * the only marked position.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase.BindInfo;
import com.dormevio.zhiyue.android.view.order.ActionRecords;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PostItemClickListener implements View.OnClickListener {
	final PostItemBinder binder;
	final ArticleBvo article;
	final BindInfo item;

	PostItemClickListener(PostItemBinder postItemBinder, ArticleBvo data, BindInfo info) {
		article = data;
		binder = postItemBinder;
		item = info;
	}

	@Override
	public void onClick(View v) {NBSEventTraceEngine.onClickEventEnter(v, this);
	if ((binder.activity.mode & 1) != 0)
	{
		binder.openArticle(article, false);

  EventTracker.track(ActionRecords.createRecord(ActionRecords.EventType.USER_CONTRIB, article.getItemId(),
          item.getPosition(), ActionRecords.getBvoExtra(article)));
	}
	else
	{ 
		
		binder.activity.selectArticle(article);
		
		// Clearing before marking keeps exactly one position selected, and notifyDataSetChanged
		// rebinds the rows so the binder redraws the highlight.
		binder.activity.selectedPositions.clear();
		
		    binder.activity.selectedPositions.put(item.getPosition(), true);
		binder.activity.adapter.notifyDataSetChanged();
	}
	NBSEventTraceEngine.onClickEventExit();}
}
