/*
 * Opens the QR scanner screen when its button is tapped, building the intent from the square
 * activity's context and starting it through that activity.
 */
package com.dormevio.zhiyue.android.view.activity.square;

import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.view.activity.qrscan.QrScanActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class QrScanClickListener implements View.OnClickListener {

    final AppSquareActivity activity;

    QrScanClickListener(AppSquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The trace engine's enter and exit calls bracket the whole click handling.
        Intent intent = new Intent(activity.getActivity(), QrScanActivity.class);
        activity.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }

}
