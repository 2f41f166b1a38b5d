/*
 * WebView client for a red packet task page. URLs that start with the close prefix dismiss the
 * dialog instead of loading, and all other URLs go to the base JsWebViewClient.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.webkit.WebView;

import com.dormevio.zhiyue.android.api.client.url.ImageUrlBuilder;

/**
 * The task page of a red packet dialog: the page's close link closes the dialog instead of the
 * activity under it.
 */
class RedPackageTaskWebViewClient extends JsWebView.JsWebViewClient {
	final RedPackageTaskDialog dialog;

	RedPackageTaskWebViewClient(RedPackageTaskDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.startsWith(ImageUrlBuilder.getClosePrefix())) {
			dialog.dismiss();
			// Returning true tells the WebView that the URL was handled, so it never tries to load
			// the close link as a page.
			return true;
		}
		return super.shouldOverrideUrlLoading(view, url);
	}
}
