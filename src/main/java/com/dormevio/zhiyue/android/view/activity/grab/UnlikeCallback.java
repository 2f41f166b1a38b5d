/*
 * Handles the result of removing a like. While the request runs, btn_like_user_second is made
 * unclickable and a notice is shown. On success, the winner's agree count drops by one, its agreed
 * flag is cleared and the button label is rewritten.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.widget.Button;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class UnlikeCallback implements AsyncQueryTask.QueryCallback {
	final BoardSecondLikeClickListener parent;

	UnlikeCallback(BoardSecondLikeClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onBegin() {
		parent.activity.contentView.findViewById(R.id.btn_like_user_second).setClickable(false);
		parent.activity.showMessage(parent.activity.getString(R.string.grab_notice_setting));
	}

	@Override
	public void handle(Exception ex, Object result, int code) {
		// Clickability is restored before the result is checked, so a failure leaves the button
		// usable for a retry.
		parent.activity.contentView.findViewById(R.id.btn_like_user_second)
				.setClickable(true);
		if (ex != null || result == null) {
			parent.activity.showMessage("取消点赞失败，请重试");
		} else {
			// A count of 1 becomes 0 here, which leads to the bare like label below.
			int num = parent.winner.getAgrees() - 1;
			parent.winner.setAgrees(num);
			parent.winner.setAgreed(0);

			String tmp = "" + num;
			// Counts of 10000 or more are shown in whole ten-thousands with the 万 suffix. Through
			// integer division, 25000 gives "2万" and 19999 gives "1万".
			if (num >= 10000) {
				tmp = num / 10000 + "万";
			}
			if (num <= 0) {
				((Button) parent.activity.contentView.findViewById(R.id.btn_like_user_second)).setText(parent.activity.getString(R.string.like_with_num));
			} else {
				String like = parent.activity.getString(R.string.like_with_num) + "(" + tmp + ")";
				// start is the index of the opening parenthesis, and it is passed to
				// formatLikeText together with the label.
				int start = like.indexOf("(");
				((Button) parent.activity.contentView.findViewById(R.id.btn_like_user_second)).setText(parent.activity.formatLikeText(like, start));
			}
		}
	}
}
