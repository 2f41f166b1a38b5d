/*
 * Background query that fetches discovered users: it grabs the manager keyed by the activity's
 * discover type id, show type and user type, optionally clears it, runs queryMore, and returns the
 * manager's user list with the count from that query.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.manager.DiscoverUserManager;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverUsers;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class DiscoverUsersQueryTask extends AsyncQueryTask<DiscoverUsers> {
    final DiscoverUserActivity activity;
    final boolean loadMore;
    final boolean reset;

    DiscoverUsersQueryTask(DiscoverUserActivity activity, boolean loadMore, boolean reset) {
        this.activity = activity;
        this.loadMore = loadMore;
        this.reset = reset;
    }

    @Override
    protected void query(AsyncQueryTask<DiscoverUsers>.QueryResult result) throws Exception {
        DiscoverUserManager dum = ((ZhiyueApplication) activity.getApplication()).getModel().getDiscoverUserManagers().grab("" + activity.discoverType.getId(), activity.discoverType.showType(), activity.discoverType.getUserType());
        // Clearing happens only when both loadMore and reset are true; otherwise queryMore runs on
        // whatever state the manager already holds.
        if (loadMore && reset) {
            dum.clear();
        }
        result.count = dum.queryMore(loadMore);
        result.result = dum.getUsers();
    }
}
