/*
 * Callback for the third-place like request. It locks the third-place button and shows a notice
 * while the request runs, and unlocks the button when it ends. On success it adds one to the
 * meta's count, sets agreed to 1 and relabels the button with the liked text and the count.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.widget.Button;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class LikeCallbackThird implements AsyncQueryTask.QueryCallback {
	final LikeClickListenerThird parent;

	LikeCallbackThird(LikeClickListenerThird parent) {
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

			// The count is changed only on the local meta, which the click listener and the task
			// also hold.
			int agrees = parent.meta.getAgrees() + 1;
			parent.meta.setAgrees(agrees);
			parent.meta.setAgreed(1);

			String num = "" + agrees;
			// At 10000 or more, the count becomes whole 万 units, truncated: 25600 shows as "2万".
			if (agrees >= 10000) {
				num = (agrees / 10000) + "万";
			}
			num = parent.activity.getString(R.string.grab_winner_user_liked_text)
					+ "(" + num + ")";

			// The position of "(" splits the label into text and count for buildSizedText.
			int start = num.indexOf("(");
			((Button) parent.activity.thirdPlaceLayout
					.findViewById(R.id.btn_like_user_third)).setText(parent.activity
					.buildSizedText(num, start));

		} else {
			// Failure covers both a thrown exception and a null result.
			parent.activity.showMessage("点赞失败，请重试");
		}

	}
}
