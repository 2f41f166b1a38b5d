/*
 * Drives a two-step phone login screen. The constructor binds views and attaches listener objects
 * that each hold this presenter and read or change its package-private fields directly. A code is
 * requested through ActionRequestHelper, after which the layout switches to four single-digit code
 * boxes; submitLogin joins them and starts the login request, and LoginCallback applies the
 * result. A global layout listener scrolls the forms when the keyboard shows, a per-key send
 * history throttles repeated code requests, and a Handler-posted runnable drives the resend
 * countdown.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.order.ActionRequestHelper;
import com.dormevio.zhiyue.android.view.order.CallAction;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.dormevio.zhiyue.android.view.widget.EditTextForVerifyCode;

import java.util.TreeMap;

public class PhoneLoginPresenter {

    /**
     * Send history for one key: the time of the last send in milliseconds since the epoch and how
     * many sends have been recorded.
     */
    class SendRecord {

        long lastSendTime;
        int count;

        public SendRecord(long lastSendTime, int count) {
            this.lastSendTime = lastSendTime;
            this.count = count;
        }
    }

    final ViewGroup rootView;
    Activity activity;
    AutoHideSoftInputEditView phoneInput;
    View phoneInputLayout;
    View verifyCodeLayout;
    View progressView;
    final ZhiyueApplication app;
    /**
     * Last keyboard state seen by KeyboardLayoutListener, which compares against it so it acts
     * only on changes.
     */
    boolean keyboardVisible = false;
    /**
     * Seconds left in the resend countdown; startCountdown sets it, resetCountdown zeroes it, and
     * PhoneLoginCountdownRunnable is given this presenter on each tick.
     */
    int countdownSeconds;
    /**
     * submitLogin, showCodeSentState, trackLoginResult and ResendClickListener read this field
     * instead of the live text of phoneInput, so it must be set before they run.
     */
    String phone;

    // 验证码 控件容器
    View codeContainer;
    /**
     * Scrolled by KeyboardLayoutListener when the keyboard opens, as codeContainer is.
     */
    View phoneContainer;

    View phoneClearButton;
    TextView phoneHintView;
    TextView codeStatusView;
    View resendButton;

    /**
     * The order of these four boxes sets the digit order in submitLogin and the fill and back
     * order in findFirstEmptyCodeInput and getPreviousCodeInput.
     */
    EditTextForVerifyCode codeInput1;
    EditTextForVerifyCode codeInput2;
    EditTextForVerifyCode codeInput3;
    EditTextForVerifyCode codeInput4;

    /**
     * Passed unchanged to CallAction.report by trackLoginResult.
     */
    String trackingKey;
    String trackingValue;

    /**
     * Optional; LoginCallback calls it after a successful login only when it is non-null.
     */
    OnLoginSuccessListener loginSuccessListener;

    public void setLoginSuccessListener(
            OnLoginSuccessListener loginSuccessListener) {
        this.loginSuccessListener = loginSuccessListener;
    }

    /**
     * Views are bound here, so rootView and the activity's content must already be inflated with
     * every id initView looks up, or findViewById returns null and a later call fails.
     */
    public PhoneLoginPresenter(Activity activity, ViewGroup rootView) {
        this.activity = activity;
        this.rootView = rootView;

        this.app = ZhiyueApplication.getInstance();

        init();
    }

    /**
     * Send history keyed by string, read by canSendCode and written by recordSendAttempt; field
     * initializers run before the constructor body, so it exists when init runs.
     */
    TreeMap<String, SendRecord> sendRecords = new TreeMap<String, SendRecord>();

    private void init() {
        initView();
    }

    private void initView() {
        rootView.findViewById(R.id.ib_lvcl_back).setOnClickListener(new PhoneLoginBackClickListener(this));

        rootView.setOnTouchListener(new TouchHideKeyboardListener(this));

        TextView appNameTextView = (TextView) rootView.findViewById(R.id.tv_lpil_app_name);
        // Title height is 32% of the screen width, e.g. a 1080 px wide screen gives 345 px; the
        // same value feeds formScrollTarget below.
        int titleHeight = (int)(0.32 * ZhiyueApplication.getInstance().getDisplayMetrics().widthPixels);
        appNameTextView.getLayoutParams().height = titleHeight;
        appNameTextView.setText(ZhiyueApplication.getInstance().getCurrentAppName());

        this.phoneInput = (AutoHideSoftInputEditView) rootView
                .findViewById(R.id.ev_lpil_phone);
        this.phoneClearButton = rootView.findViewById(R.id.iv_lpil_phone_clear);
        this.phoneInputLayout = rootView.findViewById(R.id.ll_avcl_phone_input);
        this.verifyCodeLayout = rootView
                .findViewById(R.id.ll_avcl_verify_code_login);
        this.codeContainer = rootView.findViewById(R.id.ll_lvcl_code_content);
        this.phoneContainer = rootView.findViewById(R.id.rl_lpil_phone_content);
        this.progressView = rootView.findViewById(R.id.pb_lvcl_header_progress);

        this.phoneHintView = (TextView) rootView
                .findViewById(R.id.tv_lvcl_phone_hint);
        this.codeStatusView = (TextView) rootView
                .findViewById(R.id.tv_lvcl_code_send_status);
        this.resendButton = rootView
                .findViewById(R.id.ll_sms_resend);

        codeInput1 = (EditTextForVerifyCode) rootView
                .findViewById(R.id.et_lvcl_verify_code_1);
        codeInput2 = (EditTextForVerifyCode) rootView
                .findViewById(R.id.et_lvcl_verify_code_2);
        codeInput3 = (EditTextForVerifyCode) rootView
                .findViewById(R.id.et_lvcl_verify_code_3);
        codeInput4 = (EditTextForVerifyCode) rootView
                .findViewById(R.id.et_lvcl_verify_code_4);

        // Keyboard scroll target is the title height plus 255 dp, e.g. 345 + 255 × 3.0 density =
        // 1110 px; the code offset is 20 dp, which is 60 px at that density.
        int formScrollTarget = titleHeight + (int)(255 * app.getDisplayMetrics().density);
        final int codeScrollOffset = (int)(20 * app.getDisplayMetrics().density);
        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(
                new KeyboardLayoutListener(this, decorView, formScrollTarget, codeScrollOffset));

        phoneInput.addTextChangedListener(new PhoneLoginTextWatcher(this));
        phoneClearButton.setOnClickListener(new ClearPhoneListener(this));

        rootView.findViewById(R.id.btn_lpil_login_in)
                .setOnClickListener(new PhoneLoginGetCodeClickListener(this));

        // Unlike most views here, the agreement text and the resend and call buttons are looked up
        // through the activity, not rootView.
        TextView agreement = (TextView) activity.findViewById(R.id.tv_lpil_agreement);
        String text = activity.getString(R.string.register_agreement);
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        // Colors characters 27 through 34 (end index 35 is exclusive), so the resource text must
        // be at least 35 characters long with the highlighted part at that position.
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#1283ff")), 27, 35, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreement.setText(style);
        agreement.setOnClickListener(new PhoneLoginProtocolClickListener(this));

        // One shared watcher and one shared key listener serve all four boxes.
        CodeTextWatcher codeInputTextWatcher = new CodeTextWatcher(this);
        ClearInputKeyListener clearInputKeyListener = new ClearInputKeyListener(this);
        codeInput1.addTextChangedListener(codeInputTextWatcher);
        codeInput2.addTextChangedListener(codeInputTextWatcher);
        codeInput3.addTextChangedListener(codeInputTextWatcher);
        codeInput4.addTextChangedListener(codeInputTextWatcher);
        codeInput1.setOnKeyListener(clearInputKeyListener);
        codeInput2.setOnKeyListener(clearInputKeyListener);
        codeInput3.setOnKeyListener(clearInputKeyListener);
        codeInput4.setOnKeyListener(clearInputKeyListener);

        activity.findViewById(R.id.btn_lvcl_resend).setOnClickListener(new ResendClickListener(this));
        activity.findViewById(R.id.tv_lvcl_call_in).setOnClickListener(new CallInClickListener(this));

        // The call-out link and its separator appear only when the app has a non-blank service
        // phone; otherwise both are hidden and no click listener is set.
        String myPhone = app.getServicePhone();
        if (StringUtils.isNotBlank(myPhone)) {
            activity.findViewById(R.id.tv_lvcl_or).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.tv_lvcl_call_out).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.tv_lvcl_call_out).setOnClickListener(new CallOutClickListener(this, myPhone));
        } else {
            activity.findViewById(R.id.tv_lvcl_or).setVisibility(View.GONE);
            activity.findViewById(R.id.tv_lvcl_call_out).setVisibility(View.GONE);
        }

        // Leaves all four boxes empty with the first one focused and active.
        clearCodeInputs();
    }

    final void clearCodeInputs() {
        codeInput1.setText("");
        codeInput2.setText("");
        codeInput3.setText("");
        codeInput4.setText("");
        resetCodeFocus();
    }

    /**
     * Returns the first blank box in order 1 to 4; when all four hold text it falls back to the
     * first box.
     */
    private EditTextForVerifyCode findFirstEmptyCodeInput() {
        if (StringUtils.isBlank(codeInput1.getText().toString())) {
            return codeInput1;
        }
        if (StringUtils.isBlank(codeInput2.getText().toString())) {
            return codeInput2;
        }
        if (StringUtils.isBlank(codeInput3.getText().toString())) {
            return codeInput3;
        }
        if (StringUtils.isBlank(codeInput4.getText().toString())) {
            return codeInput4;
        }
        return codeInput1;
    }

    /**
     * The first box and any other view map to the first box, so stepping back never leaves the
     * group.
     */
    final EditTextForVerifyCode getPreviousCodeInput(View current) {
        if (current == codeInput4) {
            return codeInput3;
        }
        if (current == codeInput3) {
            return codeInput2;
        }
        if (current == codeInput2) {
            return codeInput1;
        }
        return codeInput1;
    }

    /**
     * Every box loses focus and its active mark before one is chosen, so exactly one box is active
     * afterwards.
     */
    final void resetCodeFocus() {
        codeInput1.clearFocus();
        codeInput2.clearFocus();
        codeInput3.clearFocus();
        codeInput4.clearFocus();
        codeInput1.setActiveInput(false);
        codeInput2.setActiveInput(false);
        codeInput3.setActiveInput(false);
        codeInput4.setActiveInput(false);
        focusCodeInput(findFirstEmptyCodeInput());
    }

    private void focusCodeInput(EditTextForVerifyCode input) {
        input.setActiveInput(true);
        input.requestFocusFromTouch();
    }

    /**
     * No record, or fewer than four sends, always allows a request. Exactly four blocks until 60 s
     * after the last send, and five or more until 120 s. For example, a fifth request 90 s after
     * the fourth passes, while a sixth 90 s after the fifth is refused.
     */
    final boolean canSendCode(String key) {
        if (sendRecords != null && sendRecords.size() > 0) {

            SendRecord s = sendRecords.get(key);
            if (s != null) {
                long lastSend = s.lastSendTime;
                long current = System.currentTimeMillis();
                if (s.count == 4) {
                    if (current < lastSend + 60 * 1000) {
                        return false;
                    }
                } else if (s.count > 4) {
                    if (current < lastSend + 120 * 1000) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Updates the time and count of an existing record for the key, or starts one with count 1.
     */
    final void recordSendAttempt(String key) {
        if (sendRecords != null) {
            SendRecord s = sendRecords.get(key);
            if (s != null) {
                s.lastSendTime = System.currentTimeMillis();
                s.count++;
            } else {
                s = new SendRecord(System.currentTimeMillis(), 1);
            }
            sendRecords.put(key, s);
        }
    }

    final void sendCode(String phone, String type) {
        ActionRequestHelper helper = new ActionRequestHelper(app.getModel()); // 调用webService

        // The ordinal of LOGIN is sent, so reordering the VipStepType constants changes the value
        // the request carries.
        int vipStep = VipStepType.LOGIN.ordinal();

        // The third argument is an empty string; the response goes to PhoneLoginSendCodeCallback,
        // which is given this presenter.
        helper.sendVerifyCode(vipStep, phone, "", type, new PhoneLoginSendCodeCallback(this));
    }

    /**
     * Shows the status line with the seconds filled in, hides the resend button and posts the
     * first tick one second later.
     */
    void startCountdown(int seconds) {
        countdownSeconds = seconds;
        codeStatusView.setVisibility(View.VISIBLE);
        resendButton.setVisibility(View.GONE);
        String text = String.format(activity.getString(R.string.verify_code_send_status), countdownSeconds);
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        // The span starts at index 8 and covers the seconds digits, e.g. 60 covers 8 to 10, so the
        // formatted string must place the number at index 8.
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#1283FF")), 8, 8 + (countdownSeconds + "").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        codeStatusView.setText(style);

        scheduleCountdownTick();
    }

    void resetCountdown() {
        countdownSeconds = 0;
    }

    public void scheduleCountdownTick() {
        // A new Handler binds to the calling thread's Looper, so this must run on a thread that
        // has one, normally the main thread; each call posts one more PhoneLoginCountdownRunnable.
        Handler handler = new Handler();
        handler.postDelayed(new PhoneLoginCountdownRunnable(this), 1000);
    }

    /**
     * submitLogin uses this to block edits while a login request runs, and LoginCallback uses it
     * to allow them again.
     */
    final void setCodeInputsEnabled(boolean enabled) {
        codeInput1.setEnabled(enabled);
        codeInput2.setEnabled(enabled);
        codeInput3.setEnabled(enabled);
        codeInput4.setEnabled(enabled);
    }

    /**
     * Starts the login request only when the joined code is exactly four characters, the stored
     * phone is a mobile number and the code passes isVerifyCode; returns true only when the
     * request was issued.
     */
    final boolean submitLogin() {
        // 组装验证码
        String verifyCode = codeInput1.getText().toString()
                + codeInput2.getText().toString()
                + codeInput3.getText().toString()
                + codeInput4.getText().toString();

        if (!StringUtils.isBlank(verifyCode) && verifyCode.length() == 4) {
            if (!StringUtils.isMobileNumber(phone)) {
                ToastUtils.show(activity, R.string.error_mobile_num_format);
                return false;
            }

            if (!StringUtils.isVerifyCode(verifyCode)) {
                ToastUtils.show(activity, R.string.error_verify_code_format);
                return false;
            }

            // A ZhiyueActivity that reports itself unavailable stops the login with no message,
            // leaving the boxes enabled.
            if (activity instanceof ZhiyueActivity) {
                if (!((ZhiyueActivity)activity).isAvailable()) {
                    return false;
                }
            }

            // Disabled before the request so the code cannot change while it runs; LoginCallback
            // re-enables the boxes on either outcome.
            setCodeInputsEnabled(false);

            ActionRequestHelper helper = new ActionRequestHelper(
                    app.getModel()); // 调用webService
            helper.loginByVerifyCode(phone, verifyCode, app.isHnavEnabled(), app.isNaviStyleOne(), new LoginCallback(this));
            return true;
        }

        return false;
    }

    /**
     * Switches to the code step and shows the number the code went to. It then empties the boxes
     * so the first one is focused, and calls toggleKeyboard on that box.
     */
    final void showCodeSentState() {
        phoneInputLayout.setVisibility(View.GONE);
        verifyCodeLayout.setVisibility(View.VISIBLE);
        phoneHintView.setText(String.format(activity.getString(R.string.verify_code_send_to), phone));
        clearCodeInputs();
        ViewUtils.toggleKeyboard(codeInput1, activity, false);
    }

    public void showPhoneInput() {
        verifyCodeLayout.setVisibility(View.GONE);
        phoneInputLayout.setVisibility(View.VISIBLE);

        // Puts the cursor at the end of the phone text; a blank or whitespace-only field gives
        // position 0.
        int length = StringUtils.isNotBlank(phoneInput.getText().toString()) ? phoneInput.getText().toString().length() : 0;
        phoneInput.setSelection(length);
    }

    /**
     * setText also fires the PhoneLoginTextWatcher registered in initView.
     */
    public void setPhone(String phone) {
        phoneInput.setText(phone);
    }

    /**
     * Reports the tracking key and value with the stored phone and a "finish" or "cancel" status.
     */
    void trackLoginResult(boolean success) {
        CallAction helper = new CallAction(app);
        helper.report(trackingKey, trackingValue, phone, success ? "finish" : "cancel");

    }

    /**
     * Fired by LoginCallback after a successful login.
     */
    public interface OnLoginSuccessListener {
        void onSuccess();
    }
}
