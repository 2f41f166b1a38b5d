/*
 * Menu action keyed "userMsg" that opens a private chat with the user named in its arguments.
 * Anonymous users are sent to the VipLoginActivity screen first. Signed-in users get a chat, a
 * tracking event and a CallAction, unless the target is themselves, in which case a toast is
 * shown.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.TrackingConstants.ActionSource.ActionSourceType;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingStarter;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.order.CallAction;

public class UserMessageMenuItem extends MenuAction {
	static int order = 2;
	Activity activity;
	private ZhiyueApplication application;
	private ZhiyueModel zhiyueModel;

	public UserMessageMenuItem(Activity activity) {
		super("userMsg", order);
		this.activity = activity;
	}

	/**
	 * Argument 0 is the target user's id and argument 1 is their name; both come from the
	 * arguments held by the MenuAction.
	 */
	public String getUserId() {
		return getArg(0);
	}

	public String getUserName() {
		return getArg(1);
	}

	@Override
	public void execute() {
		// The application and the model are looked up on each execute, not in the constructor.
		application = (ZhiyueApplication) activity.getApplication();
		zhiyueModel = application.getModel();
		// The login is started for result with request code 1, but this item's own
		// onActivityResult ignores it, so the chat is not resumed from here.
		if (zhiyueModel.isUserAnonymous()) {
			VipLoginActivity.startForResult(activity, 1,
					ActionSourceType.MESSAGE, getUserId());
		} else {
			String meUserId = zhiyueModel.getUser().getId();
			// Comparing against the signed-in user's id stops users from messaging themselves.
			if (!StringUtils.equals(getUserId(), meUserId)) {
				ChattingStarter.startPrivateChatting(activity, getUserName(),
						getUserId());
				EventTracker.trackUser(getUserId(), "enroll");
				// CallAction is built on the application singleton and run with the target id and
				// a null second argument.
				new CallAction(ZhiyueApplication.getInstance())
						.execute(getUserId(), null);
			} else {
				ToastUtils.show(activity, R.string.error_dont_send_to_self);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
