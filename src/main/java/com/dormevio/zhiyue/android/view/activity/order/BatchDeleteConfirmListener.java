/*
 * Runs when the delete confirm dialog is accepted for several products. It turns the selected list
 * positions into a map from product id to item id, then passes the map to
 * OrderItemLoader.deleteProducts with a BatchDeleteCallback that reports back. The positions are
 * fixed at construction, so they must still index the activity's productList when the button is
 * clicked.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs.ViewClickListener;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@NBSInstrumented
class BatchDeleteConfirmListener implements ViewClickListener {
    /**
     * Path to the product list activity, also followed by BatchDeleteCallback.
     */
    final DeleteClickListener clickListener;
    /**
     * Integer positions into the activity's productList, gathered by DeleteClickListener.
     */
    final List selectedItems;

    BatchDeleteConfirmListener(DeleteClickListener clickListener, List selectedItems) {
        this.clickListener = clickListener;
        this.selectedItems = selectedItems;
    }

    @Override
    public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		// Keyed by product id, so two selected rows with the same id keep only the last item id.
		Map map = new HashMap();
		Iterator whichlist = selectedItems.iterator();
		while (whichlist.hasNext()) {
			int whichItem = (Integer) whichlist.next();
			map.put(this.clickListener.activity.productList.get(whichItem).getId(),
					this.clickListener.activity.productList.get(whichItem)
							.getItemId());
		}

		OrderItemLoader itemLoader = new OrderItemLoader(
				((ZhiyueApplication) this.clickListener.activity.getApplication()).getModel());
		// The outcome is handled by the callback, not by this method.
		itemLoader.deleteProducts(map, new BatchDeleteCallback(this));
		NBSEventTraceEngine.onClickEventExit();
    }
}
