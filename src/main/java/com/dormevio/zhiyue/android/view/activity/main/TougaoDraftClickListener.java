/*
 * Opens an auto-saving post draft for the current clip and column on tap, then records a post for
 * the clip. The draft is stamped with the current time and carries the host's tag filters. The
 * column id falls back to an empty string when the tag is null.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.json.exception.JsonSerializeException;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.view.activity.admin.DraftIntents;
import com.dormevio.zhiyue.android.view.order.CallAction;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TougaoDraftClickListener implements View.OnClickListener {
	final FeedPageFactory host;
	final ZhiyueApplication application;

	TougaoDraftClickListener(FeedPageFactory host, ZhiyueApplication application) {
		this.host = host;
		this.application = application;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		try {
			String columnId = host.feedParams.getTag();
			if (columnId == null)
				columnId = "";

			TougaoDraft draft = new TougaoDraft(System.currentTimeMillis(), "", 0, "",
					"20001", null);
			draft.setTagInfoId(host.feedParams.getTagInfoFilters());
			DraftIntents.startTougaoAutoSave(host.activity, draft, host.feedParams.getClipId(),
					columnId);
		} catch (JsonSerializeException e) {
		}
		// Recording still runs when building the draft throws a JsonSerializeException, because
		// that exception is caught and dropped above.
		CallAction ca = new CallAction(application);
		// The same type code given to the draft is recorded here.
		ca.recordPost("20001", host.feedParams.getClipId());
		NBSEventTraceEngine.onClickEventExit();
	}
}
