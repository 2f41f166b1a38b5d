/*
 * HTTP callback for search suggestions, built with the text the request was made for. On a
 * response it checks that the search field still holds that text. It then fills the suggestion
 * adapter or, when nothing came back, clears the adapter and switches back to the history layout.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.okhttplib.a.e;

import java.io.IOException;
import java.util.List;

class SquareSearchSuggestCallback extends e<String> {
    final SquareSearchActivity activity;
    final String query;

    SquareSearchSuggestCallback(SquareSearchActivity activity, String query) {
        this.activity = activity;
        this.query = query;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 httpResponse) throws IOException {
        super.onResponse(httpResponse);
        // The field's text is read when the response arrives. A reply for "caf" that arrives after
        // the user typed "cafe" compares unequal.
        String searchContent = this.activity.searchEditText.getText().toString();
        // Ignore responses for text the user has already changed
        if (StringUtils.equals(searchContent, this.query)) {
            // A null response, null data and an empty list all count as no suggestions.
            if (httpResponse == null || httpResponse.getData() == null || ((List) httpResponse.getData()).size() <= 0) {
                this.activity.hotkeyAdapter.clear();
                this.activity.historyRootLayout.setVisibility(View.VISIBLE);
                this.activity.hotkeyRootLayout.setVisibility(View.GONE);
                return;
            }
            // keyword is updated only when suggestions arrived, so it names the text that the
            // shown suggestions belong to.
            this.activity.keyword = searchContent;
            this.activity.hotkeyAdapter.setData((List) httpResponse.getData());
        }
    }

    @Override
    public Class parserResultListOrMap() {
        return List.class;
    }

    @Override
    public Class<String> parserResultBean() {
        return String.class;
    }
}
