/*
 * Handles load-more results. After the optional extra hook and clearing the loading flag, it shows
 * the full portal app list held by portalAppsManager, not just the page in the result.
 */
package com.dormevio.zhiyue.android.view.activity.square;

import com.dormevio.zhiyue.android.model.meta.app.AppInfos;
import com.dormevio.zhiyue.android.utils.ToastUtils;

class PortalAppsLoadCallback implements AppListLoader.AppListLoadCallback {

    final AppListController controller;

    PortalAppsLoadCallback(AppListController controller) {
        this.controller = controller;
    }

    @Override
    public void onLoadResult(AppListLoader.AppListLoadResult result) {
        if (controller.extraCallback != null)
            controller.extraCallback.onResult(result);

        controller.stopLoading();

        AppInfos appInfos = controller.portalAppsManager.getPortalApps();
        // A result with zero new items counts as a failure and shows a toast, leaving the
        // adapter's list unchanged.
        if (result.exception == null && result.count > 0) {
            controller.adapter.updateApps(appInfos.items());
        } else {
            if (result.exception != null && result.exception.getMessage() != null)
                ToastUtils.showError(this.controller.activity, result.exception);
            else
                ToastUtils.show(controller.activity, "获取数据失败");
        }
        // Runs on success and failure alike, so the footer follows the manager's hasMore even
        // after an error.
        controller.updateLoadMore(appInfos);
    }

    @Override
    public void onLoadStart() {
        controller.setLoading(true);
    }

}
