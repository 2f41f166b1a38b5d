/*
 * Tells whether at least one broadcast receiver resolves for the given intent, asking the
 * PackageManager with no extra query flags and treating a null or empty result as false.
 */
package com.dormevio.zhiyue.android.utils.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * 检测广播接收器
 */
public class BroadcastReceiverChecker {

	public static boolean hasBroadcastReceiver(Context ctx, Intent intent) {
		PackageManager packageManager = ctx.getPackageManager();
		List<ResolveInfo> resolves = packageManager.queryBroadcastReceivers(intent, 0);
		return resolves != null && resolves.size() > 0;
	}
}
