/*
 * Holds only the nested callback interface; the class itself has no state or behaviour.
 */
package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.api.model.meta.AppStartup;

/**
 * Callbacks of the tasks that end in a new app startup: login and logout.
 */
public class StartupCallbacks {

    public interface AppStartupCallback {
        void onResult(AppStartup startup, Exception e);
    }
}
