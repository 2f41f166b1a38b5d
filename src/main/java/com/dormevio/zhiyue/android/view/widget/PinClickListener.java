/*
 * Sends a tap on a pinned row to the owner's pinHandler with the row's atom. ArticleClickListener
 * uses the same handler for strip cards.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PinClickListener implements View.OnClickListener {
	final CardListView owner;
	final CardMetaAtom atom;
	
	PinClickListener(CardListView owner, CardMetaAtom atom) {
		this.owner = owner;
		this.atom = atom;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v,this);
		// The atom may carry an article that bindPortalData built and attached earlier.
		owner.pinHandler.onAtomChanged(atom);
		NBSEventTraceEngine.onClickEventExit();
	}
}
