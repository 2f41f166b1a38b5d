/*
 * Turns a tap on one card of the horizontal article strip into navigation and a tracked click. The
 * click builds an Article from the captured detail, wraps it in a CardMetaAtom and hands it to the
 * owner's pinHandler, then records the click. PinClickListener sends pin rows to the same
 * pinHandler.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.manager.ArticleBuilder;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.view.order.ActionRecords;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleClickListener implements View.OnClickListener {
	final CardListView owner;
	final VoArticleDetail detail;
	final String source;
	final int position;
	ArticleClickListener(CardListView owner, VoArticleDetail detail, String source, int position) {
		this.owner = owner;
		this.detail = detail;
		this.source = source;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		// The trace exit sits outside the try, so it still runs when building the article throws.
		NBSEventTraceEngine.onClickEventEnter(v,this);
		try {
			Article article = ArticleBuilder.make(detail, null, null, 0);
			CardMetaAtom atom = new CardMetaAtom(article.getItemId(),
					article, null, 0);
			owner.pinHandler.onAtomChanged(atom);
			// The position is reported 1-based, so the first card (index 0) is tracked as 1.
			EventTracker.track(ActionRecords.clickRecord(source, article.getId(), position + 1, ActionRecords.getArticleExtra(article)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
