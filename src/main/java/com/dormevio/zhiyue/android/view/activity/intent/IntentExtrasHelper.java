/*
 * Builds ScoreMallBorwser intents and reads their extras back: createMallIntent packs URL, title
 * and flags under fixed keys, and each getter reads one of those keys with its own default. The
 * start methods layer defaults on one another, ending in createMallIntent.
 */
package com.dormevio.zhiyue.android.view.activity.intent;

import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.ScoreMallBorwser;

public class IntentExtrasHelper {


	/**
	 * 获取要跳转的URL
	 */
	public static String getUrlExtra(Intent intent) {
		return intent.getStringExtra("url");
	}

	/**
	 * 获取要跳转页面的标题
	 */
	public static String getTitleExtra(Intent intent) {
		return intent.getStringExtra("title");
	}


	/**
	 * 是否按屏幕缩放页面
	 */
	public static boolean getScaleExtra(Intent intent) {
		return intent.getBooleanExtra("scale", false);
	}

	/**
	 * 是否显示标题栏
	 */
	public static boolean getNeedTitleExtra(Intent intent) {
		return intent.getBooleanExtra("key_need_title", false);
	}

	/**
	 * 是否开启cookie
	 */

	public static boolean getEnableCookieExtra(Intent intent) {
		// Defaults to true when absent, unlike the boolean getters above, which default to false.
		return intent.getBooleanExtra("enable_cookie", true);
	}

	/**
	 * 获取头部返回键颜色
	 */

	public static int getHeaderBackColorExtra(Intent intent) {
		// 0 when absent, the same value that startMallBrowser stores.
		return intent.getIntExtra("header_back_color", 0);
	}

	public static Intent createMallIntent(Context context, String title,
										   String url, boolean scale, boolean enableCookie,
										   boolean needTitle, String cookiePrefix, String columnId,
										   boolean skipCookiePrefix, int headerBackColor) {
		if (StringUtils.isNotBlank(cookiePrefix) && !skipCookiePrefix) {
			if (url.contains("?"))
				url = url + "&" + cookiePrefix;
			else
				url = url + "?" + cookiePrefix;
		}
		Intent intent = new Intent(context, ScoreMallBorwser.class);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		intent.putExtra("scale", scale);
		intent.putExtra("enable_cookie", enableCookie);
		intent.putExtra("key_need_title", needTitle);
		// column_id is stored only when non-blank, and no getter in this class reads it.
		if (StringUtils.isNotBlank(columnId))
			intent.putExtra("column_id", columnId);
		intent.putExtra("header_back_color", headerBackColor);
		return intent;
	}


	/**
	 * 带头部返回键颜色
	 */
	public static void startMallBrowserWithBackColor(Context context,
													 String title, String url, boolean scale, boolean enableCookie,
													 boolean needTitle, String cookiePrefix, String columnId,
													 boolean skipCookiePrefix, int headerBackColor) {
		context.startActivity(createMallIntent(context, title, url, scale,
				enableCookie, needTitle, cookiePrefix, columnId,
				skipCookiePrefix, headerBackColor));
	}

	public static void startMallBrowser(Context context, String title,
										String url, boolean scale, boolean enableCookie,
										boolean needTitle, String cookiePrefix, String columnId,
										boolean skipCookiePrefix) {
		startMallBrowserWithBackColor(context, title, url, scale, enableCookie,
				needTitle, cookiePrefix, columnId, skipCookiePrefix, 0);
	}

	public static void startMallSimple(Context context, String title, String url) {
		// Fixed choices: no scaling, cookies enabled, title bar shown, no column, and the URL left
		// unchanged because skipCookiePrefix is true.
		startMallBrowser(context, title, url, false, true, true, "", "", true);
	}

	public static void startMallWithCookie(Context context, String title,
										   String url, boolean needTitle) {
		// Same as startMallSimple, except that the caller decides whether the title bar shows.
		startMallBrowser(context, title, url, false, true, needTitle, "", "",
				true);
	}

}
