/*
 * Click handler for a UserRegisterFragment view that shows a toast through ToastUtils on the
 * fragment's activity, inside the trace engine's enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ToastClickListener  implements View.OnClickListener {
    /**
     * The fragment's activity is fetched at click time as the toast's context.
     */
    final UserRegisterFragment fragment;

    ToastClickListener(UserRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ToastUtils.show(fragment.getActivity(), "");
        NBSEventTraceEngine.onClickEventExit();
    }
}
