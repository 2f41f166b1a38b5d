/*
 * When the title is tapped, switches the square header back to the title style and reloads the app
 * list through the activity's list controller.
 */
package com.dormevio.zhiyue.android.view.activity.square;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TitleClickListener implements View.OnClickListener {

    final AppSquareActivity activity;

    TitleClickListener(AppSquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.setHeaderStyle(AppSquareActivity.HeaderStyle.TITLE);
        // On the controller, removeListener asks the loader to reload through appsListener, so the
        // full list is fetched again.
        activity.pullList.removeListener();
        NBSEventTraceEngine.onClickEventExit();
    }

}
