/*
 * Reports the outcome of a create-product request started from the product edit fragment. While
 * the request runs, onBegin disables the triggering view and the OK button and shows the progress
 * bar. onResult re-enables them before branching. Failures follow the same
 * toast-and-failure-dialog pattern as the action handler, and success opens the success dialog
 * with a rivals count.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CreateProductRespMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class CreateProductResultHandler implements AsyncQueryTask.QueryCallback {
    final ServiceProductEditFragment fragment;
    final View view;

    CreateProductResultHandler(ServiceProductEditFragment ServiceProductEditFragment, View view) {
        this.fragment = ServiceProductEditFragment;
        this.view = view;
    }

    @Override
    public void handle(Exception exception, Object data, int tokenId) {
        // The cast assumes the task was started for a CreateProductRespMeta. Any other non-null
        // type throws ClassCastException.
        onResult(exception, (CreateProductRespMeta) data, tokenId);
    }

    @Override
    public void onBegin() {
        this.view.setClickable(false);
        this.fragment.progressBar.setVisibility(View.VISIBLE);
        this.fragment.okButton.setClickable(false);
    }

    public void onResult(Exception e, CreateProductRespMeta result, int tokenId) {
        // Controls are restored before any branch, so the user can retry after a failure.
        this.view.setClickable(true);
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
            // A missing data block is shown as 0 rivals instead of dereferencing null.
            this.fragment.showSuccessDialog(result.getData() == null ? 0 : result.getData().getRivals_num());
        }
    }
}
