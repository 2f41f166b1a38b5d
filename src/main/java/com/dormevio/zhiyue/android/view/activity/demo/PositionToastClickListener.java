/*
 * Click handler for one banner page that shows a short toast with the page position, using the
 * binder's activity as context.
 */
package com.dormevio.zhiyue.android.view.activity.demo;

import android.view.View;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PositionToastClickListener implements View.OnClickListener {
    final BannerPageBinder binder;
    final int position;

    PositionToastClickListener(BannerPageBinder binder, int position) {
        this.binder = binder;
        this.position = position;
    }

    public void onClick(View v) {
        // The enter and exit trace calls bracket the handler body, so any new work belongs between
        // them.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Toast.makeText(this.binder.activity, "你点击了第" + this.position + "页", Toast.LENGTH_SHORT).show();
        NBSEventTraceEngine.onClickEventExit();
    }
}
