/*
 * Chrome client for the search results web view. It swaps between a loading view and the web view
 * as progress changes. At full load it shows or hides the back button, depending on whether the
 * page has history. The back button and the search box margin change together: with no back
 * button, the box gets a left margin so it does not sit against the edge.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.dormevio.zhiyue.android.R;

class SquareSearchResultChromeClient extends WebChromeClient {
    final SquareSearchResultActivity activity;
    final View loadingView;

    SquareSearchResultChromeClient(SquareSearchResultActivity activity, View loadingView) {
        this.activity = activity;
        this.loadingView = loadingView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Progress above 20 counts as enough to show the page. At 25 the loader is hidden and the
        // page shown. At 10 the loader comes back only if it had been hidden.
        if (newProgress > 20) {
            this.loadingView.setVisibility(View.GONE);
            this.activity.webView.setVisibility(View.VISIBLE);
        } else if (this.loadingView.getVisibility() == View.GONE) {
            this.loadingView.setVisibility(View.VISIBLE);
            this.activity.webView.setVisibility(View.GONE);
        }
        View searchEt;
        // The back button state is set only at 100, once the finished page is in the history.
        if (newProgress == 100) {
            if (this.activity.webView == null || !this.activity.webView.canGoBack()) {
                // No back button: give the search box a 15dp left margin instead
                this.activity.findViewById(R.id.btn_back).setVisibility(View.GONE);
                // 15dp is converted to pixels and rounded to the nearest whole pixel: at density
                // 2.0, 15 × 2.0 + 0.5 = 30.5, which casts to 30; at density 1.5 the result is 23.
                DisplayMetrics metric = SquareSearchResultActivity.app.getDisplayMetrics();
                searchEt = this.activity.findViewById(R.id.et_search);
                ((RelativeLayout.LayoutParams) searchEt.getLayoutParams()).setMargins((int) (15.0f * metric.density + 0.5), 0, 0, 0);
            } else {
                this.activity.findViewById(R.id.btn_back).setVisibility(View.VISIBLE);
                ((RelativeLayout.LayoutParams) this.activity.findViewById(R.id.et_search).getLayoutParams()).setMargins(0, 0, 0, 0);
            }
        }
        super.onProgressChanged(view, newProgress);
    }
}
