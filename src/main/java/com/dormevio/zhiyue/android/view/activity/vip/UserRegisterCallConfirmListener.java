/*
 * Dials the phone number held by the owning listener's fragment when the dialog's confirm view is
 * clicked, with the work wrapped in NetworkBench click-event enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UserRegisterCallConfirmListener  implements CommonDialogs.ViewClickListener {
    final UserRegisterCallPhoneClickListener owner;

    UserRegisterCallConfirmListener(UserRegisterCallPhoneClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The number is read from owner.fragment when the click happens, not when the listener is
        // built, so a later change to phoneNumber is used. ACTION_CALL places the call directly
        // rather than opening the dialer, which Android allows only when the app holds the
        // CALL_PHONE permission.
        Intent i = new Intent(android.content.Intent.ACTION_CALL, Uri.parse("tel:" + owner.fragment.phoneNumber));
        owner.fragment.startActivity(i);
        NBSEventTraceEngine.onClickEventExit();
    }
}
