/*
 * Callback for the hot-keyword query that only reveals the activity's hotLayout when the returned
 * list is non-empty; it never hides it and ignores the exception and extra arguments, and onBegin
 * does nothing.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

import java.util.List;

class SearchHotCallback implements AsyncQueryTask.QueryCallback {
    final ServiceSearchActivity activity;

    SearchHotCallback(ServiceSearchActivity activity) {
        this.activity = activity;
    }

    @Override
	public void handle(Exception exception, Object targetObject, int extra) {
        // The unchecked cast expects the task to deliver a List<String>.
        showHotKeywords(exception, (List<String>) targetObject, extra);
    }

    @Override
	public void onBegin() {
    }

    public void showHotKeywords(Exception exception, List<String> list, int extra) {
        if (list != null && list != null && list.size() != 0) {
            this.activity.hotLayout.setVisibility(View.VISIBLE);
        }
    }
}
