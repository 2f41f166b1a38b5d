/*
 * Click handler for the dialog's confirm button. It opens the system wireless settings screen
 * through the context the dialog was built with, then dismisses the dialog.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class NetworkTipSettingsListener implements View.OnClickListener {

    final NetworkTipDialog dialog;
    final Context context;

    NetworkTipSettingsListener(NetworkTipDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent(
                android.provider.Settings.ACTION_WIRELESS_SETTINGS);
        context.startActivity(intent);
        // The dialog is dismissed only after the settings screen has been launched, so the tip is
        // gone when the user comes back.
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
