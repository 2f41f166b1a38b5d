/*
 * Drives closing an order through a full-screen reason dialog. show starts an asynchronous load of
 * close reasons, CloseReasonsCallback builds and shows the dialog from them,
 * CommitReasonClickListener sends the close request, and CloseOrderCallback reports the result.
 * These helpers share state through this object's package-private fields. As a result, contentView
 * and reasonGroup are set only after the reasons load, and loadingDialog only after commit.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.app.Dialog;
import android.util.TypedValue;
import android.view.View;
import android.widget.RadioGroup;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.utils.BaseDialog;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;

import java.util.List;

public class OrderCloseDialog {
    OnCloseSuccessListener closeListener;

    public void show() {
        try {
            // Any exception while starting the load is printed and swallowed, and the dialog
            // appears only if the callback later succeeds.
            new OrderItemLoader(((ZhiyueApplication) this.activity.getApplication()).getModel()).loadCloseReasons(new CloseReasonsCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public OrderCloseDialog(Activity activity, OrderOrderMeta order) {
        this.activity = activity;
        this.order = order;
        this.dialog = new BaseDialog(activity, R.style.signin_dialog);
    }

    public OrderCloseDialog(Activity activity, OrderOrderMeta order, OnCloseSuccessListener closeListener) {
        this(activity, order);
        this.closeListener = closeListener;
    }

    public void dismiss() {
        this.dialog.dismiss();
    }

    class CloseOrderCallback implements AsyncQueryTask.QueryCallback<ActionMessage> {
        int messageResId;

        public CloseOrderCallback(int messageResId) {
            this.messageResId = messageResId;
        }

        @Override
        public void onBegin() {
            // The commit button is disabled while the request runs, to stop duplicate submissions,
            // and is re-enabled only on failure.
            OrderCloseDialog.this.contentView.findViewById(R.id.close_reason_commit).setEnabled(false);
        }

        @Override
        public void handle(Exception e, ActionMessage t, int action) {
            handleResult(e, t, action);
        }

        public void handleResult(Exception e, ActionMessage t, int action) {
            OrderCloseDialog.this.loadingDialog.dismiss();
            // A non-zero code counts as failure, just like an exception or a null result. The
            // toast joins whichever of the two messages are present.
            if (e != null || t == null || t.getCode() != 0) {
                OrderCloseDialog.this.contentView.findViewById(R.id.close_reason_commit).setEnabled(true);
                ToastUtils.show(OrderCloseDialog.this.activity, "2131231008:" + (e != null ? e.getMessage() : "") + (t != null ? t.getMessage() : ""));
                return;
            }
            ToastUtils.show(OrderCloseDialog.this.activity, R.string.order_canceled_success_text);
            // On success the listener, if any, is told before the dialog is dismissed.
            if (OrderCloseDialog.this.closeListener != null) {
                OrderCloseDialog.this.closeListener.onCloseSuccess();
            }
            OrderCloseDialog.this.dismiss();
        }
    }

    public interface OnCloseSuccessListener {
        void onCloseSuccess();
    }

    final Activity activity;
    View contentView;
    final BaseDialog dialog;
    Dialog loadingDialog;
    OrderOrderMeta order;
    String reason;
    RadioGroup reasonGroup;
    List<String> reasons;
    String message;

    final int dpToPx(int dp) {
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP. At density 2.0, 25 dp gives 50 px, and any
        // fraction is truncated by the cast.
        return (int) TypedValue.applyDimension(1, (float) dp, this.activity.getResources().getDisplayMetrics());
    }

    final void showProgressDialog(int resId) {
        this.loadingDialog = CommonDialogs.showLoadingDialog(this.activity, this.activity.getLayoutInflater(), resId);
        this.loadingDialog.show();
    }
}
