/*
 * Switches the result screen to the "do" tab. It sets the type, shows the floor tab indicators and
 * hides the money ones in both tab rows, then reloads the data.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ResultDoTabClickListener implements View.OnClickListener {
	final GrabResultActivity activity;

	ResultDoTabClickListener(GrabResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		{
			activity.type = "do";

			activity.moneyTabActivityLine.setVisibility(View.GONE);
			activity.floorTabActivityLine.setVisibility(View.VISIBLE);

			// The selected tab takes the iOS7_a__district color and the other tab takes
			// iOS7_b__district. Both tab rows are updated the same way so they stay in sync.
			activity.moneyTabActivityText.setTextColor(activity.getResources().getColor(R.color.iOS7_b__district));
			activity.floorTabActivityText.setTextColor(activity.getResources().getColor(R.color.iOS7_a__district));

			activity.moneyTabLine.setVisibility(View.GONE);
			activity.floorTabLine.setVisibility(View.VISIBLE);
			activity.moneyTabText.setTextColor(activity.getResources().getColor(R.color.iOS7_b__district));
			activity.floorTabText.setTextColor(activity.getResources().getColor(R.color.iOS7_a__district));

			// The reload runs last, after type has been set to "do".
			activity.initData();
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
