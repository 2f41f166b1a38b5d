/*
 * Handles the group product query. onBegin shows the header spinner. handle casts the data to
 * OrderProductMetas and applies it: the spinner is hidden, the adapter refresh is stopped, and
 * then either a failure notice is shown or the items are loaded and the body is toggled.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMetas;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class GroupListQueryCallback implements AsyncQueryTask.QueryCallback {
	final OrderGroupListActivity activity;

	GroupListQueryCallback(OrderGroupListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handle(Exception e, Object data, int requestCode) {
		// A null data value casts without error; data of another type throws ClassCastException
		// here.
		applyProductMetas(e, (OrderProductMetas) data, requestCode);
	}

	@Override
	public void onBegin() {
		activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
	}

	public void applyProductMetas(Exception e, OrderProductMetas productMetas,
			int requestCode) {
		activity.findViewById(R.id.header_progress)
				.setVisibility(View.GONE);
		activity.adapter.stopRefresh();
		if (e != null || productMetas == null) {
			// The notice is the get_fail text plus the exception message. Nothing is appended when
			// only the data was null.
			activity.showNotice(activity.getString(R.string.get_fail) + (e != null ? e.getMessage() : ""));
		} else {
			activity.adapter.setData(productMetas.getItems());
			// setData has already taken the list, even when it is null or empty. In that case
			// lay_body is hidden; otherwise it is shown.
			if (productMetas.getItems() == null || productMetas.getItems().size() <= 0) {
				activity.findViewById(R.id.lay_body).setVisibility(View.GONE);
			} else {
				activity.findViewById(R.id.lay_body).setVisibility(View.VISIBLE);
			}
		}
	}
}
