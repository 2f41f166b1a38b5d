/*
 * A dialog that fills the screen with a transparent JsWebView and shows itself at the end of its
 * constructor. The web view's JsBridgeHost is given this dialog, and a tap on the root view goes
 * to RedPackageDismissListener. Touching outside does not cancel it.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.JsBridgeHost;

public class RedPackageTaskDialog extends Dialog {
	protected JsWebView webView;
	private JsBridgeHost jsBridge;
	private Context context;
	private String url;

	public RedPackageTaskDialog(Context context, String url) {
		super(context, R.style.normal_dialog);
		this.context = context;
		this.url = url;
		this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		View view = View.inflate(context, R.layout.dialog_red_package_task,
				null);
		webView = (JsWebView) view.findViewById(R.id.jwv_drpt);
		jsBridge = webView.getBridge();
		jsBridge.setDialog(this);
		// Cookies are enabled before the page loads, so pages in the web view can set them.
		CookieSyncManager.createInstance(context);
		CookieManager.getInstance().setAcceptCookie(true);
		// Only an Activity context gives access to the display size; with any other context, the
		// web view keeps the size set by its layout.
		if (context instanceof Activity) {
			Display display = ((Activity) context).getWindowManager()
					.getDefaultDisplay();
			webView.getLayoutParams().width = display.getWidth();
			webView.getLayoutParams().height = display.getHeight();
			webView.requestLayout();
			View ll_dm_container = view
					.findViewById(R.id.ll_dm_container);
			ll_dm_container.setMinimumHeight(display.getHeight());
			ll_dm_container.setMinimumWidth(display.getWidth());
		}
		// Both the background color and the drawable's alpha are zeroed, so the page is drawn over
		// a transparent background.
		webView.setBackgroundColor(0);
		webView.getBackground().setAlpha(0);
		webView.setWebViewClient(new RedPackageTaskWebViewClient(this));
		// The application's shared params go along with the URL on the first load, to the app's own
		// host only.
		webView.loadUrl(url, ZhiyueApplication.getInstance().getAuthHeaders(url));
		view.setOnClickListener(new RedPackageDismissListener(this));
		setContentView(view);
		setCanceledOnTouchOutside(false);
		show();
	}
}
