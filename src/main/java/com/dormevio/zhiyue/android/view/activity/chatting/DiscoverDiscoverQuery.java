/*
 * Background query for the discover page: it asks the application model for the discover data and
 * stores it in the task's result slot, where the matching callback reads it.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverDiscover;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class DiscoverDiscoverQuery extends AsyncQueryTask<DiscoverDiscover> {

    final DiscoverDiscoverActivity activity;
    
    DiscoverDiscoverQuery(DiscoverDiscoverActivity activity) {
        this.activity = activity;
    }
    
    @Override
    protected void query(AsyncQueryTask<DiscoverDiscover>.QueryResult result) throws Exception {
        result.result = ZhiyueApplication.getInstance().getModel().getDiscoverDiscover("3");
    }
}
