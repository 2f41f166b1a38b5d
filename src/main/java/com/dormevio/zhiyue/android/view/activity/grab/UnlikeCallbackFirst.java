/*
 * Callback for the first-place unlike request, working on the winner held by
 * ResultLikeClickListener. It locks the first-place button and shows a notice during the request,
 * and unlocks the button afterwards. On success it subtracts one from the count, sets agreed to 0
 * and relabels the button.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.widget.Button;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class UnlikeCallbackFirst implements AsyncQueryTask.QueryCallback {
	final ResultLikeClickListener parent;

	UnlikeCallbackFirst(ResultLikeClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onBegin() {
		parent.activity.firstPlaceLayout.findViewById(R.id.btn_like_user_first)
				.setClickable(false);
		parent.activity.showMessage(parent.activity
				.getString(R.string.grab_notice_setting));
	}

	@Override
	public void handle(Exception e, Object result, int updateJson) {

		parent.activity.firstPlaceLayout.findViewById(R.id.btn_like_user_first)
				.setClickable(true);

		if (e == null && result != null) {

			// A count that is already 0 becomes -1 here, and the check below shows the plain label
			// for it.
			int agrees = parent.winner.getAgrees() - 1;
			parent.winner.setAgrees(agrees);
			parent.winner.setAgreed(0);

			String num = "" + agrees;
			// Counts of 10000 or more show in whole 万 units, so 10009 becomes "1万".
			if (agrees >= 10000) {
				num = (agrees / 10000) + "万";
			}

			// For zero or fewer likes, the button shows only the label; for example, 1 like drops
			// to 0 and shows no count.
			if (agrees <= 0) {
				((Button) parent.activity.firstPlaceLayout
						.findViewById(R.id.btn_like_user_first))
						.setText(parent.activity
								.getString(R.string.like_with_num));
			} else {
				// The label here is like_with_num, not the liked text that the like callbacks use.
				num = parent.activity.getString(R.string.like_with_num) + "("
						+ num + ")";

				int start = num.indexOf("(");

				((Button) parent.activity.firstPlaceLayout
						.findViewById(R.id.btn_like_user_first))
						.setText(parent.activity.buildSizedText(num, start));
			}

		} else {
			// This branch covers both an exception and a null result; the meta is left unchanged.
			parent.activity.showMessage("取消点赞失败，请重试");
		}

	}
}
