/*
 * Starts the QR scan screen with optional base URL, title and source extras, and classifies
 * scanned text. parseUrl first splits on the http or https prefix through detectUrlType. It then
 * narrows web links to article or app ids, and scheme text to coupon, order or service-order
 * values. Anything else keeps its first type, with the full text as value.
 */
package com.dormevio.zhiyue.android.view.activity.intent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.qrscan.QrScanActivity;

public class ServiceRequestLauncher {

	public enum UrlType {
		NORMAL_URL, NOT_URL, APP, ARTICLE, COUPON, ORDER, ORDER_SERVICE,
	}

	/**
	 * Result of parseUrl: the type plus the extracted id, or the whole text when nothing was
	 * extracted.
	 */
	public static class ParsedUrl {

		UrlType type;
		String value;

		public UrlType getType() {
			return type;
		}

		public String getValue() {
			return value;
		}

	}

	public static void startQrScan(Context context, String urlBase,
			String title) {
		startQrScanWithSource(context, urlBase, title, null);
	}

	public static void startQrScanWithSource(Context context, String urlBase,
			String title, String from) {
		Intent intent = new Intent(context, QrScanActivity.class);
		// Each extra is added only when non-blank, so the getters below return null for omitted
		// values.
		if (StringUtils.isNotBlank(urlBase))
			intent.putExtra("KEY_URL_BASE", urlBase);
		if (StringUtils.isNotBlank(title))
			intent.putExtra("KEY_TITLE", title);

		if (StringUtils.isNotBlank(from)) {
			intent.putExtra("key_from", from);
		}
		context.startActivity(intent);
	}

	public static void startQrScanForResult(Activity context, String urlBase,
			String title, String from, int requestCode) {
		Intent intent = new Intent(context, QrScanActivity.class);
		if (StringUtils.isNotBlank(urlBase))
			intent.putExtra("KEY_URL_BASE", urlBase);
		if (StringUtils.isNotBlank(title))
			intent.putExtra("KEY_TITLE", title);

		if (StringUtils.isNotBlank(from)) {
			intent.putExtra("key_from", from);
		}
		context.startActivityForResult(intent, requestCode);
	}
	public static String getTitleExtra(Intent intent){
		return intent.getStringExtra("KEY_TITLE");
	}
	
	public static String getFromExtra(Intent intent){
		return intent.getStringExtra("key_from");
	}
	
	public static String getUrlBaseExtra(Intent intent){
		return intent.getStringExtra("KEY_URL_BASE");
	}


	/**
	 * text must be non-null.
	 */
	public static ParsedUrl parseUrl(String text, boolean acceptOldAppType) {
		ParsedUrl ret = new ParsedUrl();
		ret.value = text;
		ret.type = detectUrlType(text);
		if (ret.type == UrlType.NORMAL_URL) {

			String articleKey = "/weizhan/article/";
			int pos = text.indexOf(articleKey);
			if (pos != -1) {
				int start = pos + articleKey.length();
				if (start < text.length()) {
					pos = text.indexOf('/', start);
					if (pos > start) {
						start = pos + 1;
						pos = text.indexOf('/', start);
						if (pos > start) {
							ret.type = UrlType.ARTICLE;
							ret.value = text.substring(start, pos);
							return ret;
						}
					}
				}
			} else if (acceptOldAppType) {
				String appKey = "/a/";
				pos = text.indexOf(appKey);
				if (pos == -1) {
					appKey = "/preview/";
					pos = text.indexOf(appKey);
				}
				if (pos != -1) {
					int start = pos + appKey.length() - 1;
					if (start == text.lastIndexOf('/')) {
						try {
							start = start + 1;
							String value = text.substring(start);
							Long.parseLong(value);
							ret.value = value;
							ret.type = UrlType.APP;
							return ret;
						} catch (Exception e) {
						}
					}
				}
			}
		} else if (ret.type == UrlType.NOT_URL) {
			String key;
			if (text.startsWith((key = "coupon://"))) {
				ret.value = text.substring(key.length());
				ret.type = UrlType.COUPON;
			} else if (text.startsWith((key = "order://"))) {
				ret.value = text.substring(key.length());
				ret.type = UrlType.ORDER;
			} else if (text.startsWith((key = "service_order://"))) {
				ret.type = UrlType.ORDER_SERVICE;
				ret.value = text;
			}
		}
		return ret;

	}

	public static UrlType detectUrlType(String text) {
		boolean isUrl = text.startsWith("http://");
		if (!isUrl)
			isUrl = text.startsWith("https://");
		if (isUrl)
			return UrlType.NORMAL_URL;
		else
			return UrlType.NOT_URL;
	}

}
