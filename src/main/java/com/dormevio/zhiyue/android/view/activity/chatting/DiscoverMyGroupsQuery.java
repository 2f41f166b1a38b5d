/*
 * Background query that fetches "my groups" from the application model and stores them in the task
 * result, which DiscoverMyGroupsLoadCallback casts to DiscoverMyGroups.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverMyGroups;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class DiscoverMyGroupsQuery extends AsyncQueryTask<DiscoverMyGroups> {

    final DiscoverGroupNewActivity activity;

    DiscoverMyGroupsQuery(DiscoverGroupNewActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void query(AsyncQueryTask<DiscoverMyGroups>.QueryResult result) throws Exception {
        result.result = ZhiyueApplication.getInstance().getModel().getDiscoverMyGroups();
    }

}
