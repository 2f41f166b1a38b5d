/*
 * Button handler for the login error dialog that empties all four code boxes, which also refocuses
 * the first one. It then calls toggleKeyboard on that first box with the presenter's activity and
 * a false flag.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LoginErrorListener implements
        CommonDialogs.ViewClickListener {
    final LoginCallback loginCallback;

    LoginErrorListener(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // clearCodeInputs runs resetCodeFocus, so focus is back in the first box before the
        // keyboard call.
        loginCallback.presenter.clearCodeInputs();
        ViewUtils.toggleKeyboard(loginCallback.presenter.codeInput1,
                loginCallback.presenter.activity, false);
        NBSEventTraceEngine.onClickEventExit();
    }

}
