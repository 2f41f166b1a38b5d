/*
 * Handles the JS "openGps" command, which takes no arguments. It opens the system location source
 * settings screen and finishes the hosting activity, so going back from settings does not land on
 * this activity.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;

public class OpenGpsAction extends MenuAction {

    Activity activity;

    static int argCount5 = 0;

    public OpenGpsAction(Activity activity) {
        super("openGps", argCount5);
        this.activity = activity;
    }

    @Override
    public void execute() {
        Intent gpsOptionsIntent = new Intent(
                android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.startActivity(gpsOptionsIntent);
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
