/*
 * Query callback for the sale screen. At the start it disables the sort text and shows the
 * progress bar. On completion it hides the bar, counts the attempt and makes the sort text
 * clickable again. An error, a null result or false also calls loadCategories to load again.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

/**
 * 保存按钮异步回调函数
 */
class SaleSubmitCallback implements AsyncQueryTask.QueryCallback {
    private final SecondHandSaleTougaoActivity activity;

    SaleSubmitCallback(SecondHandSaleTougaoActivity jyTougaoActivity) {
        this.activity = jyTougaoActivity;
    }

    @Override
    public void handle(Exception e, Object result, int queryId) {
        // The result is cast to Boolean: null passes through, while any other type throws
        // ClassCastException.
        onSaveResult(e, (Boolean) result, queryId);
    }

    @Override
    public void onBegin() {
        this.activity.sortText.setClickable(false);
        this.activity.progressBar.setVisibility(View.VISIBLE);
    }

    public void onSaveResult(Exception e, Boolean b, int what) {
        this.activity.progressBar.setVisibility(View.GONE);

        // The counter grows on every completion, successful or not.
        activity.retryCount += 1;
        if (e != null || b == null || !b) {
            this.activity.sortText.setClickable(true);
            this.activity.loadCategories();
            return;
        }

        if (b) {
            this.activity.sortText.setClickable(true);
        }
    }
}
