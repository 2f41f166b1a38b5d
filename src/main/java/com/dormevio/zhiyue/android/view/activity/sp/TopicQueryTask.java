/*
 * Background query for one page of home topics, using the owner's app id and the page given at
 * construction.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeTopic;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class TopicQueryTask extends AsyncQueryTask<SpCallHomeTopic> {

    final SaManager owner;
    final int page;

    TopicQueryTask(SaManager owner, int page) {
        this.owner = owner;
        this.page = page;
    }

    @Override
    protected void query(AsyncQueryTask<SpCallHomeTopic>.QueryResult result) throws Exception {
        // The page size of 5 is the number that SaManager.updateLoadMore compares the result
        // against.
        result.result = owner.app.getModel().getCallHomeTopic(owner.app.getAppId(), page, 5);
    }

}
