/*
 * Offers three entries: password recovery, SMS code login and voice code login. Each one opens
 * another screen for a result. Only successful outcomes pass back to the caller of start(), and
 * this screen then finishes. A failed or cancelled child screen leaves this screen open.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 登录帮助：找回密码，或用短信、语音验证码登录。
 * A new password comes back with result 10 (password and PHONE_NUM), a code login with result 11.
 */
@NBSInstrumented
public class LoginHelpActivity extends FrameActivity implements View.OnClickListener {
    /**
     * Request codes for the child screens; onActivityResult tells the two kinds of outcome apart
     * by them.
     */
    static final int REQUEST_PASSWORD = 1;
    static final int REQUEST_CODE_LOGIN = 2;

    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, LoginHelpActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_login_help);
        findViewById(R.id.tv_vlh_forget_password).setOnClickListener(this);
        findViewById(R.id.tv_vlh_msg_code_login).setOnClickListener(this);
        findViewById(R.id.tv_vlh_voice_code_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_vlh_forget_password:
                VipForgetPasswordActivity.startForResult(this, REQUEST_PASSWORD);
                break;
            case R.id.tv_vlh_msg_code_login:
                // Verify type 0 is the SMS code. Both code logins share REQUEST_CODE_LOGIN, so
                // their results are handled the same way.
                VerifyCodeLoginActivity.start(this, 0, REQUEST_CODE_LOGIN);
                break;
            case R.id.tv_vlh_voice_code_login:
                // verify type 1 is the voice code login
                VerifyCodeLoginActivity.start(this, 1, REQUEST_CODE_LOGIN);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen leaves this one open with no result set, so the user can choose
        // another option.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_PASSWORD) {
            // The child's data intent is forwarded unchanged to the caller.
            setResult(10, data);
            finish();
        } else if (requestCode == REQUEST_CODE_LOGIN) {
            // A code login passes back no data, only the result code.
            setResult(11);
            finish();
        }
    }
}
