/*
 * Holds the state and helpers for phone-number registration, and the listener and callback classes
 * read and change its package fields. Codes are sent through sendSms with SendSmsCallback, and a
 * voice code is first confirmed in an AlertDialog. A countdown is driven by the handler posting
 * CountdownRunnable once a second. setVerifyState keeps the register state in step with the verify
 * state. onVerifyFinished either posts RegisterPresenter for another try after three seconds or
 * shows the success message.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.AlertDialog;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.HashUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.ActionRequestHelper;

import java.util.Map;
import java.util.TreeMap;

/**
 * 手机号注册
 */
public class UserRegisterFragment extends Fragment {

    public enum RegisterState {
        INVALID, WAITING_RESULT, SUCCESS
    }

    public enum VerifyState {
        INVALID, WAITING_RESULT, SUCCESS
    }

    /**
     * The field is static, so every instance shares it and it outlives a single fragment. A value
     * of 0 or below means a new code may be sent.
     */
    public static int countdownSeconds = 0;

    ZhiyueModel appModel;
    ActionRequestHelper verifyHelper;
    ActionRequestHelper registerTask;

    RegisterState state = RegisterState.INVALID;
    VerifyState verifyState = VerifyState.INVALID;

    EditText phoneInput;
    EditText verifyCodeInput;
    View sendCodeButton;
    View sendCodeButtonDisabled;
    View submitButton;
    View submitButtonDisabled;
    View progressBar;
    View countdownLayout;
    TextView countdownText;
    AlertDialog confirmDialog;

    String phone;
    String phoneNumber;
    String currentStep;
    String voiceFlag = "0";
    int sendCount = 0;
    int editDetailRequestCode = 1;

    String smsContent;
    String firstSmsNumber;
    String secondSmsNumber;
    String thirdSmsNumber;
    String successMessage;
    String upInfoMsg = "";
    String upInfoChinaMobile = "";
    String upInfoChinaUnicom = "";
    String upInfoChinaTele = "";

    Map<String, String> registerInfo = new TreeMap<String, String>();
    Map<String, VoSendSmsResult> sendSmsResults = new TreeMap<String, VoSendSmsResult>();

    final Handler handler = new Handler();

    boolean canSendVerifyCode(String phone) {
        // Only the countdown decides: a value of 0 allows a send and a value of 12 blocks it.
        return countdownSeconds <= 0;
    }

    boolean isVerifyCodeMatched(String verifyCode, String message, String serverMd5) {
        // The code is accepted when the MD5 of the code followed by the message equals the server
        // hash, compared ignoring case. For example, code "1234" with message "abc" hashes the
        // string "1234abc".
        return HashUtils.md5(verifyCode + message).equalsIgnoreCase(serverMd5);
    }

    final void sendSms(String phone, String voiceFlag) {
        // Always sends with the REGISTE step-type ordinal and an empty third argument; the result
        // goes to SendSmsCallback with the same phone.
        new ActionRequestHelper(appModel).sendVerifyCode(VipStepType.REGISTE.ordinal(), phone, "", voiceFlag,
                new SendSmsCallback(this, phone));
    }

    final void startVoiceVerify(String voiceFlag) {
        // Any dialog that is already open is dismissed first, so only one confirm dialog is shown.
        // A new dialog is then built on every call from the current phone and voiceFlag.
        if (confirmDialog != null) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
        if (confirmDialog == null) {
            confirmDialog = new AlertDialog.Builder(getActivity())
                    .setMessage(phone)
                    .setPositiveButton("确认", new DialogConfirmListener(this, phone, voiceFlag))
                    .setNegativeButton("取消", new DialogCancelListener(this)).create();
        }
        confirmDialog.show();
    }

    final void startCountdown(int seconds) {
        // The static counter is set and the countdown replaces the send button. Only the first
        // tick is posted here, one second later on this fragment's handler.
        countdownSeconds = seconds;
        sendCodeButton.setVisibility(View.GONE);
        countdownLayout.setVisibility(View.VISIBLE);
        scheduleCountdown();
    }

    final void scheduleCountdown() {
        handler.postDelayed(new CountdownRunnable(this), 1000);
    }

    final void onSendSmsFailed() {
        // Resetting the counter to 0 lets canSendVerifyCode pass again, and the countdown layout
        // is swapped back for the send button.
        countdownSeconds = 0;
        countdownLayout.setVisibility(View.GONE);
        sendCodeButton.setVisibility(View.VISIBLE);
    }

    final void setVerifyState(VerifyState verifyState) {
        this.verifyState = verifyState;
        // WAITING_RESULT and SUCCESS are copied into the register state; anything else, meaning
        // INVALID, resets it to INVALID.
        switch (verifyState) {
            case WAITING_RESULT:
                state = RegisterState.WAITING_RESULT;
                break;
            case SUCCESS:
                state = RegisterState.SUCCESS;
                break;
            default:
                state = RegisterState.INVALID;
                break;
        }
    }

    final void onVerifyFinished() {
        // While the register state is waiting, RegisterPresenter is posted to run after 3000 ms.
        // On success the toast is shown only when successMessage is not blank, and INVALID does
        // nothing.
        if (state == RegisterState.WAITING_RESULT) {
            handler.postDelayed(new RegisterPresenter(this), 3000);
        } else if (state == RegisterState.SUCCESS && StringUtils.isNotBlank(successMessage)) {
            ToastUtils.show(getActivity(), successMessage);
        }
    }
}
