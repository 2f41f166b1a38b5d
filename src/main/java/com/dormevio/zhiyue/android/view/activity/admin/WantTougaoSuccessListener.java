/*
 * Passes a successful operation result on to the want fragment by calling its submit. A failed
 * result does nothing.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

class WantTougaoSuccessListener implements OperationHandler.OperationCallback {
    final SecondHandWantTougaoFragment fragment;

    WantTougaoSuccessListener(SecondHandWantTougaoFragment secondHandWantTougaoFragment) {
        this.fragment = secondHandWantTougaoFragment;
    }

    @Override
    public void onSuccess() {
        this.fragment.submit();
    }

    @Override
    public void onFailed() {
    }
}
