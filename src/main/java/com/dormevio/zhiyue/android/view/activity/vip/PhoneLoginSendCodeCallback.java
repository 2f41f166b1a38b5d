/*
 * Receives the outcome of the asynchronous send-code query for phone login and drives the
 * presenter's views from it. onBegin shows the progress view. handle casts the raw result and
 * passes it to handleSendResult, which hides the progress view and then either moves the presenter
 * to the code form or shows a toast and resets the countdown.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.alipay.android.phone.mrpc.core.HttpException;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask.QueryCallback;

/**
 * Handles the send-code reply. Success shows the code form, starts a 60 s countdown and reports a
 * "finish" event.
 */
class PhoneLoginSendCodeCallback implements QueryCallback {

    final PhoneLoginPresenter presenter;

    PhoneLoginSendCodeCallback(PhoneLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void handle(Exception ex, Object rs, int tag) {
        // The cast assumes the query always yields a VoSendSmsResult; any other result type throws
        // ClassCastException here.
        handleSendResult(ex, (VoSendSmsResult) rs, tag);
    }

    @Override
    public void onBegin() {
        presenter.progressView.setVisibility(View.VISIBLE);
    }

    public void handleSendResult(Exception ex, VoSendSmsResult rs, int tag) {
        // Hidden before the outcome is checked, so the progress view is cleared on success and on
        // failure alike.
        presenter.progressView.setVisibility(View.GONE);
        // Success requires no exception, a reply, and result 0.
        if (ex == null && rs != null && rs.getResult() == 0) {
            presenter.showCodeSentState();
            presenter.startCountdown(60);
            presenter.trackLoginResult(true);
        } else {
            // Message order: the server text if any, then a network message for HttpException,
            // then the generic unknown error.
            String t = rs != null && StringUtils.isNotBlank(rs.getMessage()) ? rs.getMessage() : (ex != null && ex instanceof HttpException) ? "网络异常" : presenter.activity.getString(R.string.error_unknown);
            ToastUtils.show(presenter.activity, t);
            // Failure resets the countdown, while success starts it at 60.
            presenter.resetCountdown();
        }
    }
}
