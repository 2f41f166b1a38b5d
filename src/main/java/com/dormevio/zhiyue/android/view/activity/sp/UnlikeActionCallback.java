/*
 * Tracks an unlike request started by UnlikeClickListener. onBegin disables the unlike button,
 * shows the header progress and posts a notice. handle hides the progress. After a failure it
 * makes the unlike button clickable again; after success it clears the liked state and replaces
 * the unlike button with the like button.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.order.ActionTask;

class UnlikeActionCallback implements ActionTask.ActionCallback {

	final UnlikeClickListener parent;

	UnlikeActionCallback(UnlikeClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onBegin() {
		((Button) parent.activity.findViewById(R.id.btn_unlike)).setClickable(false);
		((ProgressBar) parent.activity.findViewById(R.id.header_progress)).setVisibility(View.VISIBLE);
		parent.activity.notice(R.string.shop_unlike_doing);
	}

	@Override
	public void handle(Exception e, ActionMessage actionMessage) {
		((ProgressBar) parent.activity.findViewById(R.id.header_progress)).setVisibility(View.INVISIBLE);

		// A null message without an exception also counts as failure, and the unlike button
		// becomes clickable again for a retry.
		if (e != null || actionMessage == null) {
			((Button) parent.activity.findViewById(R.id.btn_unlike)).setClickable(true);
			// With an exception, its message is appended after a colon to the failure text;
			// otherwise the failure text is shown alone.
			if (e != null)
				parent.activity.noticeText(parent.activity.getString(R.string.shop_undo_like_failed) + ":" + e.getMessage());
			else
				parent.activity.notice(R.string.shop_undo_like_failed);
		} else {
			// Clearing liked here keeps the flag that MapClickListener passes on in step with the
			// visible buttons.
			parent.activity.liked = false;
			((Button) parent.activity.findViewById(R.id.btn_unlike)).setVisibility(View.GONE);
			((Button) parent.activity.findViewById(R.id.btn_unlike)).setClickable(true);
			((Button) parent.activity.findViewById(R.id.btn_like)).setVisibility(View.VISIBLE);
			((Button) parent.activity.findViewById(R.id.btn_like)).setClickable(true);
		}
	}

}
