/*
 * Handles the response to creating a red packet. It first hides the loading view. On a zero result
 * with a non-blank order id, it opens RedPackagePayActivity for that order and stores the message,
 * amount and red packet id on the activity for the later send.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoRedPackageAddResult;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.pay.RedPackagePayActivity;
import com.okhttplib.a_2;
import com.okhttplib.a.e;

import java.io.IOException;

/**
 * The message and count fields hold the values the request was made with. They are copied to the
 * activity only after a successful create.
 */
class RedPacketCreateCallback extends e<VoRedPackageAddResult> {
	final RedPacketCreateActivity activity;
	final String message;
	final int count;

	RedPacketCreateCallback(RedPacketCreateActivity activity, String message, int count) {
		this.activity = activity;
		this.message = message;
		this.count = count;
	}

	@Override
	public void onResponse(a_2 response) throws IOException {
		// The loading view is hidden before anything else, so every outcome below leaves it
		// hidden.
		activity.loadingView.setVisibility(View.GONE);
		super.onResponse(response);
		if (response == null || response.getData() == null) {
			activity.showMessage(R.string.red_package_create_failed);
			return;
		}
		VoRedPackageAddResult redPackageAddResult = (VoRedPackageAddResult) response.getData();
		// A non-zero result shows the server's message. A zero result without data, pay info or a
		// non-blank order id does nothing further.
		if (redPackageAddResult.getResult() != 0) {
			activity.showError(redPackageAddResult.getMessage());
		} else if (redPackageAddResult.getData() != null && redPackageAddResult.getData().getPayInfo() != null && StringUtils.isNotBlank(redPackageAddResult.getData().getPayInfo().getOrderId())) {
			RedPackagePayActivity.start(activity.getActivity(), redPackageAddResult.getData()
					.getPayInfo().getOrderId(), redPackageAddResult
					.getData().getPayInfo().getType()
					+ "", activity.getString(R.string.private_red_package),
					1);
			activity.message = message;
			// count is an int and is stored as its decimal string; for example, 5 becomes "5".
			activity.amount = count + "";
			activity.redPacketId = redPackageAddResult.getData().getRedPacketId();
		}
	}

	@Override
	public Class<VoRedPackageAddResult> parserResultBean() {
		return VoRedPackageAddResult.class;
	}
}
