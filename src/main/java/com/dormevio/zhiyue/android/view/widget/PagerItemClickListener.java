/*
 * Forwards a tap on a headline page to the owner's CardClickCallback. The atom and position are
 * captured when instantiateItem creates the page, so the callback receives the values that page
 * was built with.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PagerItemClickListener implements View.OnClickListener {
	
	final CardListView.HeadLinePagerAdapter adapter;
	final CardMetaAtom atom;
	final int position;
	
	PagerItemClickListener(CardListView.HeadLinePagerAdapter adapter, CardMetaAtom atom, int position) {
		this.adapter = adapter;
		this.atom = atom;
		this.position = position;
		
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v,this);
		// The callback is reached through the adapter's reference to its outer view.
		adapter.cardListView.listener.onItemClick(atom, position);
		NBSEventTraceEngine.onClickEventExit();
	}
	
}
