/*
 * When clicked, gets the AMap location manager for the map activity and registers the activity as
 * the receiver of location updates.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.amap.api.location.LocationManagerProxy;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LocateClickListener implements CommonDialogs.ViewClickListener {
	final ShopMapLocationActivity activity;

	LocateClickListener(ShopMapLocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);

		// The manager is stored in the activity's locationManager field.
		activity.locationManager = LocationManagerProxy.getInstance(activity
				.getActivity());
		// Requests come from the "lbs" provider with a 2000 ms minimum interval and a 10 m minimum
		// distance. The result of getActivity() is cast to ShopMapLocationActivity, so it must be
		// that activity.
		activity.locationManager.requestLocationUpdates(
				"lbs", 2000, 10, (ShopMapLocationActivity) activity
						.getActivity());

		NBSEventTraceEngine.onClickEventExit();
	}
}
