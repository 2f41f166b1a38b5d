/*
 * Handles the keyboard action on the search box of ServiceSearchActivity: on send or Enter it
 * saves the non-empty query with the current time to the search history, opens the results and
 * finishes the activity. The activity's flag field gates the handler and is cleared after the
 * first search, so later key events don't start a second search.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dormevio.zhiyue.android.database.table.SearchHistoryItem;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final ServiceSearchActivity activity;

    SearchEditorActionListener(ServiceSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean result = false;
        if (actionId == EditorInfo.IME_ACTION_SEND || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            if (activity.flag) {
                String search = activity.searchEdit.getText().toString();
                if (!TextUtils.isEmpty(search)) {
                    activity.historyStore.save(new SearchHistoryItem(search, System.currentTimeMillis() + ""));
                    activity.openSearchResult(search);
                    result = true;
                    activity.finish();
                    activity.flag = false;
                }
            }
        }
        // Returning false for other actions or an empty query lets the default editor handling go
        // on.
        return result;
    }
}
