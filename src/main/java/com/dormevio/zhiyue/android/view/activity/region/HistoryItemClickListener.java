/*
 * Runs a search from a tapped history entry. The word is trimmed and saved back into search
 * history, stamped with the current time in milliseconds as a string. It is then handed back to
 * the caller under "tab_word". The goods list is opened before the search screen closes.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.dormevio.zhiyue.android.database.table.SearchHistoryItem;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HistoryItemClickListener implements AdapterView.OnItemClickListener{
    final SecondSearchActivity activity;
    HistoryItemClickListener(SecondSearchActivity activity){
        this.activity = activity;
    }
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		NBSEventTraceEngine.onItemClickEnter(view, position, this);
		String word = this.activity.historyAdapter.getWordAt(position).trim();
        // A blank or whitespace-only entry does nothing. The trace exit call must still run before
        // this early return so that every enter call is paired with an exit.
        if (TextUtils.isEmpty(word)) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }
        this.activity.historyManager.add(new SearchHistoryItem(word, System.currentTimeMillis() + ""));
        Intent intent = new Intent(this.activity, SecondGoodsListActivity.class);
        intent.putExtra("tab_word", word);
        // -1 is Activity.RESULT_OK, so the caller receives the word in the result intent.
        this.activity.setResult(-1, intent);
        this.activity.openGoodsList(word);
        this.activity.finish();
        NBSEventTraceEngine.onItemClickExit();
	}
}
