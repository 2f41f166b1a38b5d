/*
 * Unpins the rows checked in ShopProductListActivity.selectedMap, following
 * SelectedTopClickListener step for step but passing false and using the untop callbacks.
 * Positions whose flag is true are collected first. One selected row goes through setProductTop
 * with the activity's itemId, several go through setProductsTop as a product-id to item-id map,
 * and none gives a toast without a request.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

@NBSInstrumented
class SelectedUntopClickListener implements View.OnClickListener {
    final ShopProductListActivity activity;

    SelectedUntopClickListener(ShopProductListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Gathers positions whose selection flag is true.
		List ls = new ArrayList();
		// Keys are positions in productList; a position past its end makes productList.get throw
		// below.
		Set<Entry<Integer, Boolean>> se = activity.selectedMap.entrySet();
		Iterator<Entry<Integer, Boolean>> it = se.iterator();
		while (it.hasNext()) {
			Entry<Integer, Boolean> me = it.next();
			// A null flag throws NullPointerException on unboxing here.
			boolean isSelected = me.getValue();
			int key = me.getKey();
			if (isSelected) {
				ls.add(key);
			}
		}

		if (ls.size() > 0) {
			// optionMeta stays set on the activity after the request, so later code sees the last
			// unpinned product.
			if (ls.size() == 1) {
				Iterator whichlist = ls.iterator();
				while (whichlist.hasNext()) {
					// With one position, optionMeta ends up on that product.
					int whichItem = (Integer) whichlist.next();
					this.activity.optionMeta = this.activity.productList
							.get(whichItem);
				}
				OrderItemLoader itemLoader = new OrderItemLoader(
						((ZhiyueApplication) this.activity.getApplicationContext()).getModel());
				// False means unpin; it is the same call SelectedTopClickListener makes with true.
				itemLoader.setProductTop(this.activity.itemId,
						this.activity.optionMeta.getId(), false, new SingleUntopCallback(this));
			} else {
				// Maps product id to item id; duplicate ids collapse to one entry.
				Map map = new HashMap();
				Iterator whichlist = ls.iterator();
				while (whichlist.hasNext()) {
					int whichItem = (Integer) whichlist.next();
					map.put(this.activity.productList.get(whichItem).getId(),
							this.activity.productList.get(whichItem).getItemId());
				}
				OrderItemLoader itemLoader = new OrderItemLoader(
						((ZhiyueApplication) this.activity.getApplicationContext()).getModel());
				// One request carries every selected row, and BatchUntopCallback is given this
				// listener for the reply.
				itemLoader.setProductsTop(map, false, new BatchUntopCallback(this));
			}
		} else {
			// Nothing is sent when no row is selected.
			this.activity.showToast(R.string.less_choose_one);
		}
		NBSEventTraceEngine.onClickEventExit();
    }
}
