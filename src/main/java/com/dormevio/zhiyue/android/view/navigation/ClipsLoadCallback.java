/*
 * Receives the result of the side menu's clip metadata load and reports it to the
 * MainMenuController. On success the controller reloads the menu entries from the model. On
 * failure the error is logged as a start exception against the controller's activity, and a toast
 * is shown.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.api.client.exception.NetworkException;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.analytics.EventReporter;
import com.dormevio.zhiyue.android.view.order.ClipMetaLoadTask;

import org.apache.http.HttpException;

class ClipsLoadCallback implements ClipMetaLoadTask.LoadCallback {
    final MainMenuController controller;

    ClipsLoadCallback(MainMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void onLoaded(Exception e, ClipMetaList clips) {

        // Success requires both no exception and a non-null list. A null exception with a null
        // list matches neither branch, so nothing happens.
        if (e == null && clips != null) {
            controller.updateDynamicItems();
        } else if (e != null) {
            // Network and HTTP failures get the network-error toast; any other exception gets the
            // generic error toast, and both are logged with the same message prefix.
            if (e instanceof NetworkException || e instanceof HttpException) {
                EventReporter.logStartException(controller.activity,
                        "Menu getAppClips - " + e.getMessage());
                ToastUtils.showNetworkError(controller.activity);
            } else {
                EventReporter.logStartException(controller.activity,
                        "Menu getAppClips - " + e.getMessage());
                ToastUtils.showError(controller.activity);
            }
        }
    }
}
