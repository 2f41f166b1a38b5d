/*
 * Handles one page load of the group list. onBeginLoad shows the header progress and puts the list
 * into its loading state. onLoaded hides the progress, refreshes the adapter or reports the
 * outcome, and then asks the activity to update the load-more state. It holds the same activity,
 * manager, adapter, type and list view as DiscoverGroupLoadMoreListener.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.manager.DiscoverGroupManager;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverType;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.order.LoadTask;

class DiscoverGroupLoadCallback implements LoadTask.LoadCallback {

    final DiscoverGroupActivity              activity;
    final DiscoverGroupManager               manager;
    final DiscoverGroupActivity.GroupListAdapter adapter;
    final DiscoverType                       type;
    final LoadMoreListView                   listView;

    DiscoverGroupLoadCallback(DiscoverGroupActivity activity, DiscoverGroupActivity.GroupListAdapter adapter, DiscoverGroupManager manager, DiscoverType type, LoadMoreListView listView) {
        this.activity = activity;
        this.adapter = adapter;
        this.manager = manager;
        this.type = type;
        this.listView = listView;
    }

    @Override
    public void onLoaded(Exception e, int size) {

        activity.findViewById(R.id.header_progress).setVisibility(View.GONE);

        if (e == null) {
            if (size > 0) {
                // The adapter receives the manager's whole item list, not only the page just
                // loaded.
                adapter.setGroups(manager.getGroups().getItems());
                if (type.showType() == DiscoverType.ShowType.SWAP) {
                    // For the SWAP show type the list is scrolled back to its first row after each
                    // non-empty load.
                    listView.setSelection(0);
                }
            } else {
                activity.showToast("没了");
            }
        } else {
            activity.showErrorRes(R.string.error_get_fail);
        }
        
        // Runs on success, empty page and error alike.
        activity.updateLoadMoreState(listView, adapter, manager, type);
    }

    @Override
    public void onBeginLoad() {
        activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
        listView.setLoadingData();
    }

}
