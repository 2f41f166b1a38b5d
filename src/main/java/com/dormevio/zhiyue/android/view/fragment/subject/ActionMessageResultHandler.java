/*
 * Handles the result of an asynchronous action query for the product edit fragment. onBegin shows
 * the progress bar and makes the OK button unclickable. onResult restores both, then either
 * reports a failure or closes the activity with RESULT_OK. The query task calls handle, which
 * casts the raw data to ActionMessage and passes it on.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class ActionMessageResultHandler implements AsyncQueryTask.QueryCallback {
    final ServiceProductEditFragment fragment;

    ActionMessageResultHandler(ServiceProductEditFragment ServiceProductEditFragment) {
        this.fragment = ServiceProductEditFragment;
    }

    @Override
    public void handle(Exception exception, Object data, int tokenId) {
        // The cast assumes the task produces an ActionMessage. Any other non-null type throws
        // ClassCastException here.
        onResult(exception, (ActionMessage) data, tokenId);
    }

    @Override
    public void onBegin() {
        this.fragment.progressBar.setVisibility(View.VISIBLE);
        this.fragment.okButton.setClickable(false);
    }

    /**
     * The checks run in order. An exception wins over any result, then a null result, then a
     * non-zero code, and only code 0 counts as success. For code 3 the toast reads the failure
     * text followed by ":3". Every failure path also opens the fragment's failure dialog.
     */
    public void onResult(Exception e, ActionMessage result, int tokenId) {
        this.fragment.progressBar.setVisibility(View.INVISIBLE);
        this.fragment.okButton.setClickable(true);
        if (e != null) {
            ToastUtils.show(this.fragment.getActivity(), fragment.getString(R.string.action_fail) + e.getMessage());
            this.fragment.showFailureDialog();
        } else if (result == null) {
            ToastUtils.show(this.fragment.getActivity(), fragment.getString(R.string.action_fail));
            this.fragment.showFailureDialog();
        } else if (result.getCode() != 0) {
            ToastUtils.show(this.fragment.getActivity(), new StringBuilder(String.valueOf(fragment.getString(R.string
                    .action_fail))).append(":").append(result.getCode()).toString());
            this.fragment.showFailureDialog();
        } else {
            ToastUtils.show(this.fragment.getActivity(), R.string.action_success);
            // The result is set before finish so that the launching activity receives RESULT_OK.
            this.fragment.getActivity().setResult(Activity.RESULT_OK);
            this.fragment.getActivity().finish();
        }
    }
}
