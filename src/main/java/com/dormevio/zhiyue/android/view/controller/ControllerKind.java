/*
 * Defines the badge broadcast format: one action string per ControllerType plus count and typeId
 * extras, written by the send methods and read back by the getters.
 */
package com.dormevio.zhiyue.android.view.controller;

import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.utils.StringUtils;

public class ControllerKind {

	public static enum ControllerType {

		// 草稿
		draft

	}

	public static String buildBadgeAction(ControllerType type) {
		return "post.intent.action.BadgeUpdateService_" + type.name();
	}

	public static void sendBadgeBroadcast(Context context, int count, ControllerType type) {
		sendBadgeBroadcastForType(context, count, type, null);
	}

	public static void sendBadgeBroadcastForType(Context context, int count, ControllerType type, String typeId) {
		Intent intent = new Intent(buildBadgeAction(type));
		intent.putExtra("count", count);
		// A null or blank typeId is sent as "-1". For example, sendBadgeBroadcast(ctx, 3, draft)
		// goes out with an action ending in "_draft", count 3 and typeId "-1", so it reaches
		// listeners added under "-1".
		if (StringUtils.isBlank(typeId))
			intent.putExtra("typeId", "-1");
		else
			intent.putExtra("typeId", typeId);
		context.sendBroadcast(intent);
	}

	public static int getBadgeCount(Intent intent) {
		return intent.getIntExtra("count", 0);
	}

	public static String getBadgeTypeId(Intent intent) {
		return intent.getStringExtra("typeId");
	}

}
