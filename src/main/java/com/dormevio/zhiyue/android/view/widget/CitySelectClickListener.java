/*
 * Click handler for the location choice layout, which appears when there is no server area and no
 * manual pick; a tap opens the city picker through the widget between trace enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
 class CitySelectClickListener implements View.OnClickListener {
	final UserHeaderWidget header;

	CitySelectClickListener(UserHeaderWidget header) {
		this.header = header;
	}

	public void onClick(View v) {//与locationChoiceview重叠
			NBSEventTraceEngine.onClickEventEnter(v, this);
			header.openCitySelect();
			NBSEventTraceEngine.onClickEventExit();
	}
}
