/*
 * Handles the delete request for the delete screen. It shows the header progress bar when the
 * query starts and hides it when a result arrives. It then either closes the screen with RESULT_OK
 * or shows the server's message in a dialog.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderRemoveMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;

class DeleteResultCallback implements AsyncQueryTask.QueryCallback {
    final OrderDeleteActivity activity;

    DeleteResultCallback(OrderDeleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
        activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void handle(Exception e, Object result, int count) {
        // Casts without checking, so the query must deliver an OrderRemoveMeta.
        handleRemoveResult(e, (OrderRemoveMeta) result, count);
    }

    public void handleRemoveResult(Exception e, OrderRemoveMeta meta, int count) {
        // Hidden before the error check so the progress bar stops on both failure and success.
        activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        if (e != null) {
            ToastUtils.showError(activity.getActivity(), e);
            return;
        }

        // Only a result of 0 counts as success. For example, 0 sets RESULT_OK and finishes, while
        // 2 keeps the screen open and shows meta.getMessage() with a single OK button.
        switch (Integer.valueOf(meta.getResult())) {
            case 0:
                activity.notice(R.string.action_success);
                // Set before finish so the caller receives RESULT_OK.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                break;
            default:
                CommonDialogs.showCustomDialog(activity.getActivity(),
                        activity.getLayoutInflater(),
                        meta.getMessage(),
                        null,
                        activity.getString(R.string.msg_ok),
                        false, true, 
                        new DeleteResultDialogOkListener(this));
        }
    }
}
