/*
 * Applies the select-all check box to every product on the screen. It reads the box's state after
 * the click and writes true or false for each position of the freshly read productList into the
 * activity's selectedMap. The adapter is then pointed at that same map and redrawn, so the checks
 * on screen and the map used by the batch listeners agree.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.CheckBox;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SelectAllClickListener implements View.OnClickListener {
    final ShopProductListActivity activity;

	SelectAllClickListener(ShopProductListActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		boolean checked = ((CheckBox) activity
				.findViewById(R.id.check_order_edit)).isChecked();
		this.activity.productList = this.activity.productMetas.getItems();
		if (checked) {
			// Every position from 0 to size - 1 is written; with three products the map gets 0, 1
			// and 2 set to true.
			for (int i = 0; i < this.activity.productList.size(); ++i) {
				activity.selectedMap.put(Integer.valueOf(i), true);
			}
			// The adapter shares the activity's map rather than a copy, so later changes through
			// either side are seen by both.
			this.activity.adapter.selectedMap = this.activity.selectedMap;
			this.activity.adapter.notifyDataSetChanged();
		} else {
			// Positions are set to false rather than removed, so readers must check each value.
			for (int i = 0; i < this.activity.productList.size(); ++i) {
				activity.selectedMap.put(Integer.valueOf(i), false);
			}
			this.activity.adapter.selectedMap = this.activity.selectedMap;
			this.activity.adapter.notifyDataSetChanged();
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
