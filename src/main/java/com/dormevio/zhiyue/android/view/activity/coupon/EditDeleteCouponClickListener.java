/*
 * Click handler on the coupon edit screen that asks before deleting: it shows a delete-confirm
 * dialog naming the coupon's title and hands DeleteConfirmClickListener this instance, so the
 * confirm step can reach the edit activity.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 点击删除优惠券时用到的响应函数，弹出确认对话框
 */
@NBSInstrumented
class EditDeleteCouponClickListener implements View.OnClickListener {
	/**
	 * Opens a confirm dialog before deleting. Deletion happens only from the dialog's confirm
	 * button.
	 */
	final CouponDetailEditActivity activity;

	/**
	 * Only the activity is kept, so the title shown is read fresh from couponMeta on each click.
	 */
	EditDeleteCouponClickListener(CouponDetailEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        // The dialog is shown between the trace calls, but the deletion later runs from the
        // dialog's own click, outside them.
        NBSEventTraceEngine.onClickEventEnter(v, this);
		// The coupon title is shown in the dialog. couponMeta must be set before this listener can
		// fire.
		CommonDialogs.showDeleteConfirmDialog(activity.getActivity(),
												activity.getLayoutInflater(),
												activity.getString(R.string.ask_coupon_delete),
												activity.couponMeta.getTitle(),
												new DeleteConfirmClickListener(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
