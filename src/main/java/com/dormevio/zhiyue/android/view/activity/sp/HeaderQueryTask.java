/*
 * Background query that fetches the call-home header data for the current app id. HeaderCallback
 * renders its result.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeHeader;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class HeaderQueryTask extends AsyncQueryTask<SpCallHomeHeader> {

    final SaManager manager;

    HeaderQueryTask(SaManager manager) {
        this.manager = manager;
    }

    @Override
    protected void query(QueryResult queryTask) throws Exception {
        // The fetched header is stored on the query result, from which the callback receives it.
        queryTask.result = manager.app.getModel().getCallHomeHeader(manager.app.getAppId());
    }
}
