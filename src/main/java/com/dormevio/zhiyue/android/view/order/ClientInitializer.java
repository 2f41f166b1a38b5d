/*
 * Starts the push client by casting the application to ZhiyueApplication and calling initPush; any
 * other Application subclass makes the cast throw ClassCastException.
 */
package com.dormevio.zhiyue.android.view.order;

import android.app.Application;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

/**
 * Starts the push client once the app's data is ready.
 */
public class ClientInitializer {
    final ZhiyueModel zhiyueModel;

    public ClientInitializer(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    public void initialize(Application application) {
        ((ZhiyueApplication) application).initPush();
    }
}
