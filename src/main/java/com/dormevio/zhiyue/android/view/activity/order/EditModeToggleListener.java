/*
 * Toggles edit mode on the product list screen. Each click flips activity.editMode, shows or hides
 * the layout_check and lot_product_order views together, and unticks the select-all box. It then
 * re-reads productList and resets the adapter's selection, so both modes start with nothing
 * chosen.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.CheckBox;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class EditModeToggleListener implements View.OnClickListener {
    final ShopProductListActivity activity;

	EditModeToggleListener(ShopProductListActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		((CheckBox) this.activity.findViewById(R.id.check_order_edit))
				.setChecked(false);
		// The two views always follow the flag: visible when entering edit mode, gone when leaving
		// it.
		if (this.activity.editMode) {
			this.activity.findViewById(R.id.layout_check).setVisibility(View.GONE);
			this.activity.findViewById(R.id.lot_product_order).setVisibility(View.GONE);
			this.activity.editMode = false;
		} else {
			this.activity.findViewById(R.id.layout_check).setVisibility(View.VISIBLE);
			this.activity.findViewById(R.id.lot_product_order).setVisibility(View.VISIBLE);
			this.activity.editMode = true;
		}
		// productList is refreshed from productMetas so that selection positions index the current
		// items.
		this.activity.productList = this.activity.productMetas.getItems();
		this.activity.adapter.initSelection();
		this.activity.adapter.notifyDataSetChanged();
		NBSEventTraceEngine.onClickEventExit();
	}
}
