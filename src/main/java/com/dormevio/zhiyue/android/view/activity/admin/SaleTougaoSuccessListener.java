/*
 * Passes a successful operation result on to the sale fragment by calling its submitDraft. A
 * failed result is ignored, so nothing is submitted.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

class SaleTougaoSuccessListener implements OperationHandler.OperationCallback {
    final SecondHandSaleTougaoFragment fragment;

    SaleTougaoSuccessListener(SecondHandSaleTougaoFragment secondHandSaleTougaoFragment) {
        this.fragment = secondHandSaleTougaoFragment;
    }

    @Override
    public void onSuccess() {
        this.fragment.submitDraft();
    }

    @Override
    public void onFailed() {
    }
}
