/*
 * Receives the portal data query result for a second-hand list and hands it to the owner's view
 * controller.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import com.dormevio.zhiyue.android.model.meta.second_hand.SecondHandPortalData;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class PortalDataCallback
        implements
            AsyncQueryTask.QueryCallback<SecondHandPortalData> {
    final SecondHandListController owner;

    PortalDataCallback(final SecondHandListController owner) {
        this.owner = owner;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, SecondHandPortalData data, int count) {
        // Data is passed on only when there is no exception; on failure the stack trace is printed
        // and the view keeps whatever portal data it had. onBegin does nothing.
        if (e == null) {
            owner.listView.setPortalData(data);
        } else {
            e.printStackTrace();
        }
    }
}
