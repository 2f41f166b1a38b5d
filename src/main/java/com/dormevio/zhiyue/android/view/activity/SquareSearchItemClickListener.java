/*
 * Item click listener for the hot keyword list. It looks up the keyword at the clicked position in
 * the activity's hotAdapter and runs a search for it.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SquareSearchItemClickListener implements AdapterView.OnItemClickListener {
    final SquareSearchActivity activity;

    SquareSearchItemClickListener(SquareSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // The position indexes hotAdapter directly, so this listener belongs on the list backed by
        // that adapter.
        String keyword = activity.hotAdapter.getKeyword(position);
        activity.search(keyword);
        NBSEventTraceEngine.onItemClickExit();
    }
}
