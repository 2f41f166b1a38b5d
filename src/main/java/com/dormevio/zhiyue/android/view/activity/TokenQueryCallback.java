/*
 * Adapts AsyncQueryTask's untyped callback to a TokenMeta-typed method. onBegin does nothing, and
 * the typed method only checks whether the splash activity is finishing.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.TokenMeta;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class TokenQueryCallback implements AsyncQueryTask.QueryCallback {
    final SplashActivity splashActivity;

    TokenQueryCallback(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, Object result, int invokeTimes) {
        // The cast throws ClassCastException if the task delivers a value that is not a TokenMeta;
        // null passes through.
        handleTokenResult(e, (TokenMeta) result, invokeTimes);
    }

    public void handleTokenResult(Exception e, TokenMeta result, int invokeTimes) {
        if (this.splashActivity.isFinishing()) {
        }
    }
}
