/*
 * Handles the result of UserInfoUpdateTask for VipCodeLoginRegestUserInfoActivity. onBegin shows
 * the header progress bar, and saveResult hides it before anything else. Result 0 clears the
 * user's nick status and opens a success dialog whose close is handled by SaveSuccessCallback;
 * other results show a dialog or a message. Every path tracks a SETUSERPROFILE event tagged with
 * the chosen gender.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.UpdateUserResult;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.TrackingConstants.ActionSource;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;

import java.util.ArrayList;

class UserInfoSaveCallback implements AsyncQueryTask.QueryCallback<UpdateUserResult> {
	final VipCodeLoginRegestUserInfoActivity activity;

	UserInfoSaveCallback(VipCodeLoginRegestUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handle(Exception e, UpdateUserResult result, int taskId) {
		saveResult(e, result, taskId);
	}

	@Override
	public void onBegin() {
		activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
	}

	public void saveResult(Exception e, UpdateUserResult result, int taskId) {
		activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
		// The tracker takes a list of codes; here the list holds only activity.gender.
		ArrayList<String> codes = new ArrayList<String>();
		codes.add(activity.gender);
		// Failure here means there is no result, with or without an exception; if there is a result,
		// it is examined below.
		if (result == null) {
			// 保存失败，提示失败
			activity.showMessage("资料保存失败");
			EventTracker.track(ActionSource.build(ActionSource.AuthKeyType.SETUSERPROFILE,
					codes, ActionSource.FAILED));
		} else {
			// 保存成功，返回上一页面
			if (result.getResult() == 0) {
				// If the model has no user, the nick status update is skipped, but the success
				// dialog is still shown.
				if (activity.app.getZhiyueModel().getUser() != null) {
					activity.app.getZhiyueModel().getUser().setNickStatus(0);
				}
				SignInSuccessDialog dialog = new SignInSuccessDialog(activity.getActivity(), new SaveSuccessCallback(this));
				// 展示成功信息，并带回积分
				if (result.getScore() != 0) {// 有积分
					// A nonzero score is shown with a plus sign, for example score 5 as "+5"; a
					// zero score passes null instead.
					dialog.show("资料保存成功！", "+" + result.getScore());
				} else {// 没有积分
					dialog.show("资料保存成功！", null);
				}
			} else if (result.getResult() == 78) {
				// Result 78 gets a dialog built from the nick_duplict string with a single 确定
				// button, instead of showMessage.
				CommonDialogs.showCustomDialog(activity.getActivity(), activity.getLayoutInflater(), activity.getString(R.string.nick_duplict), null, "确定", false,
						false, null);
			} else if (StringUtils.isBlank(result.getMessage())) {
				// Any other result falls back to a generic save-failure text when the server
				// message is blank.
				activity.showMessage("资料保存失败");
			} else {
				activity.showMessage(result.getMessage());
			}
			// The tracked code is the result number as text, for example "78", so every non-null
			// result is recorded whichever branch ran.
			EventTracker.track(ActionSource.build(ActionSource.AuthKeyType.SETUSERPROFILE,
					codes, result.getResult() + ""));
		}
	}
}
