/*
 * Handles the result of an order verification query. The header spinner shows while the query
 * runs. Success opens the placed-order details and closes the scanner; failure shows a dialog
 * offering to scan again or exit.
 */
package com.dormevio.zhiyue.android.view.activity.qrscan;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.view.activity.order.OrderPlacedDetailActivity;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;

class OrderVerifyCallback implements AsyncQueryTask.QueryCallback {

	final QrScanActivity activity;

	OrderVerifyCallback(QrScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBegin() {
		activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
	}

	@Override
	public void handle(Exception e, Object result, int index) {
		// The query returns an untyped result that is cast here, so a result of any other type
		// throws ClassCastException.
		OrderOrderMeta order = (OrderOrderMeta) result;
		handleOrderResult(e, order, index);
	}

	public void handleOrderResult(Exception e, OrderOrderMeta order, int index) {
		activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
		// Failure means an exception, a missing order or any nonzero code.
		if (e != null || order == null || order.getCode() != 0) {
			// The order's own message comes first, then the exception's message; it is null when
			// neither exists.
			String message = order != null ? order.getMessage() : (e != null ? e.getMessage() : null);
			CommonDialogs.showSimpleDialog(activity.getActivity(), activity.getLayoutInflater(), message, null,
					activity.getString(R.string.btn_ok), new RetryClickListener(this), new ExitClickListener(this));
		} else {
			OrderPlacedDetailActivity.start(activity.getActivity(), order.getOrderId(), "0");
			activity.finish();
		}
	}
}
