/*
 * Receives the hot-keyword query result and shows the activity's hot-keyword area when the list
 * has entries. Errors, null and empty lists leave its visibility unchanged.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

import java.util.List;

class HistoryLoadCallback implements AsyncQueryTask.QueryCallback {

	final SecondSearchActivity activity;
	
	HistoryLoadCallback(SecondSearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onBegin() {
		
	}

	@Override
	public void handle(Exception ex, Object result, int loadID) {
		// The result is cast to the List<String> that the hot-keyword query produces. ex and
		// loadID are passed along but never decide anything.
		showHotKeywords(ex , (List<String>) result, loadID);
	}
	public void showHotKeywords(Exception ex, List<String> result, int loadID) {
        if (result != null && result != null && result.size() != 0) {
            this.activity.hotLayout.setVisibility(View.VISIBLE);
        }
    }

}
