/*
 * Click handler for the copy button beside a coupon code; it puts the code on the clipboard and
 * shows a copy-success toast, using the activity of the CouponStatusController that built it.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.clipboard.ClipboardHelper;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CopyCodeClickListener implements View.OnClickListener {
    final CouponStatusController owner;
    /**
     * Fixed when showStatus runs, so each showStatus call installs a new listener that holds the
     * code it was given.
     */
    final String code;

    CopyCodeClickListener(CouponStatusController owner, String code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        new ClipboardHelper(owner.activity).copyText(code);
        ToastUtils.show(owner.activity, R.string.copy_success);
        NBSEventTraceEngine.onClickEventExit();
    }
}
