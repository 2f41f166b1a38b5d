/*
 * Web page screen built on BrowserBase. It fills the header title, the optional footer and the
 * WebView settings from the launching Intent, then loads the start URL. The footer buttons reload,
 * go back, go forward and open the url field in an outside app. The WebView is resumed and paused
 * along with the activity.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.intent.BrowserLauncher;
import com.gyf.barlibrary.ImmersionBar;

public class InternalBrowser extends BrowserBase {
    String url;
    private String title;

    @Override
    int getLayoutResId() {
        return R.layout.internal_browser;
    }

    /**
     * Sets the header title only when the view exists and the title is not blank; a blank title
     * leaves the header unchanged.
     */
    @Override
    void setPageTitle(String pageTitle) {
        TextView textView = (TextView) findViewById(R.id.header_title);
        if (textView != null && StringUtils.isNotBlank(pageTitle)) {
            textView.setText(pageTitle);
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the header's right-hand text view as the body view.
     */
    @Override
    @SuppressWarnings("deprecation")
    View getBodyView() {
        return (TextView) findViewById(R.id.header_tv_right);
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The title field is set to the column id from the Intent.
        title = BrowserLauncher.getColumnId(intent);
        // The footer is shown with refresh, back, forward and open icons only when the Intent
        // enables it; otherwise it is removed from the layout.
        if (Boolean.valueOf(BrowserLauncher.isEnableFooter(intent))) {
            super.setFooterButtons(R.drawable.ico_browser_refresh, R.drawable.ico_browser_back,
                    R.drawable.ico_browser_forward, R.drawable.ico_browser_openurl);
            findViewById(R.id.footer).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.footer).setVisibility(View.GONE);
        }
        // 栏目标题
        String columnTitle = BrowserLauncher.getTitle(intent);
        TextView textView = (TextView) findViewById(R.id.header_title);

        if (BrowserLauncher.isEnableHeaderTitle(intent)) {
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.INVISIBLE);
        }

        // The title is shown only if enabled and non-empty. A title longer than 12 characters is
        // cut to 12 plus "...", so a 20-character title shows as 15 characters.
        if (columnTitle != null && columnTitle.length() > 0 && textView.getVisibility() == View.VISIBLE) {
            if (columnTitle.length() > 12) {
                columnTitle = columnTitle.substring(0, 12);
                columnTitle = columnTitle + "...";
            }
            textView.setText(columnTitle);
        } else {
            textView.setVisibility(View.INVISIBLE);
        }

        String startUrl = BrowserLauncher.getUrl(intent);
        Logger.d("InternalBrowser", "load startUrl = " + startUrl);

        // The scale flag picks the single-column layout; otherwise the normal layout is used.
        if (BrowserLauncher.isScale(intent)) {
            Logger.d("InternalBrowser", "WebSettings.LayoutAlgorithm.SINGLE_COLUMN == true");
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        } else {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            Logger.d("InternalBrowser", "WebSettings.LayoutAlgorithm.SINGLE_COLUMN == false");
        }

        // CookieSyncManager is created before CookieManager is used, and cookie acceptance follows
        // the Intent's flag.
        CookieSyncManager.createInstance(getActivity());
        CookieManager.getInstance().setAcceptCookie(BrowserLauncher.isEnableCookie(intent));
        webView.setWebViewClient(new BrowserViewClient(this));
        // The app's auth headers go out as extra HTTP headers on the first request only, and only
        // to the app's own host.
        webView.loadUrl(startUrl, ZhiyueApplication.getInstance().getAuthHeaders(startUrl));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // webView is checked for null before lifecycle calls are forwarded to it.
        if (null != webView) {
            webView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != webView) {
            webView.onPause();
        }
    }

    public void btnActionFooter0(View view) {
        // refresh
        webView.reload();
    }

    public void btnActionFooter1(View view) {
        webView.goBack();
    }

    public void btnActionFooter2(View view) {
        webView.goForward();
    }

    /**
     * Opens url with an outside app. Any exception, such as no app being able to handle it, shows
     * an error toast instead.
     */
    public void btnActionFooter3(View view) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            showToastRes(R.string.errmsg_internal_browser_activity_uri_unavailable);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Colors the status bar through ImmersionBar.
     */
    @Override
    public void setupImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.iOS7_d__district)
                .init();
    }
}
