/*
 * Tap handler that the card installs on its container. Between the tracing enter and exit calls,
 * it opens the visitor list for the card's context and then tells BadgeUpdater the records were
 * opened.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.view.badge.BadgeUpdater;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BrowseRecordsCardClickListener implements View.OnClickListener {

	final BrowseRecordsCard card;

	BrowseRecordsCardClickListener(BrowseRecordsCard card) {
		this.card = card;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		ProfileBrowseRecordsListActivity.start(card.context);
		BadgeUpdater.onBrowseRecordsOpened(card.context);
		NBSEventTraceEngine.onClickEventExit();
	}

}
