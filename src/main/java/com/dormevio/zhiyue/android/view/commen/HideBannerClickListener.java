/*
 * Hides a district menu banner by setting its root layout to GONE when the banner is tapped. The
 * change is wrapped in click-trace enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.view.View;

import com.dormevio.zhiyue.android.view.navigation.DistrictMenuViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HideBannerClickListener implements View.OnClickListener{
	
	final FeedItemViewHelper owner;
	final DistrictMenuViewHolder banner;
	
	HideBannerClickListener(FeedItemViewHelper owner,DistrictMenuViewHolder banner){
		this.owner = owner;
		this.banner = banner;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		banner.rootLayout.setVisibility(View.GONE);
		NBSEventTraceEngine.onClickEventExit();
	}
	
}
