/*
 * Returns the map camera's target position to the caller. If the activity has a camera position,
 * its longitude and latitude go into the SHOP_LNG and SHOP_LAT extras and the activity finishes
 * with RESULT_OK. Otherwise a location failure notice appears and the activity stays open.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShopMapConfirmClickListener implements View.OnClickListener{
	final ShopMapLocationActivity activity;
	

	ShopMapConfirmClickListener(ShopMapLocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// cameraPosition is null until the activity records one, so tapping before then only shows
		// the notice.
		if (activity.cameraPosition != null) {
			Intent ret = new Intent();
			// Coordinates travel as Double.toString text, for example 116.4 becomes "116.4", so
			// the receiver has to parse them back.
			ret.putExtra(
					"SHOP_LNG",
					Double.toString(activity.cameraPosition.target.longitude));
			ret.putExtra(
					"SHOP_LAT",
					Double.toString(activity.cameraPosition.target.latitude));
			activity.setResult(Activity.RESULT_OK, ret);
			activity.finish();
		} else {
			activity.notice(R.string.shop_get_location_fail);
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
