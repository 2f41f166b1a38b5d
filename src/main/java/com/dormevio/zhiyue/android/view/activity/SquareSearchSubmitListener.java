/*
 * Search button listener on the results screen. It reads the trimmed keyword and builds the
 * results URL from the last known location and the encoded keyword. It loads that URL with the
 * app's auth headers and records the keyword in the search history. It shows the loading view
 * first. It also sets pageLoaded, so SquareSearchResultWebViewClient clears the old pages once the
 * new one enters the history.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.amap.api.location.AMapLocation;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.database.table.SearchHistoryTableSql;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SquareSearchSubmitListener implements View.OnClickListener {
    final SquareSearchResultActivity activity;
    final EditText searchEditText;
    final View loadingView;

    SquareSearchSubmitListener(SquareSearchResultActivity activity, EditText searchEditText, View loadingView) {
        this.activity = activity;
        this.searchEditText = searchEditText;
        this.loadingView = loadingView;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The keyboard call runs before the empty check, so it happens even when nothing is
        // searched.
        ViewUtils.toggleKeyboard(this.searchEditText, this.activity, true);
        String searchWord = this.searchEditText.getText().toString().trim();
        String latitude;
        String longitude;
        // An empty or whitespace-only keyword ends here, and the trace event is still closed.
        if (TextUtils.isEmpty(searchWord)) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // With no last location, both coordinates stay "0", so the request still carries both
        // parameters.
        latitude = "0";
        longitude = "0";
        AMapLocation location = ZhiyueApplication.getLastLocation();
        if (location != null) {
            latitude = "" + location.getLatitude();
            longitude = "" + location.getLongitude();
        }
        this.loadingView.setVisibility(View.VISIBLE);
        this.activity.webView.setVisibility(View.GONE);
        // getUrl must end where more query parameters can follow. Example: the keyword "hot pot"
        // with no location appends &lng=0&lat=0&keyword=hot%20pot.
        String url = this.activity.getUrl() + "&lng=" + longitude + "&lat=" + latitude + "&keyword=" + Uri.encode(searchWord);
        // The flag is set before loadUrl, so it is already true when the web view reports the new
        // page's history update.
        this.activity.pageLoaded = true;
        this.activity.webView.loadUrl(url, SquareSearchResultActivity.app.getAuthHeaders());
        // The timestamp stored is the current time in milliseconds, as a string.
        this.activity.searchHistoryStore.save(new SearchHistoryTableSql(searchWord, "" + System.currentTimeMillis()));
        NBSEventTraceEngine.onClickEventExit();
    }
}
