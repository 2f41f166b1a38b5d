/*
 * Callback run when the splash init data manager reports done; it reveals the skip button and
 * starts the activity's countdown handler with the given maximum in seconds.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;
import android.widget.Button;

import com.dormevio.zhiyue.android.model.manager.SplashInitDataManager;
import com.dormevio.zhiyue.android.utils.Logger;

class SplashCountdownCallback implements SplashInitDataManager.Callback {
    final SplashAdActivity activity;
    final Button button;
    final int maxSeconds;

    SplashCountdownCallback(SplashAdActivity activity, Button button, int maxSeconds) {
        this.activity = activity;
        this.button = button;
        this.maxSeconds = maxSeconds;
    }

    @Override
    public void done(long val) {
        // val is logged in seconds, rounded: 2600 ms gives 2.6 and prints 3.
        Logger.e("ZhiyueApplication1", "call back " + Math.round((float) val / 1000));
        button.setVisibility(View.VISIBLE);
        // The max and the view are set before the message is sent, so the handler has both when it
        // handles message 1. countdownHandler must be non-null at this point.
        activity.countdownHandler.setMax(maxSeconds);
        activity.countdownHandler.setCountdownView(button);
        activity.countdownHandler.sendEmptyMessage(1);
    }
}
