/*
 * Shows a points-mall web page under a header bar whose visibility, colours and title come from
 * intent extras. onCreate lets BrowserBase build the screen, then hides or recolours the header.
 * It then calls initView to wire the header buttons and title, and initWebView to configure and
 * load the page. initView has to run after the intent is stored in onCreate, because it reads the
 * title and column id from it. The hardware back key steps back through web history before it
 * closes the activity.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.intent.BrowserLauncher;
import com.dormevio.zhiyue.android.view.activity.intent.IntentExtrasHelper;

public class ScoreMallBorwser extends BrowserBase {
	private ZhiyueApplication zhiyueApp;
	private Intent intent;

	private TextView titleView2;
	private Button rightButton;
	private String contentUrl;
	ImageButton backButton;

	@Override
	int getLayoutResId() {
		return R.layout.scoremall_browser;
	}

	/**
	 * Left empty, so any page title passed here never replaces the header text that initView takes
	 * from the intent.
	 */
	@Override
	void setPageTitle(String title) {
	}

	@Override
	View getBodyView() {
		return (Button) findViewById(R.id.btn_header_right_0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (webView != null) {
			webView.onResume();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (webView != null) {
			webView.onPause();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		zhiyueApp = (ZhiyueApplication) getApplication();
		intent = getIntent();

		// 控制导航条
		if (!IntentExtrasHelper.getNeedTitleExtra(intent))
			findViewById(R.id.header).setVisibility(View.GONE);

		// 控制界面的导航条颜色
		int titleColor = IntentExtrasHelper.getHeaderBackColorExtra(intent);
		// Zero means no colour was supplied. Any other value switches to the dark back icon and
		// district text colour, and paints the header with that value.
		if (titleColor != 0) {
			((ImageButton) findViewById(R.id.btn_header_left))
					.setImageResource(R.drawable.article_back);
			((TextView) findViewById(R.id.header_title)).setTextColor(
					getResources().getColor(R.color.iOS7_a__district));
			((Button) findViewById(R.id.btn_header_right_0)).setTextColor(
					getResources().getColor(R.color.iOS7_a__district));
			findViewById(R.id.header).setBackgroundColor(titleColor);
		}

		initView();
		initWebView();
	}

	private void initView() {
		backButton = (ImageButton) findViewById(R.id.btn_header_left);
		titleView2 = (TextView) findViewById(R.id.header_title);
		rightButton = (Button) findViewById(R.id.btn_header_right_0);
		rightButton.setText(getString(R.string.btn_close));

		rightButton.setOnClickListener(new ScoreMallCloseListener(this));
		backButton.setOnClickListener(new ScoreMallBackListener(this));

		// Checked once, before initWebView loads the URL, so the visibility reflects only the
		// history present at this moment and is not updated by this method later.
		if (webView.canGoBack()) {
			backButton.setVisibility(View.VISIBLE);
		} else {
			backButton.setVisibility(View.GONE);
		}

		// Falls back to the score_mail_title string when the intent is null or its title extra is
		// blank.
		titleView2
				.setText(intent != null
								&& StringUtils.isNotBlank(IntentExtrasHelper.getTitleExtra(intent)) ? IntentExtrasHelper.getTitleExtra(intent)
								: getString(R.string.score_mail_title));

		contentUrl = BrowserLauncher.getColumnId(intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key's down event is consumed: it moves one page back in web history, or
		// closes the activity when there is none. Every other key goes to the superclass.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				if (webView.canGoBack()) {
					webView.goBack();
				} else {
					finish();
				}
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 链接跳转
	 */
	private void initWebView() {
		// The scale extra selects the single-column layout algorithm; otherwise the normal
		// algorithm is used.
		if (IntentExtrasHelper.getScaleExtra(intent)) {
			Logger.d("FrameActivity","WebSettings.LayoutAlgorithm.SINGLE_COLUMN == true");
			webView.getSettings().setLayoutAlgorithm(
					WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		} else {
			webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
			Logger.d("FrameActivity","WebSettings.LayoutAlgorithm.SINGLE_COLUMN == false");
		}

		CookieSyncManager.createInstance(getActivity());
		CookieManager cookieManager = CookieManager.getInstance();
		
		// Cookie acceptance follows the intent's enable-cookie extra and is set on the
		// process-wide CookieManager.
		cookieManager.setAcceptCookie(IntentExtrasHelper.getEnableCookieExtra(intent));

		webView.setWebViewClient(new ScoreMallWebViewClient(this));
		
		String url = IntentExtrasHelper.getUrlExtra(intent);
		if (StringUtils.isNotBlank(url) && !url.startsWith("http"))
			url = "http://" + url;
		// Auth headers are built for the final URL, after any prefix was added.
		webView.loadUrl(url, zhiyueApp.getAuthHeaders(url));
	}

	@Override
	public void finish() {
		super.finish();
	}
}
