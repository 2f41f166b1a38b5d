/*
 * Receives the reply to the batch status change started by BatchStatusClickListener. onBegin shows
 * the header progress and disables the edit control while the request runs, and handleResult
 * undoes both. On failure handleResult reports the failure text. On a zero result code it shows
 * the online notice, clears the shared selection, reloads the products and leaves edit mode.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask.QueryCallback;

import java.util.HashMap;

class BatchPublishCallback implements QueryCallback {
    final BatchStatusClickListener owner;

    BatchPublishCallback(BatchStatusClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void handle(Exception exception, Object result, int count) {
        // The result is cast to ActionMessage, so any other non-null type would throw
        // ClassCastException here.
        handleResult(exception, (ActionMessage) result, count);
    }

    @Override
    public void onBegin() {
        this.owner.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
        this.owner.activity.findViewById(R.id.text_item_edit).setEnabled(false);
    }

    public void handleResult(Exception exception, ActionMessage result, int count) {
        this.owner.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        this.owner.activity.findViewById(R.id.text_item_edit).setEnabled(true);
        // Success needs all three conditions: no exception, a non-null message and code 0. For
        // example, code 1 with message 'x' shows the fail string followed by 'x'.
        if (exception != null || result == null || result.getCode() != 0) {
            this.owner.activity.showNoticeText(this.owner.activity.getString(R.string.action_fail) + (exception != null ? exception.getMessage() : "") + (result != null ? result.getMessage() : ""));
            return;
        }
        this.owner.activity.showNotice(R.string.online_success);
        // A fresh map replaces the static selection and is then handed to the adapter, so both
        // refer to the same empty map afterwards.
        ShopProductListActivity.selectedMap = new HashMap();
        this.owner.activity.adapter.selectedMap = ShopProductListActivity.selectedMap;
        this.owner.activity.reloadProducts();
        this.owner.activity.resetEditMode();
    }
}
