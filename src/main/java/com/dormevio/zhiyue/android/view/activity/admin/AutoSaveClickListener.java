/*
 * Forwards taps on its view to the activity's image selector as an add-image request.
 * imageSelector must hold an ImageGridHelper at click time, because the handler casts it.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.ImageGridHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AutoSaveClickListener implements View.OnClickListener {
    final TougaoAutoSaveActivity activity;

    AutoSaveClickListener(TougaoAutoSaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        ((ImageGridHelper)this.activity.imageSelector).onImageAddClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
