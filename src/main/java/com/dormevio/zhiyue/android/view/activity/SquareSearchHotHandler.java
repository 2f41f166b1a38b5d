/*
 * Callback for the hot-keyword query. It shows the hot keyword layout and fills its adapter when
 * keywords arrived. handle casts the raw result to a List and forwards it to onLoaded.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

import java.util.List;

class SquareSearchHotHandler implements AsyncQueryTask.QueryCallback {
    final SquareSearchActivity activity;

    SquareSearchHotHandler(SquareSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void handle(Exception exception, Object result, int resultCode) {
        onLoaded(exception, (List) result, resultCode);
    }

    public void onLoaded(Exception exception, List<String> data, int resultCode) {
        // Only the data is checked. A null or empty list leaves the layout and the adapter
        // unchanged, and the exception is not looked at.
        if (data != null && data != null && data.size() != 0) {
            activity.hotLayout.setVisibility(View.VISIBLE);
            activity.hotAdapter.setData(data);
        }
    }
}
