package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the shop product editor from the create popup, passing the share fields through unchanged,
 * then dismisses the popup.
 */
@NBSInstrumented
class CreateShopProductClickListener implements View.OnClickListener {

	final ProductCreatePopupWindow dialog;
	final Activity context;
	final String shareText;
	final String shareDesc;
	final String shareName;
	final String shareCode;
	final String shareUrl;
	final boolean flag1;
	final boolean flag2;

	CreateShopProductClickListener(ProductCreatePopupWindow dialog,
			Activity context, String shareText, String shareDesc,
			String shareName, String shareCode, String shareUrl,
			boolean flag1, boolean flag2) {
		this.context = context;
		this.dialog = dialog;

		this.shareText = shareText;
		this.shareDesc = shareDesc;
		this.shareName = shareName;
		this.shareCode = shareCode;
		this.shareUrl = shareUrl;
		this.flag1 = flag1;
		this.flag2 = flag2;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);

		// The null and the trailing false and 1 are fixed for this entry point; only the share
		// fields and flag1 and flag2 come from the caller.
		OrderProductDetailEditActivity.launchForShop(context, null,
				shareText, shareDesc, shareName, shareCode, shareUrl, flag1,
				flag2, false, 1);
		// Runs after the launch call, so the popup stays open until the editor has been started.
		dialog.dismiss();
		NBSEventTraceEngine.onClickEventExit();
	}
}
