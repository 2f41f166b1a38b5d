/*
 * Shows a full-screen share-discount dialog on the given activity and lets it be dismissed. The
 * BaseDialog is created once in the constructor. Each call to show inflates the layout again and
 * attaches DismissClickListener to the cancel button and ShareDiscountClickListener to the share
 * button. It then displays the dialog, which a touch outside also closes.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.BaseDialog;

public class ShareDiscountDialog {
    final Activity activity;
    final BaseDialog dialog;
    /**
     * Not called within this class; it is kept with the dialog for the confirm action.
     */
    final ConfirmListener listener;

    public ShareDiscountDialog(Activity activity, ConfirmListener listener) {
        this.activity = activity;
        dialog = new BaseDialog(activity, R.style.signin_dialog);
        this.listener = listener;
    }

    public void show() {
        // The window is sized to fill the screen before the content view is set.
        dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        View view = View.inflate(activity, R.layout.dialog_order_share_discount, null);
        view.findViewById(R.id.btn_cancle).setOnClickListener(new DismissClickListener(this));
        view.findViewById(R.id.btn_share).setOnClickListener(new ShareDiscountClickListener(this));
        dialog.setContentView(view);
        // A touch outside the content closes the dialog as well as the cancel button.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public interface ConfirmListener {
        public void onConfirm();
    }
}
