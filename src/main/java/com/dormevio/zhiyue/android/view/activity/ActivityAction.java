/*
 * Keeps the activity it was built with and MenuAction's state; execute is empty, so running this
 * action changes nothing on the page or in the activity.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;

/**
 * A JsBridge action that JsBridgeHost builds. Its JS name and arguments come from the server's
 * pages and are not known here, so it is built with no name and the registry leaves it out;
 * JsBridgeHost still hands it what its own calls give.
 */
public class ActivityAction extends MenuAction {
    final Activity activity;

    public ActivityAction(Activity activity) {
        super(null, 0);
        this.activity = activity;
    }

    @Override
    public void execute() {
    }
}
