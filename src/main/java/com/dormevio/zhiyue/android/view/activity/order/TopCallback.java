/*
 * Receives the reply to the pin request sent by TopProductClickListener. While the request runs,
 * the header progress shows and the edit control is disabled; afterwards both are restored. A
 * failure shows the fail text with any exception and server message. Success switches the tapped
 * view's pin label to the unpin text, shows the pinned notice, resets the holder's selection and
 * reloads the list.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask.QueryCallback;

import java.util.HashMap;

class TopCallback implements QueryCallback {
    final TopProductClickListener owner;
    /**
     * The clicked view, kept so its text_product_top label can be switched after success.
     */
    final View view;

    TopCallback(TopProductClickListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void handle(Exception exception, Object result, int count) {
        handleResult(exception, (ActionMessage) result, count);
    }

    @Override
    public void onBegin() {
        this.owner.holder.owner.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
        this.owner.holder.owner.findViewById(R.id.text_item_edit).setEnabled(false);
    }

    public void handleResult(Exception exception, ActionMessage result, int count) {
        this.owner.holder.owner.findViewById(R.id.header_progress).setVisibility(View.GONE);
        this.owner.holder.owner.findViewById(R.id.text_item_edit).setEnabled(true);
        // For example, an exception with message 'timeout' and no result shows the fail string
        // followed by 'timeout'.
        if (exception != null || result == null || result.getCode() != 0) {
            this.owner.holder.owner.showNoticeText(this.owner.holder.owner.getString(R.string.action_fail) + (exception != null ? exception.getMessage() : "") + (result != null ? result.getMessage() : ""));
            return;
        }
        ((TextView) this.view.findViewById(R.id.text_product_top)).setText(R.string.btn_untop_product);
        // The label is swapped before the notice and the reload, so the button now offers unpin
        // for this product.
        this.owner.holder.owner.showNotice(R.string.top_success);
        this.owner.holder.selectedMap = new HashMap();
        this.owner.holder.owner.reloadProducts();
        this.owner.holder.owner.adapter.notifyDataSetChanged();
    }
}
