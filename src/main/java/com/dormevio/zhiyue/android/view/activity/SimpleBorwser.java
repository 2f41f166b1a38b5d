/*
 * Opens a URL in a plain in-app browser whose title and optional right-hand icon come from intent
 * extras. The static createIntent, start and startWithIcon helpers write those extras, and the
 * getters read them back, so the key constants tie the launcher and the screen together. onCreate
 * stores the intent, then initView fills in the header title and icon. After that, initWebView
 * sets normal layout, enables cookies and loads the page with the application's auth headers. Both
 * the header back handler and the hardware back key walk back through web history before
 * finishing.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.gyf.barlibrary.ImmersionBar;

/**
 * Simple浏览器
 * */
public class SimpleBorwser extends BrowserBase {

    /**
     * These keys are shared by createIntent and the getters below; an intent built with an older
     * key would no longer be read.
     */
    private static final String EXTRA_TITLE = "title";

    private static final String EXTRA_URL = "url";

    private static final String EXTRA_ICON_RES_ID = "resid";

    private static final String EXTRA_ICON_IMG_URL = "img_url";

    private ZhiyueApplication zhiyueApp;
    private Intent intent;

    public static Intent createIntent(Context context, String title,
            String url, int pageTitleIcon, String iconImgUrl) {
        Intent intent = new Intent(context, SimpleBorwser.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        // The icon id is stored only when it is above zero, and the image URL only when it is
        // non-empty. Otherwise readers get the default 0 or null.
        if (pageTitleIcon > 0)
            intent.putExtra(EXTRA_ICON_RES_ID, pageTitleIcon);
        if (!TextUtils.isEmpty(iconImgUrl))
            intent.putExtra(EXTRA_ICON_IMG_URL, iconImgUrl);
        return intent;
    }

    public static String getUrlExtra(Intent intent) {
        return intent.getStringExtra(EXTRA_URL);
    }

    public static String getTitleExtra(Intent intent) {
        return intent.getStringExtra(EXTRA_TITLE);
    }

    public static String getImgUrlExtra(Intent intent) {
        return intent.getStringExtra(EXTRA_ICON_IMG_URL);
    }

    /**
     * Launches without an icon: passing 0 and null means neither icon extra is written.
     */
    public static void start(Context context, String title, String url) {
        context.startActivity(createIntent(context, title, url, 0, null));
    }

    public static void startWithIcon(Context context, String title,
            String url, int pageTitleIcon, String iconImgUrl) {
        context.startActivity(createIntent(context, title, url, pageTitleIcon,
                iconImgUrl));
    }

    private View leftView;
    private TextView titleView3;
    private int resId;


    @Override
    int getLayoutResId() {
        return R.layout.simple_browser;
    }

    @Override
    void setPageTitle(String title) {
        TextView titleView = (TextView) findViewById(R.id.header_title);
        // A null view or a blank title leaves the current header text untouched.
        if (titleView != null && StringUtils.isNotBlank(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setRightIcon(int resId) {
        super.setRightIcon(resId);
        // 0为默认值
        if (this.resId > 0) {
            final ImageView rightView = (ImageView) findViewById(R.id.header_iv_right);
            rightView.setVisibility(View.VISIBLE);
            rightView.setImageResource(resId);
            rightView.setOnClickListener(new RightIconClickListener(this));
        }
    }

    @Override
    View getBodyView() {
        return (TextView) findViewById(R.id.header_tv_right);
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

        initView();
        initWebView();
    }

    private void initView() {
        leftView = findViewById(R.id.btn_header_left);
        titleView3 = (TextView) findViewById(R.id.header_title);

        leftView.setOnClickListener(new LeftClickListener(this));

        // A blank title clears the text and uses INVISIBLE rather than GONE, so the header still
        // keeps the title's space.
        String title = getTitleExtra(intent);
        if (StringUtils.isNotBlank(title)) {
            titleView3.setText(title);
            titleView3.setVisibility(View.VISIBLE);
        } else {
            titleView3.setText("");
            titleView3.setVisibility(View.INVISIBLE);
        }

        // Defaults to 0 when the extra is absent, and setRightIcon treats 0 as no icon.
        resId = getIntent().getIntExtra(EXTRA_ICON_RES_ID, 0);
        setRightIcon(resId);
    }

    @Override
    public void btnActionHeaderLeft(View view) {
        // Same rule as the back key: go back one page if the web view has history, otherwise close
        // the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes only the back key's down event; all other keys fall through to the superclass.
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
        // Layout is always normal here; no intent extra can select single-column.
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        Logger.d("FrameActivity","WebSettings.LayoutAlgorithm.SINGLE_COLUMN == false");

        CookieSyncManager.createInstance(getActivity());
        CookieManager cookieManager = CookieManager.getInstance();

        // Cookies are accepted unconditionally on the process-wide CookieManager.
        cookieManager.setAcceptCookie(true);

        webView.setWebViewClient(new SimpleWebViewClient(this));
        String url = getUrlExtra(intent);
        if (StringUtils.isNotBlank(url) && !url.startsWith("http"))
            url = "http://" + url;
        // Auth headers are computed for the final URL, after any prefix was added.
        webView.loadUrl(url, zhiyueApp.getAuthHeaders(url));
    }

    /**
     * 沉浸式状态栏
     */
    @Override
    public  void initStatusBar(){
        // Only where dark status-bar icons are supported is the bar set to white with dark icons;
        // otherwise this method does nothing.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarColor(R.color.bg_white)
                    .statusBarDarkFont(true).keyboardMode(0).init();
        }
    }

}
