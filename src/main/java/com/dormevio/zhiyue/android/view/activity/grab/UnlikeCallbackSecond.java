/*
 * Callback for the second-place unlike request. It disables the second-place button and shows a
 * notice while the request runs. On success it lowers the shared meta's count by one, sets agreed
 * to 0 and shows either the plain label or the label with the count.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.widget.Button;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class UnlikeCallbackSecond implements AsyncQueryTask.QueryCallback {
	final LikeClickListenerSecond parent;

	UnlikeCallbackSecond(LikeClickListenerSecond parent) {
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

			// The new count is kept on the meta, so the next click reads agreed 0 and sends a
			// like.
			int agrees = parent.meta.getAgrees() - 1;
			parent.meta.setAgrees(agrees);
			parent.meta.setAgreed(0);

			String num = "" + agrees;
			if (agrees >= 10000) {
				// The 万 form truncates: 19999 shows as "1万".
				num = (agrees / 10000) + "万";
			}

			// Zero or a negative count hides the count part entirely.
			if (agrees <= 0) {
				((Button) parent.activity.secondPlaceLayout
						.findViewById(R.id.btn_like_user_second))
						.setText(parent.activity
								.getString(R.string.like_with_num));
			} else {
				num = parent.activity.getString(R.string.like_with_num) + "("
						+ num + ")";

				// The "(" index is where buildSizedText starts the count part of the label.
				int start = num.indexOf("(");

				((Button) parent.activity.secondPlaceLayout
						.findViewById(R.id.btn_like_user_second))
						.setText(parent.activity.buildSizedText(num, start));

			}

		} else {
			// On failure, the count and the agreed state keep their old values.
			parent.activity.showMessage("取消点赞失败，请重试");
		}

	}
}
