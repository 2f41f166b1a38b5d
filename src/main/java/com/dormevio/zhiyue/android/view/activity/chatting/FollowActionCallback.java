/*
 * Result callback for following the chat target. Success hides the follow bar and shows a toast;
 * failure shows the best message available.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.FollowManager;

class FollowActionCallback extends FollowManager.FollowCallback {

	final ChattingRongCloundActivity activity;

	FollowActionCallback(ChattingRongCloundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBegin() {
	}

	@Override
	public void handle(Exception ex, ActionMessage result) {
		if (ex == null && result.getCode() == 0) {
			activity.findViewById(R.id.ll_crc_attention).setVisibility(View.GONE);
			ToastUtils.show(activity, "关注成功");
		} else {
			// Message priority is: a non-blank server message, then the exception text, then the
			// generic unknown-error string. For example, an exception plus a result whose message
			// is "x" shows "x".
			String msg = activity.getResources().getString(R.string.error_unknown);
			if (ex != null) {
				msg = ex.getMessage();
			}
			if (result != null) {
				if (StringUtils.isNotBlank(result.getMessage())) {
					msg = result.getMessage();
				}
			}
			ToastUtils.show(activity, msg);
		}
	}

}
