/*
 * Drives the publish screen's location button by reading the draft's location and calling the
 * activity's geoLocator, which does the actual locating or clearing.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 点击"地理位置"按钮时
 * 
 */
@NBSInstrumented
class PublishLocationClickListener implements View.OnClickListener {

	private final PublishActivity publishActivity;

	PublishLocationClickListener(PublishActivity publishActivity) {
		this.publishActivity = publishActivity;
	}

	@Override
	public void onClick(View v) {
		// The trace enter and exit calls bracket the whole handler and must stay paired, including
		// on any new early return.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The button toggles: with no location set it starts locating, and with a location already
		// set it clears it.
		if (StringUtils.isBlank(publishActivity.draft.getLoc())) {
			publishActivity.geoLocator.startLocating();
		} else {
			publishActivity.geoLocator.clearLocation();
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
