/*
 * Query callback that, on completion, sets RESULT_OK on the held activity and finishes it. The
 * exception, result and result code do not affect what happens.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;

import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class FinishOnResultCallback implements AsyncQueryTask.QueryCallback {
    final JsWebView.JsWebViewClient callback;
    final Activity activity;

    FinishOnResultCallback(JsWebView.JsWebViewClient callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void handle(Exception e, Object result, int resultCode) {
        // The result is cast to Boolean before the call, so a result of any other type throws
        // ClassCastException before the activity is touched.
        finishActivity(e,(Boolean)result,resultCode);
    }

    public void finishActivity(Exception e, Boolean result, int resultCode) {
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
