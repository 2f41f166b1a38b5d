/*
 * Abstract base for screens that host a JsWebView with a progress bar in the header. In onCreate
 * it binds the views, takes the web view's bridge, hands it the subclass body view, and installs
 * the chrome and page handlers. onActivityResult routes results by request code: 100–500 and
 * 10100–10107 go to the bridge, 600 answers a single-file upload and 601 a multi-file upload.
 * Subclasses supply the layout, the body view and the page title.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.ProgressBar;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.widget.JsWebView;

public abstract class BrowserBase extends FrameActivity {

    protected JsWebView webView;
    /**
     * This is null until onCreate takes it from the web view, which is why the result routing
     * checks it before forwarding.
     */
    private JsBridgeHost webViewHelper;
    protected ProgressBar progressBar;
    /**
     * This is the pending single-file upload answer. It is answered by a result with request code
     * 600 and then cleared, so each request gets exactly one answer.
     */
    ValueCallback<Uri> uploadCallback;
    public ValueCallback<Uri[]> uploadCallbackArray;

    @Override
    protected void onActivityResult(
            final int requestCode,
            final int resultCode,
            Intent intent) {


        // Codes 100–500 are checked first and return early. A code in that range with no bridge
        // falls through to the checks below, and none of them match it.
        if (requestCode >= 100 && requestCode <= 500
                && webViewHelper != null
                ) {

            webViewHelper.onActivityResult(requestCode, resultCode, intent);
            return;
        }

        if (requestCode == 600) {
            if (null != uploadCallback) {
                // A cancelled pick or a missing intent still delivers null, so the waiting
                // callback always gets an answer.
                Uri result = intent == null || resultCode != RESULT_OK ? null
                        : intent.getData();
                uploadCallback.onReceiveValue(result);
                uploadCallback = null;
            }
        } else if (requestCode == 601) {
            // FileChooserParams.parseResult only exists from API 21, hence the version check. The
            // callback is then cleared in the same way as the single-file case.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && null != uploadCallbackArray) {
                Uri[] results = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
                // 回传Uri数组给WebView
                uploadCallbackArray.onReceiveValue(results);
                uploadCallbackArray = null;
            }
        } else if (requestCode >= 10100 &&
                requestCode <= 10107
                && webViewHelper != null
                ) {

            webViewHelper.onActivityResult(requestCode, resultCode, intent);
            return;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The layout returned by the subclass must contain R.id.inter_web and
        // R.id.header_progress. Otherwise findViewById returns null and the calls below throw.
        setContentView(getLayoutResId());


        super.initSlidingMenu();
        // This must follow initSlidingMenu, which sets up the slidingMenu field used here.
        slidingMenu.setTouchModeAbove(0);

        ZhiyueApplication application = (ZhiyueApplication) getApplication();
        webView = (JsWebView) findViewById(R.id.inter_web);
        webViewHelper = webView.getBridge();
        progressBar= (ProgressBar) findViewById(R.id.header_progress);
        progressBar.setVisibility(View.VISIBLE);
        // getBodyView is called during onCreate, after setContentView, so subclasses must be able
        // to return it by then.
        webViewHelper.notifyView(getBodyView());
        webView.setWebChromeClient(new WebChromeHandler(this, "adu", cn.a.a.d_2.class));
        webView.setWebViewClient(new WebViewHandler(this));

    }

    abstract void setPageTitle(String mStr);

    /**
     * Hook for a header icon on the right; subclasses that show one override it.
     */
    protected void setRightIcon(int resId) {
    }
    abstract View getBodyView();
    abstract int getLayoutResId();

    /**
     * Any openable file of any MIME type can be picked. The chosen file comes back through
     * onActivityResult with request code 600 and feeds uploadCallback.
     */
    final void openFileChooser() {

        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");

        startActivityForResult(Intent.createChooser(i, "File Browser"), 600);
    }


    protected void onPageError(int errorCode) {

    }




    @Override
    public void onPause() {
        super.onPause();
        webView.pauseWebView();
    }

    @Override
    public void onDestroy() {

        // The web view is torn down before super.onDestroy runs.
        webView.destroyWebView();
        super.onDestroy();
    }

    @Override
    public void finish() {

        super.finish();
    }

}
