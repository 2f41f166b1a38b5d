/*
 * Restarts the comment list when the loading view is clicked by showing both refresh indicators,
 * the same steps as CommentListController.refresh. The load itself is expected to come through the
 * list's refresh listener. This class keeps its own references to the two views, and the owner
 * field is never read.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.RefreshHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RefreshClickListener implements View.OnClickListener {

    final LoadMoreListView listView;
    final RefreshHelper refreshView;
    final CommentListController owner;

    RefreshClickListener(CommentListController owner, RefreshHelper refreshView, LoadMoreListView listView) {
        this.owner = owner;
        this.refreshView = refreshView;
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        refreshView.setRefreshing();
        listView.setRefreshing();
        NBSEventTraceEngine.onClickEventExit();
    }

}
