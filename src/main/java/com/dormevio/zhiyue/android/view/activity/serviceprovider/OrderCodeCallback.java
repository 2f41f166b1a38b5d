/*
 * Shows the result of checking a service order code on ServiceOrderCodeResultActivity. onBegin
 * shows the progress indicator. showOrderCodeResult re-enables the know button, hides progress,
 * then sets flag and the visibility and text of errorButton, usedText, successText and knowButton
 * together. Code 0 gives the success state with flag true. Any other code, or a null result, gives
 * the error state with flag false and a retry label.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class OrderCodeCallback implements AsyncQueryTask.QueryCallback {

    final ServiceOrderCodeResultActivity activity;

    OrderCodeCallback(ServiceOrderCodeResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Exception ex, Object result, int shardId) {
        showOrderCodeResult(ex, (ActionMessage) result, shardId);
    }

    @Override
    public void onBegin() {
        activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    public void showOrderCodeResult(Exception ex, ActionMessage result,
                                                 int shardId) {
        // Re-enabled on every outcome, because the same button acknowledges success and offers a
        // retry.
        activity.knowButton.setClickable(true);
        activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        // Only result decides the state here, and ex is not consulted.
        if (result != null) {
            if (result.getCode() == 0) {
                // flag is assigned in every branch, so a value from an earlier result is always
                // overwritten.
                activity.flag = true;
                activity.errorButton.setVisibility(View.INVISIBLE);
                activity.usedText.setVisibility(View.INVISIBLE);
                activity.successText.setVisibility(View.VISIBLE);
                activity.successText.setText(R.string.service_qr_success);
                activity.knowButton.setText(R.string.i_know);
            } else if (result.getCode() == 0) {
                activity.flag = false;
                activity.errorButton.setVisibility(View.VISIBLE);
                activity.errorButton.setText(R.string.service_code_used);
                activity.successText.setVisibility(View.INVISIBLE);
                activity.usedText.setVisibility(View.VISIBLE);
                activity.knowButton.setText(R.string.i_know);
            } else {
                // Nonzero code: the error text goes into successText and the know button is
                // relabelled for another attempt.
                activity.flag = false;
                activity.errorButton.setVisibility(View.INVISIBLE);
                activity.usedText.setVisibility(View.INVISIBLE);
                activity.successText.setVisibility(View.VISIBLE);
                activity.successText.setText(R.string.service_qr_error);
                activity.knowButton.setText(R.string.service_qr_again);
            }
        } else {
            // A null result gets the same error state as a nonzero code.
            activity.flag = false;
            activity.errorButton.setVisibility(View.INVISIBLE);
            activity.usedText.setVisibility(View.INVISIBLE);
            activity.successText.setVisibility(View.VISIBLE);
            activity.successText.setText(R.string.service_qr_error);
            activity.knowButton.setText(R.string.service_qr_again);
        }
    }
}
