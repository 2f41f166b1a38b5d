/*
 * Fills the delivery-settings screen from a loaded OrderDeliveryMeta. onBegin shows a loading
 * dialog. The result closes it and then either toasts the exception or copies the flags and texts
 * into the switches and edit fields, after which the address and price views are refreshed.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderDeliveryMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class SettingsLoadCallback implements AsyncQueryTask.QueryCallback {

	final DispatchingSettingActivity activity;

	SettingsLoadCallback(DispatchingSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBegin() {
		activity.showLoadingDialog(R.string.loading);
	}

	@Override
	public void handle(Exception ex, Object data, int requestId) {
		onResult(ex, (OrderDeliveryMeta) data, requestId);
	}

	public void onResult(Exception ex, OrderDeliveryMeta meta, int requestId) {
		// The dialog is cancelled before any branch, so it closes on error, on success and when
		// both ex and meta are null.
		if (activity.dialog != null)
			activity.dialog.cancel();
		if (ex != null) {
			ToastUtils.showError(activity.getActivity(), ex);
		} else if (meta != null) {
			// A switch turns on only for the exact string "1"; null or any other value turns it
			// off.
			activity.priceSwitch.setState(meta.getToHome() != null
					&& "1".equals(meta.getToHome()) ? true : false);
			// A minimum amount of "0.00", like null, leaves the field empty; other strings,
			// including "0", are shown as they are.
			activity.priceEdit.setText(meta.getMinAmount() != null
					&& !"0.00".equals(meta.getMinAmount()) ? meta
					.getMinAmount() : null);
			activity.areaEdit.setText(meta.getArea() != null ? meta.getArea()
					: null);

			activity.addressSwitch
					.setState(meta.getSelf() != null
							&& "1".equals(meta.getSelf()) ? true : false);
			activity.addressEdit
					.setText(meta.getAddress() != null ? meta.getAddress()
							: null);

			// Both refreshes run last, after the switches and edit fields hold the loaded values.
			activity.updateAddressViews();
			activity.updatePriceViews();
		}
	}
}
