/*
 * Renders the chat target's basic profile. On success it writes the name into the header, and if
 * the user is not followed it shows the follow bar with a button that calls loadUserProfile
 * through AttentionClickListener. A failure or a null result leaves the screen unchanged.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.user.UserBasicMeta;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class UserBasicCallback implements AsyncQueryTask.QueryCallback {

	final ChattingRongCloundActivity activity;

	UserBasicCallback(ChattingRongCloundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handle(Exception ex, Object result, int count) {
		showUserBasic(ex, (UserBasicMeta) result, count);
	}

	@Override
	public void onBegin() {
	}

	public void showUserBasic(Exception ex, UserBasicMeta meta, int count) {
		if (ex == null && meta != null) {
			((TextView) activity.findViewById(R.id.header_title)).setText(meta.getName());

			// A follow value of 0 reveals the bar and hides the notice message. Any other value
			// only hides the bar and leaves the pop container as it was.
			if (meta.getFollow() == 0) {
				activity.findViewById(R.id.ll_crc_pop_container).setVisibility(View.VISIBLE);
				activity.findViewById(R.id.ll_crc_attention).setVisibility(View.VISIBLE);
				activity.findViewById(R.id.notice_msg).setVisibility(View.GONE);

				activity.findViewById(R.id.tv_crc_attention).setOnClickListener(new AttentionClickListener(this));
				((TextView) activity.findViewById(R.id.header_title)).setText(meta.getName());
			} else {
				activity.findViewById(R.id.ll_crc_attention).setVisibility(View.GONE);
			}
		}
	}
}
