/*
 * Click listener that retries a clip refresh by calling setPullEnabled(true) on the fragment held
 * by the given ClipRefreshCallback.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClipRefreshRetryClickListener implements View.OnClickListener {

    /**
     * Only its fragment field is read, and only at click time, so the fragment held then is the
     * one used.
     */
    final ClipRefreshCallback refreshCallback;

    ClipRefreshRetryClickListener(ClipRefreshCallback refreshCallback) {
        this.refreshCallback = refreshCallback;
    }

    @Override
    public void onClick(View v) {
        // Enter and exit trace calls must stay paired around the click work.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Retry starts a fresh refresh through the fragment.
        refreshCallback.fragment.setPullEnabled(true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
