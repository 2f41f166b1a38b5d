/*
 * Click handler that opens the in-app browser on the payment rate information page, titled with
 * the pay_rate_info string.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.intent.BrowserLauncher;

class ShopAccountPayRateClickListener implements View.OnClickListener {

	final ShopAccountPayModeActivity activity;

	ShopAccountPayRateClickListener(ShopAccountPayModeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		BrowserLauncher
				.startBrowserWithParams(
						activity.getActivity(),
						activity.getString(R.string.pay_rate_info),
						String.format(
								"https://www.payrates.example/rate/rate?appId=%1$s",
                        ((ZhiyueApplication) activity.getApplication()).getAppId()),
						false, false, null,false);
	}

}
