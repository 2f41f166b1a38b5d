/*
 * Runs a search when Enter is pressed in the search box. It follows the same steps as a history
 * tap: save to history with a millisecond timestamp, return the word as "tab_word", open the goods
 * list and finish.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.dormevio.zhiyue.android.database.table.SearchHistoryItem;

class HistoryKeyListener implements View.OnKeyListener {
    final SecondSearchActivity activity;
    HistoryKeyListener(SecondSearchActivity activity){
        this.activity = activity;
    }
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Unlike a history tap, the typed text is not trimmed before it is
        // saved and searched.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            String keyword = this.activity.searchEdit.getText().toString();
            // An empty box ignores Enter, but text made only of spaces still passes this check.
            if (!TextUtils.isEmpty(keyword)) {
                this.activity.historyManager.add(new SearchHistoryItem(keyword, System.currentTimeMillis() + ""));
                Intent intent = new Intent(this.activity, SecondGoodsListActivity.class);
                intent.putExtra("tab_word", keyword);
                this.activity.setResult(-1, intent);
                this.activity.openGoodsList(keyword);
                this.activity.finish();
            }
        }
        // Always returns false, so the key is never consumed and the view still receives its own
        // handling of the event.
        return false;
    }
}
