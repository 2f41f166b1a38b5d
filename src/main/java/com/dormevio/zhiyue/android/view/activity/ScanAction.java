/*
 * MenuAction subclass that passes a null name and 0 to its parent and keeps its Activity. Its
 * execute opens QrScanActivity from that activity with an explicit intent and no extras.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.qrscan.QrScanActivity;

/**
 * A JsBridge action that JsBridgeHost builds. Its JS name and arguments come from the server's
 * pages and are not known here, so it is built with no name and the registry leaves it out;
 * JsBridgeHost still hands it what its own calls give.
 */
public class ScanAction extends MenuAction {
    final Activity activity;

    public ScanAction(Activity activity) {
        super(null, 0);
        this.activity = activity;
    }

    @Override
    public void execute() {
        // Uses startActivity, not startActivityForResult, so no scan result comes back through
        // this action.
        activity.startActivity(new Intent(activity, QrScanActivity.class));
    }
}
