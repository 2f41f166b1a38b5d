/*
 * Click handler set on the location text in region mode; a tap opens the city picker through
 * openCitySelect, wrapped in trace enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
 class CityTextClickListener implements View.OnClickListener {
	final UserHeaderWidget header;

	CityTextClickListener(UserHeaderWidget header) {
		this.header = header;
	}

	public void onClick(View v) {
			NBSEventTraceEngine.onClickEventEnter(v, this);
			header.openCitySelect();
			NBSEventTraceEngine.onClickEventExit();
	}
}
