/*
 * Click handler on the card screen that sends a signed-in user to phone verification or to phone
 * binding. With a non-blank phone on the user, the verify screen opens with request code 2.
 * Otherwise the bind screen opens with request code 1, a bind title and the "bind" mode. Results
 * come back to the screen through those request codes.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.order.pay.ShopAccountVerifyPhoneActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MyCardPhoneClickListener implements View.OnClickListener {
    final MyCardActivity activity;

    MyCardPhoneClickListener(MyCardActivity myCardActivity) {
        this.activity = myCardActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // An anonymous user closes the screen here and skips the phone check below.
        if (((ZhiyueApplication) this.activity.getApplicationContext()).getModel().isUserAnonymous()) {
            this.activity.finish();
            // The exit trace is recorded before the early return so that each enter call stays
            // paired.
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // A blank or whitespace-only phone counts as none, so that user is sent to bind a phone
        // instead.
        if (StringUtils.isNotBlank(((ZhiyueApplication) this.activity.getApplicationContext()).getModel().getUser().getPhone())) {
            ShopAccountVerifyPhoneActivity.startForResult(this.activity.getActivity(), 2);
        } else {
            VipBindPhoneActivity.startForResult(this.activity.getActivity(), 1, this.activity.getString(R.string.account_bind_phone), "bind");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
