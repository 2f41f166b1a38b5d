package com.dormevio.zhiyue.android.view.activity.order;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dormevio.zhiyue.android.api.client.url.ImageUrlBuilder;
import com.dormevio.zhiyue.android.view.activity.intent.BrowserLauncher;

class AnnounceWebViewClient extends WebViewClient {
	final ProductDetailView host;

	AnnounceWebViewClient(ProductDetailView host) {
		this.host = host;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.startsWith(ImageUrlBuilder.getServerPrefix()) || url.startsWith("tel:")
				|| url.startsWith("file://")) {
			return true;
		}
		if (url.startsWith("local:")) {
			// Strips the local: marker so the browser receives the rest as its URL.
			url = url.substring("local:".length());
			BrowserLauncher
					.startBrowserWithParams(host.activity, " ", url, false, true, null, true);
			return true;
		}
		final String scheme = ImageUrlBuilder.getSchemePrefix();
		if (url.startsWith(scheme) && url.length() >= scheme.length() + 2) {
			// the character after the scheme prefix selects the kind of link
			int schemeType = url.charAt(scheme.length());
			// The slash check needs at least two characters after the scheme; a shorter URL is
			// left to the WebView.
			if (url.charAt(scheme.length() + 1) == '/') {
				// Example: with scheme prefix S, the URL S + "i/123/x" gives itemId "123" after
				// the cut at the first slash. A slash at index 0 is kept, because the check is >
				// 0.
				String itemId = url.substring(scheme.length() + 2);
				int slashIndex = itemId.indexOf("/");
				if (slashIndex > 0) {
					itemId = itemId.substring(0, slashIndex);
				}
				switch (schemeType) {
				case 'i':
					host.loadingHelper.openLinkWithOffset(itemId, false, 1, 0);
					return true;
				case 'p':
					host.loadingHelper.openLinkWithOffset(itemId, false, 1, 1);
					return true;
				case 'u':
					return true;
				case 'f':
					return true;
				case 'g':
					return true;
				// Other letters fall through to the browser launch below.
				default:
					break;
				}
			}
			if (url.length() >= scheme.length() + 2
					&& url.charAt(scheme.length() + 1) == '/') {
				BrowserLauncher
						.startBrowserWithParams(host.activity, " ", url, false, true, null, true);
				return true;
			}
		}
		return false;
	}
}
