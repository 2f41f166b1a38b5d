/*
 * Background query that fetches second-hand portal data for the owner's clip id through the host's
 * model. SecondHandListController.loadPortalData pairs it with PortalDataCallback.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import com.dormevio.zhiyue.android.model.meta.second_hand.SecondHandPortalData;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class PortalDataQueryTask extends AsyncQueryTask<SecondHandPortalData> {
    final SecondHandListController owner;

    PortalDataQueryTask(final SecondHandListController owner) {
        this.owner = owner;
    }

    @Override
    protected void query(QueryResult result) throws Exception {
        // The fetched value is stored in result.result; any exception from the model propagates
        // out of query.
        result.result = owner.host.getModel().getSecondHandPortal(
                owner.listParams.getClipId());
    }
}
