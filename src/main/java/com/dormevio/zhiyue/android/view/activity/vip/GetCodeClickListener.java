/*
 * Click handler for the send-code button. It records the page view, calls toggleKeyboard on both
 * inputs and validates the typed phone number. It then stores the fragment's current step and
 * phone, asks whether another send is allowed, and only then requests a verify code with a
 * GetCodeCallback bound to this listener. Each early return closes the NBS trace and logs
 * RESULT_FAILED.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.TrackingConstants;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.order.ActionRequestHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GetCodeClickListener implements View.OnClickListener {
    final UserRegisterFragment fragment;

    GetCodeClickListener(UserRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        EventTracker.recordPage(TrackingConstants.ActionSource.buildPage(TrackingConstants.ActionSource.StatPages.MOBIREG));
        ViewUtils.toggleKeyboard(fragment.phoneInput, fragment.getActivity(), true);
        ViewUtils.toggleKeyboard(fragment.verifyCodeInput, fragment.getActivity(), true);
        // Spaces are stripped first, so spaces typed between digit groups don't fail the
        // mobile-number check.
        String phone = ViewUtils.removeSpaces(fragment.phoneInput.getText().toString());
        if (!StringUtils.isMobileNumber(phone)) {
            ToastUtils.show(fragment.getActivity(), R.string.error_mobile_num_format);
            EventTracker.record(TrackingConstants.ActionSource.build(TrackingConstants.ActionSource.AuthKeyType.GETIDENTIFY,
                    "", TrackingConstants.ActionSource.RESULT_FAILED));
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        // currentStep and phone are set before canSendVerifyCode runs, so they stay updated even
        // when that check refuses the send.
        fragment.currentStep = "waitcode";
        fragment.phone = phone;
        // This listener shows no toast for a refusal; it only logs RESULT_FAILED and ends the
        // trace.
        if (!fragment.canSendVerifyCode(fragment.phone)) {
            EventTracker.record(TrackingConstants.ActionSource.build(TrackingConstants.ActionSource.AuthKeyType.GETIDENTIFY,
                    "", TrackingConstants.ActionSource.RESULT_FAILED));
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        // Fetch verify code
        new ActionRequestHelper(fragment.appModel).requestVerifyCode(fragment.phone, new GetCodeCallback(this, phone));
        NBSEventTraceEngine.onClickEventExit();
    }
}
