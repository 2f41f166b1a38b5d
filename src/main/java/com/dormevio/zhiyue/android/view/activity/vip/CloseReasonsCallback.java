/*
 * Receives the order close reasons loaded by OrderCloseDialog.show and, when the list is
 * non-empty, builds the dialog's content view. That view holds one styled radio button per reason,
 * a message box with a 100-character counter, and commit and close buttons wired to
 * CommitReasonClickListener and DismissClickListener. All state goes into the owning
 * OrderCloseDialog's package-private fields, and the commit and close listeners later read it back
 * through this callback.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

import java.util.List;

class CloseReasonsCallback implements AsyncQueryTask.QueryCallback<List<String>> {
    final OrderCloseDialog orderCloseDialog;

    CloseReasonsCallback(OrderCloseDialog orderCloseDialog) {
        this.orderCloseDialog = orderCloseDialog;
    }

    /**
     * Nothing is prepared before the load starts.
     */
    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, List<String> t, int action) {
        onReasonsLoaded(e, t, action);
    }

    public void onReasonsLoaded(Exception e, List<String> t, int action) {
        // An error, a null list or an empty list all end with a retry toast and a return, so no
        // dialog is shown without a reason to pick.
        if (e != null || t == null || t.size() == 0) {
            ToastUtils.show(this.orderCloseDialog.activity, "获取关闭理由失败,请重试");
            return;
        }
        int i;
        RadioButton rb_reason;
        Drawable drawable;
        // -1 is MATCH_PARENT for both width and height, so the dialog window fills the screen.
        this.orderCloseDialog.dialog.getWindow().setLayout(-1, -1);
        this.orderCloseDialog.contentView = View.inflate(this.orderCloseDialog.activity, R.layout.dialog_order_close, null);
        final EditText reasonText = (EditText) this.orderCloseDialog.contentView.findViewById(R.id.order_to_customer_message);
        TextView text_appeal_reasion_hint = (TextView) this.orderCloseDialog.contentView.findViewById(R.id.text_appeal_reasion_hint);
        text_appeal_reasion_hint.setText("0/100");
        this.orderCloseDialog.reasons = t;
        this.orderCloseDialog.reasonGroup = (RadioGroup) this.orderCloseDialog.contentView.findViewById(R.id.colsed_reason);
        for (i = 0; i < this.orderCloseDialog.reasons.size(); i++) {
            rb_reason = new RadioButton(this.orderCloseDialog.activity);
            this.orderCloseDialog.reasonGroup.addView(rb_reason);
            rb_reason.setText((CharSequence) this.orderCloseDialog.reasons.get(i));
            rb_reason.setBackgroundDrawable(null);
            // Each button's id is its index, so three reasons get ids 0, 1 and 2, and the first
            // one is checked by default.
            rb_reason.setId(i);
            if (i == 0) {
                this.orderCloseDialog.reasonGroup.check(rb_reason.getId());
            }
            rb_reason.setButtonDrawable(android.R.color.transparent);
            rb_reason.setCompoundDrawablePadding(this.orderCloseDialog.dpToPx(10));
            rb_reason.setBackgroundResource(this.orderCloseDialog.activity.getResources().getColor(R.color.transparent));
            drawable = this.orderCloseDialog.activity.getResources().getDrawable(R.drawable.bg_radiogroup_dialog_order_close);
            // The selector drawable is bounded to a 25 dp square and drawn to the left of the
            // text, in place of the hidden default radio button.
            drawable.setBounds(0, 0, this.orderCloseDialog.dpToPx(25), this.orderCloseDialog.dpToPx(25));
            rb_reason.setCompoundDrawables(drawable, null, null, null);
            rb_reason.setTextSize(14.0f);
            rb_reason.setTextColor(this.orderCloseDialog.activity.getResources().getColor(R.color.iOS7_a));
            rb_reason.getLayoutParams().height = this.orderCloseDialog.dpToPx(40);
            this.orderCloseDialog.contentView.findViewById(R.id.dialog_order_close).setOnTouchListener(new HideKeyboardTouchListener(this));
            // The counter starts at 0/100 and is kept in step with the message box up to the same
            // 100 limit.
            ViewUtils.bindCharCount(reasonText, text_appeal_reasion_hint, 100, this.orderCloseDialog.activity);
            this.orderCloseDialog.contentView.findViewById(R.id.close_reason_commit).setOnClickListener(new CommitReasonClickListener(this, reasonText));
            this.orderCloseDialog.contentView.findViewById(R.id.btn_close).setOnClickListener(new DismissClickListener(this));
            // The content view is attached only after all its listeners are wired, and touches
            // outside the window cancel the dialog.
            this.orderCloseDialog.dialog.setContentView(this.orderCloseDialog.contentView);
            this.orderCloseDialog.dialog.setCanceledOnTouchOutside(true);
            this.orderCloseDialog.dialog.show();
        }
    }
}
