/*
 * Loads app startup data for the district menu controller in the background, then refreshes the
 * portal's new-items state. When refresh is set, it asks the model for startup data with a fixed
 * list of sections, the two navigation flags and the controller's selected area, and stores it in
 * the query result. An exception there is swallowed, so the new-items call still runs.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class AppStartupTask extends AsyncQueryTask<AppStartup> {
    final DistrictMenuWithFeedController controller;
    final boolean refresh;

    AppStartupTask(DistrictMenuWithFeedController districtMenuWithFeedController, boolean refresh) {
        this.controller = districtMenuWithFeedController;
        this.refresh = refresh;
    }

    @Override
    protected void query(AsyncQueryTask<AppStartup>.QueryResult queryResult) throws Exception {
        if (this.refresh) {
            try {
                queryResult.result = this.controller.zhiyueApp.getModel().appStartup("build;version;user;navi;counts;itemsnew;resnew;task", false, this.controller.zhiyueApp.isHnavEnabled(), this.controller.zhiyueApp.isNaviStyleOne(), this.controller.selectedAreaId);
            } catch (Exception e) {
            }
        }
        // Runs on every query, whether refresh is off or the startup request failed.
        this.controller.zhiyueApp.getModel().getAppPortalItemsNewManager().getNew(false, false);
    }
}
