/*
 * Wraps this activity's launch in a HuaWeiPushTask, passes it to the application's push notifier,
 * then finishes at once so that no screen stays open.
 */
package com.dormevio.zhiyue.android.service;

import android.app.Activity;
import android.os.Bundle;

import com.dormevio.zhiyue.android.ZhiyueApplication;

/**
 * Opened from a HuaWei notification: hands the "payload" extra to the push notifier and closes.
 */
public class HuaWeiEntryMessageActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ZhiyueApplication.getInstance().getPushNotifier().handlePush(new HuaWeiPushTask(this));
		finish();
	}
}
