/*
 * Handles the banner's close button: it hides the banner, marks the area closed, then forwards the
 * click to the banner's optional listener.
 */
package com.dormevio.zhiyue.android.view.controller;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.AreaDesc;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 关闭热贴
 */
@NBSInstrumented
class LocationCloseClickListener implements View.OnClickListener {
	final LocationBanner banner;
	final AreaDesc area;

	LocationCloseClickListener(LocationBanner banner, AreaDesc area) {
		this.banner = banner;
		this.area = area;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		banner.rootView.setVisibility(View.GONE);
		// Setting the flag keeps the banner hidden if the same area is later passed to updateArea.
		area.setClose(true);
		if (banner.clickListener != null) {
			banner.clickListener.onClick(view);
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
