/*
 * Results screen that shows search results in a JsWebView and lets the user search again from the
 * same box. start passes the initial word and clipId as extras. onCreate reads them, then
 * initViews wires the back, cancel, clear, submit, Enter-key and text-change listeners to the box
 * and the web view. When an initial word is present, it is put in the box and submitted at once
 * through the submit button. getUrl builds a column-scoped search address when clipId is set and a
 * general one otherwise.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.db.dao.SearchHistoryStore;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.JsWebView;
import com.gyf.barlibrary.ImmersionBar;

public class SquareSearchResultActivity extends ZhiyueActivity {

    /**
     * Read once when the class is initialised and shared by every instance.
     */
    static ZhiyueApplication app = ZhiyueApplication.getInstance();
    JsWebView webView;
    SearchHistoryStore searchHistoryStore;
    static String WORD = "word";
    static String EXTRA_CLIP_ID = "clipId";
    private String initialWord;
    private String url;
    private String clipId;
    boolean pageLoaded = false;

    /**
     * Both forms carry the app id and the model's user id. Only the clipId form adds clipId and
     * uses the columnIndex path instead of searchIndex. Each call overwrites the url field with
     * the new result.
     */
    public String getUrl() {
        if (StringUtils.isNotBlank(clipId)) {
            url = new String("https://www.search-host.example/plugins/search/columnIndex?partnerId=" + app.getAppId());
            url += "&userId=" + app.getModel().getUserId();
            url += "&clipId=" + clipId;
        } else {
            url = new String("https://www.search-host.example/plugins/search/searchIndex?partnerId=" + app.getAppId());
            url += "&userId=" + app.getModel().getUserId();
        }
        return url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.square_search_result);

        // Extras must be read before initViews, which checks initialWord to decide whether to
        // submit immediately.
        initialWord = getIntent().getStringExtra(WORD);
        clipId = getIntent().getStringExtra(EXTRA_CLIP_ID);
        searchHistoryStore = new SearchHistoryStore(this);

        initViews();
    }

    private void initViews() {
        TextView searchButton = (TextView) findViewById(R.id.tv_search);
        EditText searchEditText = (EditText) findViewById(R.id.et_search);
        ImageView delButton = (ImageView) findViewById(R.id.iv_delete);

        findViewById(R.id.btn_back).setOnClickListener(new SquareSearchResultBackListener(this));
        findViewById(R.id.btn_cancel).setOnClickListener(new SquareSearchResultCloseListener(this));
        delButton.setOnClickListener(new SquareSearchClearInputListener(this, searchEditText));

        final View gifView = findViewById(R.id.gif);
        webView = (JsWebView) findViewById(R.id.wv);

        // Forces the web view to the full screen width in pixels.
        webView.getLayoutParams().width = app.getDisplayMetrics().widthPixels;

        webView.setWebChromeClient(new SquareSearchResultChromeClient(this, gifView));
        webView.setWebViewClient(new SquareSearchResultWebViewClient(this));

        searchButton.setOnClickListener(new SquareSearchSubmitListener(this, searchEditText, gifView));

        // performClick runs the submit listener synchronously, so the initial search starts before
        // the remaining listeners are attached.
        if (!TextUtils.isEmpty(initialWord)) {
            searchEditText.setText(initialWord);
            searchButton.performClick();
        }
        // The Enter-key and text-change listeners are added after the initial setText, so filling
        // in initialWord does not trigger ResultTextWatcher.
        searchEditText.setOnKeyListener(new SquareSearchResultEnterKeyListener(this, searchButton, searchEditText));

        searchEditText.addTextChangedListener(new ResultTextWatcher(this, delButton));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    // Back first steps through the web view's page history and closes the screen
                    // only when there is none. Returning true stops the default back handling.
                    if (webView != null && webView.canGoBack())
                        webView.goBack();
                    else
                        finish();
                    return true;
                default:
                    break;
            }
        }
        // Other keys, and key-up events, fall through to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    public static void start(Activity activity, String initialWord, String clipId) {
        Intent intent = new Intent(activity, SquareSearchResultActivity.class);
        intent.putExtra(SquareSearchResultActivity.WORD, initialWord);
        intent.putExtra(EXTRA_CLIP_ID, clipId);
        activity.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web view is destroyed only after the base class has finished its own teardown.
        webView.destroy();
    }

    @Override
    public void setupImmersionBar() {
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            immersionBar = ImmersionBar.with(this);
            immersionBar.fitsSystemWindows(true).statusBarColor(R.color.iOS7_l__district).statusBarDarkFont(true).keyboardMode(0).init();
        }
    }
}
