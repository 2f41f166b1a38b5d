/*
 * Opens a map screen for the provider, using coordinates stored as tags on the clicked view.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LocationClickListener implements View.OnClickListener {
	final ServiceDetailInfoActivity activity;
	LocationClickListener(ServiceDetailInfoActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Latitude and longitude are String tags stored under two resource ids and set on the view
		// elsewhere. Double.parseDouble throws for a missing or non-numeric tag, so both must hold
		// decimal text such as "31.23".
		String lat = (String) v.getTag(R.drawable.icon_article);
		String lng = (String) v.getTag(R.drawable.icon_ask);
		ServiceMapLocationActivity.start(activity.getActivity(), activity.provider.getName(), Double.parseDouble(lat), Double.parseDouble(lng));
		NBSEventTraceEngine.onClickEventExit();
	}
}
