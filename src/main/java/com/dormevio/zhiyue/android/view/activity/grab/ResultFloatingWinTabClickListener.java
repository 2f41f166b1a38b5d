/*
 * Selects the "win" tab from the floating tab bar of the grab result screen. It sets type, updates
 * the underline and colours on both tab bars, then rebuilds the data with initData, all inside the
 * click-trace bracket.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Same behaviour as ResultInlineWinTabClickListener: it selects the "win" tab on both tab bars and reloads.
 */
@NBSInstrumented
class ResultFloatingWinTabClickListener implements View.OnClickListener {

	ResultFloatingWinTabClickListener(final GrabResultActivity activity) {
		this.activity = activity;
	}
	

	/**
	 * @param view
	 */
	@Override
	public void onClick(final View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		// The type is set before initData, because the board query and result callback read it to
		// pick the list.
		activity.type = "win";
		// The selected tab shows its underline and the "a" colour; the other tab is hidden and
		// gets the "b" colour.
		activity.moneyTabLine.setVisibility(View.VISIBLE);
		activity.floorTabLine.setVisibility(View.GONE);
		activity.moneyTabText.setTextColor(activity.getResources().getColor(R.color.iOS7_a__district));
		activity.floorTabText.setTextColor(activity.getResources().getColor(R.color.iOS7_b__district));

		// The floating tab bar mirrors the inline one, so both stay in sync whichever one was
		// tapped.
		activity.moneyTabActivityLine.setVisibility(View.VISIBLE);
		activity.floorTabActivityLine.setVisibility(View.GONE);
		activity.moneyTabActivityText.setTextColor(activity.getResources().getColor(R.color.iOS7_a__district));
		activity.floorTabActivityText.setTextColor(activity.getResources().getColor(R.color.iOS7_b__district));

		// Runs last, so the board is rebuilt with the new type and both bars already show it.
		activity.initData();
		NBSEventTraceEngine.onClickEventExit();
	}

	/**
	 * The field is declared here but set in the constructor, so it is ready before any click.
	 */
	final GrabResultActivity activity;

}
