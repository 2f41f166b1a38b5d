/*
 * Callback for the second-place like request. While the request runs, it locks the second-place
 * button and shows a notice; when the request ends, it unlocks the button. On success it adds one
 * to the shared meta's count, marks the meta liked and relabels the button with the liked text and
 * the count.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.widget.Button;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class LikeCallbackSecond implements AsyncQueryTask.QueryCallback {
	final LikeClickListenerSecond parent;

	LikeCallbackSecond(LikeClickListenerSecond parent) {
		this.parent = parent;
	}

	@Override
	public void onBegin() {
		parent.activity.secondPlaceLayout.findViewById(R.id.btn_like_user_second)
				.setClickable(false);
		parent.activity.showMessage(parent.activity
				.getString(R.string.grab_notice_setting));

	}

	@Override
	public void handle(Exception e, Object result, int updateJson) {
		parent.activity.secondPlaceLayout.findViewById(R.id.btn_like_user_second)
				.setClickable(true);
		if (e == null && result != null) {

			// Only the local meta changes; the count is not fetched again from the server.
			int agrees = parent.meta.getAgrees() + 1;
			parent.meta.setAgrees(agrees);
			parent.meta.setAgreed(1);

			String num = "" + agrees;
			// Counts of 10000 or more are shown in whole units of 万, truncated; for example, 12345
			// becomes "1万".
			if (agrees >= 10000) {
				num = (agrees / 10000) + "万";
			}
			num = parent.activity.getString(R.string.grab_winner_user_liked_text)
					+ "(" + num + ")";

			// The index of "(" is passed to buildSizedText as the point where the count part of
			// the label begins.
			int start = num.indexOf("(");
			((Button) parent.activity.secondPlaceLayout
					.findViewById(R.id.btn_like_user_second)).setText(parent.activity
					.buildSizedText(num, start));

		} else {
			// This branch runs both when an exception occurred and when the result is null.
			parent.activity.showMessage("点赞失败，请重试");
		}

	}
}
