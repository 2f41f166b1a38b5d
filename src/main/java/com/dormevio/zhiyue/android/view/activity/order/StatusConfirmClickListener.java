/*
 * Sends the checked clips for the activity's single productId. It disables the confirm button and
 * collects the String tags of every checked box. When at least one tag is found, it calls
 * OrderItemLoader.applyProductClips with a one-element product list and a ClipApplyCallback, which
 * shows the result.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.CheckBox;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
class StatusConfirmClickListener implements View.OnClickListener {
	final ShopProductApplyClipActivity activity;

	StatusConfirmClickListener(ShopProductApplyClipActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);

		// Disabling first blocks a second request. The empty-selection path below re-enables the
		// button, and ClipApplyCallback does so on failure.
		activity.findViewById(R.id.btn_confirm).setEnabled(false);

		ArrayList<String> clipList = new ArrayList<String>();
		if (activity.clipCheckBoxes != null && activity.clipCheckBoxes.size() > 0) {
			for (CheckBox checkBox : activity.clipCheckBoxes) {
				if (checkBox.isChecked()) {
					// Each tag must be the clip's media asset id as a String.
					String mediaAssetId = (String) checkBox.getTag();
					clipList.add(mediaAssetId);
				}
			}
		}
		// A missing or empty check box list and no checked box all end here with a prompt.
		if (clipList.size() <= 0) {
			activity.notice(R.string.product_apply_clip_need);
			activity.findViewById(R.id.btn_confirm).setEnabled(true);
			NBSEventTraceEngine.onClickEventExit();
			return;
		} else {
			List<String> prodList = new ArrayList<String>();
			// The single product id is wrapped in a list because applyProductClips takes a list of
			// product ids.
			prodList.add(activity.productId);
			OrderItemLoader loader = new OrderItemLoader(activity.zhiyueModel);
			loader.applyProductClips(prodList, clipList, new ClipApplyCallback(this));
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
