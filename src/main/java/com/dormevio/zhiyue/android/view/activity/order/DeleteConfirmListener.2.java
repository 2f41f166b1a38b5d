package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs.ViewClickListener;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Iterator;
import java.util.List;

@NBSInstrumented
class DeleteConfirmListener implements ViewClickListener {
    final DeleteClickListener clickListener;
    final List selectedItems;

    DeleteConfirmListener(DeleteClickListener clickListener, List selectedItems) {
        this.clickListener = clickListener;
        this.selectedItems = selectedItems;
    }

    @Override
    public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		Iterator whichlist = selectedItems.iterator();
		// The list holds exactly one position here, so the loop leaves optionMeta on that product.
		while (whichlist.hasNext()) {
			int whichItem = (Integer) whichlist.next();
			clickListener.activity.optionMeta = clickListener.activity.productList
					.get(whichItem);
		}
		OrderItemLoader itemLoader = new OrderItemLoader(
				((ZhiyueApplication) clickListener.activity.getApplication()).getModel());
		// optionMeta must be set before this call, since its id and item id identify the product.
		itemLoader.deleteProduct(clickListener.activity.optionMeta.getId(),
				clickListener.activity.optionMeta.getItemId(), new SingleDeleteCallback(this));
		NBSEventTraceEngine.onClickEventExit();
    }
}
