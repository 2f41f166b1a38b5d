/*
 * Starts SquareSplashActivity with a sub-app id and reads that id back, both through the same
 * "appid" extra key.
 */
package com.dormevio.zhiyue.android.view.activity.intent;

import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.square.SquareSplashActivity;

public class ActivityNavigator {

	/**
	 * 跳转到SquareSplashActivity，并传递appid
	 */
	public static void startSquareSplash(Context context, String subAppId) {
		context.startActivity(createSquareSplashIntent(context, subAppId));
	}

	private static Intent createSquareSplashIntent(Context context, String subAppId) {
		Intent it = new Intent(context, SquareSplashActivity.class);
		it.putExtra("appid", subAppId);
		return it;
	}

	/**
	 * 获取传递进来的appid
	 */
	public static String getAppIdExtra(Intent intent) {
		// Null when the intent carries no "appid" string extra.
		return intent.getStringExtra("appid");
	}
}
