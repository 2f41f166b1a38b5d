/*
 * Click handler for the login button that checks both inputs before handing them to the
 * presenter's login call. Spaces are stripped from the phone text before the blank check and the
 * call, while the code text is passed as typed; a blank value shows a prompt toast instead.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LoginClickListener implements View.OnClickListener {
    final VipLoginPresenter presenter;

    LoginClickListener(VipLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Skips everything when the activity is a ZhiyueActivity that reports itself unavailable;
        // any other activity type always goes on to the checks.
        if (!(presenter.activity instanceof ZhiyueActivity) || ((ZhiyueActivity) presenter.activity).isAvailable()) {
            String phone = ViewUtils.removeSpaces(presenter.views.phoneInput.getText().toString());
            String code = presenter.views.verifyCodeInput.getText().toString();

            if (StringUtils.isBlank(phone)) {
                presenter.showToast("请输入手机号");
            } else if (StringUtils.isBlank(code)) {
                presenter.showToast("请输入密码");
            } else {
                presenter.login(phone, code);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
