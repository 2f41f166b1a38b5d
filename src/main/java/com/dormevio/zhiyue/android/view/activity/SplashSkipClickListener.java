/*
 * Skip button for the splash ad. It acts only once the splash count has reached 2, and then stops
 * the countdown and closes the ad with a fade transition.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SplashSkipClickListener implements View.OnClickListener {
    final SplashAdActivity activity;

    SplashSkipClickListener(SplashAdActivity splashAdActivity) {
        this.activity = splashAdActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // With a count below 2, the click is ignored apart from the trace calls.
        if (this.activity.splashInitDataManager.getSplashCount() >= 2) {
            if (this.activity.countdownHandler != null) {
                // The pending countdown message 1 and the runnable are removed first, so neither
                // runs after the activity finishes.
                this.activity.countdownHandler.removeMessages(1);
                this.activity.countdownHandler.removeCallbacks(this.activity.runnable);
            }
            this.activity.finish();
            this.activity.getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
