/*
 * Updates a winner row after a like request. onBegin shows a notice and disables the row's like
 * area. handle passes the reply to applyLikeResult, which re-enables the area and flips the liked
 * state and count kept in the activity's winnerMeta.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class LikeResultCallback implements AsyncQueryTask.QueryCallback {

	/**
	 * @param activity
	 * @param holder
	 */
	LikeResultCallback(final GrabResultActivity activity, final GrabResultActivity.WinnerViewHolder holder) {
		super();
		this.activity = activity;
		this.holder = holder;
	}

	/**
	 * @param exception
	 * @param result
	 * @param replyCount
	 */
	@Override
	public void handle(Exception exception, Object result, int replyCount) {
		applyLikeResult(exception, (ActionMessage) result, replyCount);
	}

	@Override
	public void onBegin() {
		activity.notice(activity.getString(R.string.grab_notice_setting));
		// Disabling the like area stops further taps on this row until the reply is handled.
		holder.likeLayout.setEnabled(false);
	}

	/**
	 * @param exception
	 * @param result
	 * @param queryId
	 */
	public void applyLikeResult(Exception exception, ActionMessage result, int queryId) {
		// The area is re-enabled first so that both the failure path and the success path leave
		// the row tappable again.
		holder.likeLayout.setEnabled(true);
		if (exception != null || result == null) {
			activity.notice("点赞失败，请重试");
			return;
		}
		int agree;
		// The toggle reads activity.winnerMeta, not this row's item, so that field must point to
		// the same winner as the holder.
		if (activity.winnerMeta.getAgreed() == 0) {
			holder.likeIcon.setImageResource(R.drawable.ico_like_grab_user_down);
			// Liking adds one: 3 agrees with agreed 0 become 4 agrees with agreed 1 and the
			// pressed icon.
			agree = activity.winnerMeta.getAgrees() + 1;
			activity.winnerMeta.setAgrees(agree);
			activity.winnerMeta.setAgreed(1);
			holder.likeCountText.setText("" + agree);
		} else if (activity.winnerMeta.getAgreed() == 1) {
			holder.likeIcon.setImageResource(R.drawable.ico_like_grab_user_up);
			agree = activity.winnerMeta.getAgrees() - 1;
			activity.winnerMeta.setAgrees(agree);
			activity.winnerMeta.setAgreed(0);
			// Unliking from 1 agree gives 0, so the count text falls back to the like_with_num
			// string instead of showing "0".
			if (agree <= 0) {
				holder.likeCountText.setText(activity.getString(R.string.like_with_num));
			} else {
				holder.likeCountText.setText("" + agree);
			}
		}
	}

	final GrabResultActivity activity;

	final GrabResultActivity.WinnerViewHolder holder;
}
