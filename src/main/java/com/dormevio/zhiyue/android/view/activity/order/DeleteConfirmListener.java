/*
 * Which delete is sent depends only on the constructor that built the instance. A non-null
 * clickListener selects the product path; otherwise parent must be non-null and the comment path
 * runs. Both paths build a fresh OrderItemLoader on the application's model and pass a callback.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Iterator;
import java.util.List;

/**
 * Sends the delete request once the user confirms in the dialog: a review of the customer's
 * comment screen, or the selected product of the shop's product list.
 */
@NBSInstrumented
class DeleteConfirmListener implements CommonDialogs.ViewClickListener {

	DeleteConfirmListener(DeleteCommentClickListener parent) {
		this.parent = parent;
		this.clickListener = null;
		this.selectedItems = null;
	}

	/**
	 * selectedItems must hold Integer positions into clickListener.activity.productList, because
	 * deleteProduct casts each element to Integer.
	 */
	DeleteConfirmListener(DeleteClickListener clickListener, List selectedItems) {
		this.parent = null;
		this.clickListener = clickListener;
		this.selectedItems = selectedItems;
	}

	final DeleteCommentClickListener parent;
	final DeleteClickListener clickListener;
	final List selectedItems;

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Exit is called before each return so that every enter is matched by one exit.
		if (clickListener != null) {
			deleteProduct();
			NBSEventTraceEngine.onClickEventExit();
			return;
		}
		OrderItemLoader loader = new OrderItemLoader(
				((ZhiyueApplication) parent.activity
						.getApplication()).getModel());
		loader.deleteComment(parent.activity.orderProductCountMeta.getId(),
				parent.activity.rm.getReviewId(), parent.activity.new RefundCallback());
		NBSEventTraceEngine.onClickEventExit();
	}

	private void deleteProduct() {
		Iterator whichlist = selectedItems.iterator();
		// Each selected index overwrites optionMeta, so with indices [2, 5] the product at
		// position 5 is the one sent; an empty list leaves optionMeta as it was.
		while (whichlist.hasNext()) {
			int whichItem = (Integer) whichlist.next();
			clickListener.activity.optionMeta = clickListener.activity.productList
					.get(whichItem);
		}
		OrderItemLoader itemLoader = new OrderItemLoader(
				((ZhiyueApplication) clickListener.activity.getApplication()).getModel());
		// The callback is given this listener.
		itemLoader.deleteProduct(clickListener.activity.optionMeta.getId(),
				clickListener.activity.optionMeta.getItemId(), new SingleDeleteCallback(this));
	}

}
