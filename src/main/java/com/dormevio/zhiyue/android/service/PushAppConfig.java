/*
 * Holds push settings for one app: its ids, name, version, a flags value and four notification
 * resource ints. The string appId is also kept as a parsed int in appIdValue.
 */
package com.dormevio.zhiyue.android.service;

import com.dormevio.zhiyue.android.utils.NumberUtils;

public class PushAppConfig {
	private String appId;
	private String appName;
	private int versionCode;
	private String packageName;

	private int pushFlags;
	private int notification_icon;
	private int notification_layout;
	private int notification_title;
	private int notification_text;

	/**
	 * Package-private, so classes in this package can read it. The full constructor derives it
	 * once; with the no-arg constructor it stays 0.
	 */
	int appIdValue;

	public String getAppName() {
		return appName;
	}

	public PushAppConfig() {
	}

	public PushAppConfig(String appId, String packageName, String appName,
			int notification_layout, int notification_icon,
			int notification_title, int notification_text, int flags,
			int versionCode) {
		this.appId = appId;
		// appId must be assigned before this call, because parseAppId reads the field. The result
		// depends on how NumberUtils.parseInt handles null or non-numeric text.
		this.appIdValue = parseAppId();
		this.packageName = packageName;
		this.appName = appName;
		this.notification_icon = notification_icon;
		this.notification_layout = notification_layout;
		this.notification_text = notification_text;
		this.pushFlags = flags;
		this.notification_title = notification_title;
		this.versionCode = versionCode;
	}

	private int parseAppId() {
		return NumberUtils.parseInt(appId);
	}
}
