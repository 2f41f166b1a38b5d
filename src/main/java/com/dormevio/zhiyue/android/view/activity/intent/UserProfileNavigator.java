/*
 * Opens OtherUserInfoActivity for a user id, or shows a "未知用户" toast when the id is blank and no
 * intent can be built; the getters read the stored extras back.
 */
package com.dormevio.zhiyue.android.view.activity.intent;

import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.vip.OtherUserInfoActivity;

public class UserProfileNavigator {

	public static void startUserInfo(Context context, String userId, String avatar,
			String username, boolean sendAsFinish) {
		Intent intent = createUserInfoIntent(context, userId, avatar, username, "", "", sendAsFinish);
		if (null != intent) {
			context.startActivity(intent);
		} else {
			ToastUtils.show(context, "未知用户");
		}
	}

	public static void startUserInfoById(Context context, String userId, boolean sendAsFinish) {
		// Avatar and username go in as empty strings, so those extras exist but are empty.
		Intent intent = createUserInfoIntent(context, userId, "", "", "", "", sendAsFinish);
		if (null != intent) {
			context.startActivity(intent);
		} else {
			ToastUtils.show(context, "未知用户");
		}
	}
	
	public static boolean getSendAsFinishExtra(Intent intent){
		return intent.getBooleanExtra("sendAsFinish", false);
	}
	
	public static String getUsernameExtra(Intent intent){
		// Empty string when the screen was opened through startUserInfoById.
		return intent.getStringExtra("username");
	}
	
	public static String getUserIdExtra(Intent intent){
		return intent.getStringExtra("userId");
	}

	/**
	 * 创建跳转到个人用户中心的Intent对象
	 */
	private static Intent createUserInfoIntent(Context context, String userId,
			String avatar, String username, String regionName, String addr, boolean sendAsFinish) {
		// A blank id yields null, which both start methods turn into the toast.
		if (StringUtils.isBlank(userId))
			return null;

		Intent intent = new Intent(context, OtherUserInfoActivity.class);
		intent.putExtra("userId", userId);
		intent.putExtra("avatar", avatar);
		intent.putExtra("username", username);

		// Region and address are stored only when non-blank; both start methods pass "", so
		// neither extra is set through them.
		if (StringUtils.isNotBlank(regionName))
			intent.putExtra("regionname", regionName);

		if (StringUtils.isNotBlank(addr))
			intent.putExtra("addr", addr);
		intent.putExtra("sendAsFinish", sendAsFinish);
		return intent;
	}
}
