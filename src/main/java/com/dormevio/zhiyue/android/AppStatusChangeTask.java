/*
 * Query task started by AppLifecycleCallbacks when the app returns to the foreground. It calls the
 * model's appAppStatusChange and does nothing if the application or its model is not available.
 */
package com.dormevio.zhiyue.android;

import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class AppStatusChangeTask extends AsyncQueryTask<String> {

    final AppLifecycleCallbacks owner;

    AppStatusChangeTask(AppLifecycleCallbacks owner) {
        this.owner = owner;
    }

    @Override
    protected void query(AsyncQueryTask<String>.QueryResult task) throws Exception {
        if (ZhiyueApplication.getInstance() != null && ZhiyueApplication.getInstance().getModel() != null) {
            ZhiyueApplication.getInstance().getModel().appAppStatusChange();
        }
    }
}
