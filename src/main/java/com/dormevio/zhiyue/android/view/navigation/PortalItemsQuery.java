/*
 * Runs the portal-items fetch through the manager inside the async task and hands back the
 * manager's current item set together with the count the fetch returned.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.api.model.meta.AppPortalItems;
import com.dormevio.zhiyue.android.model.manager.AppPortalItemsNewManager;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class PortalItemsQuery extends AsyncQueryTask<AppPortalItems> {
    private final DistrictMenuWithFeedController controller;
    private final AppPortalItemsNewManager portalManager;

    PortalItemsQuery(DistrictMenuWithFeedController controller, AppPortalItemsNewManager portalManager) {
        this.controller = controller;
        this.portalManager = portalManager;
    }

    @Override
    protected void query(AsyncQueryTask<AppPortalItems>.QueryResult output) throws Exception {
        // The returned int becomes output.count, and any exception from getMore propagates out of
        // query before result is set.
        int result = portalManager.getMore(false, false);
        output.count = result;
        output.result = portalManager.getAppPortalItemsNew();
    }
}
