/*
 * Play/pause-button handler for MediaController: the optional controllerListener is told through
 * onPlayPause before togglePlayback runs, and show with sDefaultTimeout follows on every click,
 * whether or not a listener is set.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ControllerPlayClickListener implements View.OnClickListener {
    final MediaController controller;

    ControllerPlayClickListener(MediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (null != controller.controllerListener) {
            controller.controllerListener.onPlayPause();
        }
        controller.togglePlayback();
        controller.show(MediaController.sDefaultTimeout);
        NBSEventTraceEngine.onClickEventExit();
    }
}
