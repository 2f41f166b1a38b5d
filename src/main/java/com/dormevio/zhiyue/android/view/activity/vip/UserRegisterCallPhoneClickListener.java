/*
 * Tap handler on the phone-register screen. It shows a text dialog with the call title and the
 * fragment's phoneNumber. OK runs UserRegisterCallConfirmListener, which gets this listener as its
 * owner and reaches the fragment through it; cancel has no listener.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UserRegisterCallPhoneClickListener  implements View.OnClickListener {
    final UserRegisterFragment fragment;

    UserRegisterCallPhoneClickListener(UserRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        CommonDialogs.showTextDialog(fragment.getActivity(), fragment.getActivity().getLayoutInflater(), fragment.getString(R.string.call), fragment.phoneNumber, fragment.getString(R.string.btn_ok), fragment.getString(R.string.btn_cancel), true, new UserRegisterCallConfirmListener(this), null);
        NBSEventTraceEngine.onClickEventExit();
    }
}
