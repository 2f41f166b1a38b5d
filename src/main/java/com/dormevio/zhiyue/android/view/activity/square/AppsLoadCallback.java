/*
 * Applies a full app-list load to the controller. It notifies the optional result hook, clears the
 * loading flag and the pull-to-refresh spinner, then either replaces the adapter's list and footer
 * or shows an error toast.
 */
package com.dormevio.zhiyue.android.view.activity.square;

import com.dormevio.zhiyue.android.utils.ToastUtils;

class AppsLoadCallback implements AppListLoader.AppListLoadCallback {

    final AppListController controller;

    AppsLoadCallback(AppListController controller) {
        this.controller = controller;
    }

    @Override
    public void onLoadResult(AppListLoader.AppListLoadResult result) {
        // The hook runs before the list changes, so it sees the new result while the adapter still
        // holds the old items.
        if (controller.resultCallback != null)
            controller.resultCallback.onResult(result);

        controller.stopLoading();
        controller.listView.onRefreshComplete();

        if (result.exception == null && result.appInfos != null) {
            controller.adapter.updateApps(result.appInfos.items());
            controller.updateLoadMore(result.appInfos);
        } else {
            // An exception without a message, or a result with no exception and no appInfos, falls
            // back to the generic failure toast.
            if (result.exception != null && result.exception.getMessage() != null)
                ToastUtils.showError(this.controller.activity, result.exception);
            else
                ToastUtils.show(controller.activity, "获取数据失败");
        }
    }

    @Override
    public void onLoadStart() {
        controller.setLoading(true);
    }

}
