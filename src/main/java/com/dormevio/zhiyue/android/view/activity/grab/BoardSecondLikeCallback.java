/*
 * Callback for the like query on the second-place podium entry. onBegin disables the second like
 * button and shows a notice. handle turns the button back on, then either reports failure or adds
 * one to the winner's count locally, marks it liked and rebuilds the button text with
 * formatLikeText.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.widget.Button;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

/**
 * After a successful like it updates the winner's count and flag and refreshes the like button.
 */
class BoardSecondLikeCallback implements AsyncQueryTask.QueryCallback {
	final BoardSecondLikeClickListener parent;

	BoardSecondLikeCallback(BoardSecondLikeClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onBegin() {
		// Blocks repeat taps until handle runs; handle always makes the button clickable again.
		parent.activity.contentView.findViewById(R.id.btn_like_user_second).setClickable(false);
		// The notice text comes from grab_notice_setting and is shown before the result arrives.
		parent.activity.showMessage(parent.activity.getString(R.string.grab_notice_setting));
	}

	@Override
	public void handle(Exception ex, Object result, int code) {
		parent.activity.contentView.findViewById(R.id.btn_like_user_second)
				.setClickable(true);
		// An exception or a null result both count as failure, and the winner's count and flag
		// stay unchanged.
		if (ex != null || result == null) {
			parent.activity.showMessage("点赞失败，请重试");
		} else {
			// The count is changed locally instead of being reloaded from the server.
			int num = parent.winner.getAgrees() + 1;
			parent.winner.setAgrees(num);
			// Setting agreed to 1 makes the next tap on this button run the unlike branch.
			parent.winner.setAgreed(1);

			String tmp = "" + num;
			// Counts from 10000 up use whole units of 万, rounded down: 25300 becomes "2万".
			if (num >= 10000) {
				tmp = num / 10000 + "万";
			}

			// The label always uses the liked text, e.g. liked text followed by "(2万)" for 25300.
			String like = parent.activity.getString(R.string.grab_winner_user_liked_text)
					+ "(" + tmp + ")";
			// The span starts at "(", so only the count part is styled.
			int start = like.indexOf("(");
            ((Button) parent.activity.contentView.findViewById(R.id.btn_like_user_second)).setText(parent.activity.formatLikeText(like, start));
		}
	}
}
