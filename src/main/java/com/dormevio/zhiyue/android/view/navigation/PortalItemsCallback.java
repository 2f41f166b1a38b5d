/*
 * Applies the outcome of a portal-items query to the controller's feed list. handle is the entry
 * from the async task and delegates to onPortalItemsLoaded, while onBegin does nothing. The
 * refresh is ended, the manager's items and pin count are copied on success, paging is enabled or
 * disabled, and the empty placeholder is toggled.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.api.model.meta.AppPortalItems;
import com.dormevio.zhiyue.android.model.manager.AppPortalItemsNewManager;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class PortalItemsCallback implements AsyncQueryTask.QueryCallback<AppPortalItems> {
    private final DistrictMenuWithFeedController controller;
    private final AppPortalItemsNewManager portalManager;

    PortalItemsCallback(DistrictMenuWithFeedController controller,
                        AppPortalItemsNewManager portalManager) {
        this.controller = controller;
        this.portalManager = portalManager;
    }

    @Override
    public void handle(Exception e, AppPortalItems data, int result) {
        onPortalItemsLoaded(e, data, result);
    }

    @Override
    public void onBegin() {

    }

    public void onPortalItemsLoaded(Exception e, AppPortalItems type, int result) {
        // Stopping the refresh comes first so it ends on errors as well as on success.
        controller.feedList.stopRefresh();
        // Items are read from the manager, not from the passed object; a negative result or null
        // data leaves the list's previous items in place.
        if (result >= 0 && type != null) {
            controller.feedList.setData(portalManager.getAppPortalItemsNew()
                    .getAppPortalItems());
            controller.pinCount = portalManager.getAppPortalItemsNew().getPinCount();
        }

        // A null result or a next marker equal to "-1" ends paging; any other marker keeps it on.
        if (type == null || StringUtils.equals(type.getNext(), "-1")) {
            controller.feedList.setHasMore(false);
        } else {
            controller.feedList.setHasMore(true);
        }

        // The placeholder is shown whenever the list holds no rows, including after a failure on
        // an empty list.
        controller.setPortalItemNoneVisible(controller.feedList.getDataCount() > 0 ? false : true);
    }
}
