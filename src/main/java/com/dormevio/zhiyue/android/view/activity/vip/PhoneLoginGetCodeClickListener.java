/*
 * Sends a login verification code to the typed phone number. A click does nothing while the
 * activity is unavailable. Otherwise it toggles the keyboard, strips spaces, checks that the
 * number is a mobile one, and asks the presenter whether another send is allowed. If allowed, it
 * stores the phone and sends the code along with the application's stored phone; if not, it shows
 * a too-many-attempts dialog.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PhoneLoginGetCodeClickListener implements View.OnClickListener {

    final PhoneLoginPresenter owner;

    PhoneLoginGetCodeClickListener(PhoneLoginPresenter PhoneLoginPresenter) {
        this.owner = PhoneLoginPresenter;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Every early return calls onClickEventExit itself, so each traced enter is matched by an
        // exit.
        if (owner.activity instanceof ZhiyueActivity
                && !((ZhiyueActivity) owner.activity).isAvailable()) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        ViewUtils.toggleKeyboard(owner.phoneInput, owner.activity, true);
        String phone = ViewUtils.removeSpaces(owner.phoneInput.getText()
                .toString());
        // Validation runs on the number with spaces removed, and that same cleaned number is
        // stored and sent.
        if (!StringUtils.isMobileNumber(phone)) {
            CommonDialogs.showCustomDialog(
                    owner.activity,
                    owner.activity.getLayoutInflater(),
                    owner.activity.getString(R.string.phone_number_error),
                    owner.activity.getString(R.string.phone_number_error_content),
                    "确定", false, false, null);
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        if (owner.canSendCode(phone)) {
            owner.trackingValue = "waitcode";
            owner.phone = phone;

            String prevPhone = ZhiyueApplication.getInstance().getPhone();
            owner.sendCode(phone, prevPhone);
            // The attempt is recorded after sendCode, so canSendCode counts it on the next click.
            owner.recordSendAttempt(phone);
        } else {
            CommonDialogs.showCustomDialog(
                    owner.activity,
                    owner.activity.getLayoutInflater(),
                    owner.activity.getString(R.string.phone_login_fail_tomuch),
                    null, "确定", false, false, null);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
