/*
 * Handles a tap on the inline "do" tab of GrabResultActivity. It writes the activity's type, sets
 * underline visibility and text colours on both the inline and floating tab bars, and then calls
 * initData to reload. It only changes fields of the activity passed to the constructor, so that
 * must be the live screen.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Switches to the "do" tab: it sets the type, updates the inline and floating tab bars together,
 * then reloads.
 */
@NBSInstrumented
class ResultInlineDoTabClickListener implements View.OnClickListener {

	ResultInlineDoTabClickListener(final GrabResultActivity activity) {
		super();
		this.activity = activity;
	}
	

	/**
	 * @param view
	 */
	@Override
	public void onClick(final View view) {
		// The trace engine's enter and exit calls bracket the whole handler. Any early return
		// added later must also call onClickEventExit.
		NBSEventTraceEngine.onClickEventEnter(view, this);
		// The type is set before initData, because the board query and result callback read it to
		// pick the list.
		activity.type = "do";
		// The do tab is marked by showing the floor underline and giving the floor text colour a,
		// with colour b on the money text. The win listener applies exactly the inverse.
		activity.moneyTabLine.setVisibility(View.GONE);
		activity.floorTabLine.setVisibility(View.VISIBLE);
		activity.moneyTabText.setTextColor(activity.getResources().getColor(R.color.iOS7_b__district));
		activity.floorTabText.setTextColor(activity.getResources().getColor(R.color.iOS7_a__district));

		// The floating tab bar mirrors the inline one, so both stay in sync whichever one was
		// tapped.
		activity.moneyTabActivityLine.setVisibility(View.GONE);
		activity.floorTabActivityLine.setVisibility(View.VISIBLE);
		activity.moneyTabActivityText.setTextColor(activity.getResources().getColor(R.color.iOS7_b__district));
		activity.floorTabActivityText.setTextColor(activity.getResources().getColor(R.color.iOS7_a__district));

		// initData runs last, after every view change, so the reload starts with both bars already
		// showing the new choice.
		activity.initData();
		NBSEventTraceEngine.onClickEventExit();
	}

	final GrabResultActivity activity;

}
