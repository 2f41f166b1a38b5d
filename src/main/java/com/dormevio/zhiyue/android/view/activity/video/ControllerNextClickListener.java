/*
 * Next-button handler for MediaController: it calls controllerListener.onNext when a listener is
 * set, then always calls show with sDefaultTimeout, so the panel is shown again even when no
 * listener is attached.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ControllerNextClickListener implements View.OnClickListener {
    final MediaController controller;

    ControllerNextClickListener(MediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (null != controller.controllerListener) {
            controller.controllerListener.onNext();
        }
        controller.show(MediaController.sDefaultTimeout);
        NBSEventTraceEngine.onClickEventExit();
    }
}
