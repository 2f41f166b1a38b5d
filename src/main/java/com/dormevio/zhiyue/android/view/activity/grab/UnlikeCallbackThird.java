/*
 * Callback for the third-place unlike request. The third-place button is locked during the request
 * and unlocked after it. On success the meta loses one like and is marked unliked, and the button
 * shows the plain label, or the label with the count when it is still positive.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.widget.Button;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class UnlikeCallbackThird implements AsyncQueryTask.QueryCallback {
	final LikeClickListenerThird parent;

	UnlikeCallbackThird(LikeClickListenerThird parent) {
		this.parent = parent;
	}

	@Override
	public void onBegin() {
		parent.activity.thirdPlaceLayout.findViewById(R.id.btn_like_user_third)
				.setClickable(false);
		parent.activity.showMessage(parent.activity
				.getString(R.string.grab_notice_setting));

	}

	@Override
	public void handle(Exception e, Object result, int updateJson) {
		parent.activity.thirdPlaceLayout.findViewById(R.id.btn_like_user_third)
				.setClickable(true);
		if (e == null && result != null) {

			// The decrement is local; for example, 3 becomes 2 without asking the server for the
			// count.
			int agrees = parent.meta.getAgrees() - 1;
			parent.meta.setAgrees(agrees);
			parent.meta.setAgreed(0);

			String num = "" + agrees;
			if (agrees >= 10000) {
				num = (agrees / 10000) + "万";
			}

			// A result of 0 or less shows the label string alone.
			if (agrees <= 0) {
				((Button) parent.activity.thirdPlaceLayout
						.findViewById(R.id.btn_like_user_third))
						.setText(parent.activity
								.getString(R.string.like_with_num));
			} else {
				num = parent.activity.getString(R.string.like_with_num) + "("
						+ num + ")";

				// The index of "(" divides the label text from the count for buildSizedText.
				int start = num.indexOf("(");

				((Button) parent.activity.thirdPlaceLayout
						.findViewById(R.id.btn_like_user_third))
						.setText(parent.activity.buildSizedText(num, start));
			}

		} else {
			// On failure, the meta keeps its count and agreed state.
			parent.activity.showMessage("取消点赞失败，请重试");
		}

	}
}
