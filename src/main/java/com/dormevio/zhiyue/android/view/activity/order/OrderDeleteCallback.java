/*
 * Handles the asynchronous delete query for one order item on the preview screen. onBegin swaps
 * the header delete button for a progress indicator. handle casts the raw result and passes it to
 * onDeleteResult, which restores the button and branches on the result code. Code 0 finishes with
 * RESULT_OK, code 1 opens OrderDeleteActivity with the account details, and any other code shows
 * the result's message in a dialog.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderRemoveMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;

class OrderDeleteCallback implements AsyncQueryTask.QueryCallback {
    final OrderListPreviewActivity activity;
    final OrderItemMeta item;

    OrderDeleteCallback(OrderListPreviewActivity activity, OrderItemMeta item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void handle(Exception e, Object r, int extra) {
        // The cast happens before the error check, so r must be null or an OrderRemoveMeta even
        // when e is set.
        onDeleteResult(e, (OrderRemoveMeta) r, extra);
    }

    @Override
    public void onBegin() {
        activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.btn_delete).setVisibility(View.GONE);
    }

    public void onDeleteResult(Exception e, OrderRemoveMeta meta, int extra) {
        // The header is restored before branching, so the delete button comes back on both the
        // error path and the success path.
        activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        activity.findViewById(R.id.btn_delete).setVisibility(View.VISIBLE);
        if (e != null) {
            ToastUtils.showError(activity.getActivity(), e);
        } else {
            // getResult is parsed with Integer.valueOf, so it must hold a decimal integer. For
            // example, "1" leads to the OrderDeleteActivity branch, and a non-numeric value throws
            // NumberFormatException.
            switch (Integer.valueOf(meta.getResult())) {
                case 0:
                    activity.showMessage(R.string.action_success);
                    // Setting RESULT_OK before finish tells the screen that started this one that
                    // the action succeeded.
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                    break;
                case 1:
                    OrderDeleteActivity.start(activity.getActivity(), item.getItemId(), item.getTitle(),
                            meta.getAccountNo(), meta.getName(), meta.getAmount(), meta.getBankName());
                    break;
                default:
                    CommonDialogs.showCustomDialog(activity.getActivity(), activity.getLayoutInflater(),
                            meta.getMessage(), null, activity.getString(R.string.msg_ok), false, true, new DeleteDialogClickListener(this));
                    break;
            }
        }
    }
}
