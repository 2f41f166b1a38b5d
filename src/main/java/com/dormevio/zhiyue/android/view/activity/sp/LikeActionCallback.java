/*
 * Tracks a like request started by LikeClickListener. onBegin disables the like button, shows the
 * header progress and posts a notice. handle hides the progress. After a failure it makes the like
 * button clickable again; after success it stores the liked state and replaces the like button
 * with the unlike button.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.ActionTask;

class LikeActionCallback implements ActionTask.ActionCallback {

	final LikeClickListener parent;

	LikeActionCallback(LikeClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onBegin() {
		((Button) parent.activity.findViewById(R.id.btn_like)).setClickable(false);
		((ProgressBar) parent.activity.findViewById(R.id.header_progress)).setVisibility(View.VISIBLE);
		parent.activity.notice(R.string.shop_like_doing);
	}

	@Override
	public void handle(Exception e, ActionMessage actionMessage) {
		((ProgressBar) parent.activity.findViewById(R.id.header_progress)).setVisibility(View.INVISIBLE);

		// A null message without an exception also counts as failure; an exception goes to an
		// error toast, otherwise a fixed failure notice is shown.
		if (e != null || actionMessage == null) {
			((Button) parent.activity.findViewById(R.id.btn_like)).setClickable(true);
			if (e != null) {
				ToastUtils.showError(parent.activity.getActivity(), e);
			} else {
				parent.activity.notice(R.string.shop_like_failed);
			}
		} else {
			// The activity's liked flag is later handed to the map screen by MapClickListener, so
			// it has to change together with the buttons.
			parent.activity.liked = true;
			((Button) parent.activity.findViewById(R.id.btn_like)).setVisibility(View.GONE);
			((Button) parent.activity.findViewById(R.id.btn_like)).setClickable(true);
			((Button) parent.activity.findViewById(R.id.btn_unlike)).setVisibility(View.VISIBLE);
			((Button) parent.activity.findViewById(R.id.btn_unlike)).setClickable(true);
		}
	}

}
