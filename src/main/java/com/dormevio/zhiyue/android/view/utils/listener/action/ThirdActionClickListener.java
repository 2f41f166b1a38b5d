/*
 * Forwards a tap on its view to the navigator's third action, wrapped in the NBS click-trace enter
 * and exit calls.
 */
package com.dormevio.zhiyue.android.view.utils.listener.action;

import android.view.View;

import com.dormevio.zhiyue.android.view.navigation.clip.NavigationCallback;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ThirdActionClickListener extends ActionBaseListener implements View.OnClickListener {

    public ThirdActionClickListener(NavigationCallback navigator) {
        super(navigator);
    }

    @Override
    public void onClick(View v) {
        // The navigator call runs between onClickEventEnter and onClickEventExit, so the traced
        // click covers the navigation work the tap starts.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        navigator.onThirdAction();
        NBSEventTraceEngine.onClickEventExit();
    }

}
