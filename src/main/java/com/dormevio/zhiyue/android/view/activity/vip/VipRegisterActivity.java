/*
 * Runs new-user registration as two steps on top of VipStepsActivity: phone and code verification,
 * then password creation. It sets the step view and button ids, text watchers and listeners, then
 * advances to the first step and restores saved state. The header right button reads "login" only
 * on the first step. register picks between code-based and phone-based registration depending on
 * the step state.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.ActivityStack;
import com.dormevio.zhiyue.android.view.order.ActionRequestHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 新用户注册
 */
public class VipRegisterActivity extends VipStepsActivity {

    private boolean passwordVisible = false;
    /**
     * The password visibility icon, looked up in onCreate.
     */
    private ImageView passwordVisibleIcon;

    ArrayList<ImageDraftImpl> selectedImages;

    com.dormevio.zhiyue.android.view.activity.ImagePickHelper imagePickHelper;

    public static void startForResult(Activity from, final int requestCode) {

        from.startActivityForResult(new Intent(from, VipRegisterActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // These fields are assigned before super.onCreate, so they are already set while the base
        // class's onCreate runs.
        traceId = "register";
        stepStatus = "start";
        registerType = VipStepType.REGISTE.ordinal();

        super.onCreate(savedInstanceState);

        setContentView(R.layout.vip_steps);

        app = (ZhiyueApplication) getApplication();

        accountApi = new ActionRequestHelper(app.getModel());
        // register reads the "PHONE_NUM" and "VERIFY_CODE" entries from this map.
        verifyParams = new TreeMap<String, String>();
        servicePhone = app.getServicePhone();

        // 有多少个视图步骤
        stepViewIds = new int[2];

        // 输入手机号验证码
        stepViewIds[0] = R.id.vip_register_manager_phone_verify;
        // 创建密码
        stepViewIds[1] = R.id.vip_register_manager_detail;

        // 添加EditText值变化监听器
        addTextWatchers();

        addPasswordWatcher();
        // 按钮用来绑定事件
        stepButtonIds = new int[2];
        // Step 0's verify button and the send-code layout get their listeners here; the step-1
        // create button is bound just below.
        stepButtonIds[0] = R.id.btn_phone_verify;
        ((Button) findViewById(stepButtonIds[0])).setOnClickListener(agreeListener);
        findViewById(R.id.lay_verify_send).setOnClickListener(unicomSendListener);

        stepButtonIds[1] = R.id.btn_create_detail;
        ((Button) findViewById(stepButtonIds[1])).setOnClickListener(createClickListener);

        // Starts at -1, ahead of the single nextStep call later in this method.
        stepIndex = -1;
        super.setHeaderLeft(R.string.register, 0);

        titleResId = R.string.register;
        super.initSlidingMenu();

        passwordVisibleIcon = (ImageView) findViewById(R.id.iv_vrd_visible);

        // 显示协议
        setAgreementVisible(true);

        // 语音验证码链接
        setVoiceCallLink();

        // Advances the flow, and the override below then refreshes the header button for the new
        // step.
        nextStep();

        bindBodyTouch();

        // Runs after the first step is shown, so any saved state is applied on top of it.
        restoreState(savedInstanceState);
    }

    /**
     * On step 0 the right button becomes a visible "login" link; on any other step it is hidden.
     */
    @Override
    protected void hideHeaderRightButton() {
        Button button = (Button) findViewById(R.id.btn_header_right_0);
        if (stepIndex == 0) {
            button.setText(R.string.login);
            button.setVisibility(View.VISIBLE);
        } else
            button.setVisibility(View.GONE);
    }

    @Override
    protected void onBackStep() {
        super.onBackStep();
        // Going back to step 0 restores the "register" title.
        if (stepIndex == 0)
            super.setHeaderLeft(R.string.register, 0);

        hideHeaderRightButton();
    }

    @Override
    protected void nextStep() {

        super.nextStep();

        hideHeaderRightButton();

    }

    /**
     * Scans the activity stack from top to bottom. If a VipLoginActivity is already open, this
     * screen just finishes, returning to it instead of stacking a second login. Otherwise,
     * including when the stack list is null, it opens login with request code 2.
     */
    @Override
    public void btnActionHeaderRight0(View v) {

        List<Activity> activities = ActivityStack.getInstance().getActivities();
        if (activities != null) {
            for (int i = activities.size() - 1; i >= 0; i--) {
                if (activities.get(i) instanceof VipLoginActivity) {
                    finish();
                    return;
                }
            }
        }

        VipLoginActivity.startForResultDefault(this, 2);
    }

    View.OnClickListener skipClickListener = new RegisterAvatarPickClickListener(this);

    private void addTextWatchers() {
        ((EditText) findViewById(R.id.phone_num_new)).addTextChangedListener(new PhoneTextWatcher(
                this));

        ((EditText) findViewById(R.id.input_verify_code))
                .addTextChangedListener(new RegisterVerifyCodeTextWatcher(this));
    }

    View.OnClickListener createClickListener = new RegisterClickListener(this);

    // 根据密码是否为空切换创建按钮的可点击状态
    final void updateCreateButton(String password) {

        if (StringUtils.isNotBlank(password)) {
            findViewById(R.id.btn_create_detail_unclickable).setVisibility(View.GONE);
            findViewById(R.id.btn_create_detail).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.btn_create_detail_unclickable).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_create_detail).setVisibility(View.GONE);
        }
    }

    private void addPasswordWatcher() {
        ((EditText) findViewById(R.id.input_create_password)).addTextChangedListener(new PasswordTextWatcher(this));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Request 1 with RESULT_OK, or request 2 (the login opened from the header) returning
        // result code 1, both end registration with RESULT_OK.
        if (requestCode == 1
                && resultCode == Activity.RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else if (requestCode == 2
                && resultCode == 1) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * When the step state is SUCCESS and verifyCode is non-blank, it registers with that code.
     * Otherwise it uses the phone number and code kept in verifyParams, with a different callback.
     * Both paths pass the same name, password, gender, navigation flags and unionScene.
     */
    final void register(String userName, String password, String gender, int unionScene) {

        if (stepState == VipStepsActivity.VipStepState.SUCCESS && StringUtils.isNotBlank(verifyCode)) {
            accountApi.registerWithCode(userName, password, verifyCode, gender, app.isHnavEnabled(),
                    app.isNaviStyleOne(), new RegisterResultCallback(this, unionScene));
        } else {
            accountApi.registerWithPhone(verifyParams.get("PHONE_NUM"), userName, password,
                    verifyParams.get("VERIFY_CODE"),
                    gender, app.isHnavEnabled(), app.isNaviStyleOne(), new UserInfoSubmitCallback(this,
                            unionScene));

        }
    }

    /**
     * Showing the forgot-password view here only changes the header title to the set-password
     * string.
     */
    @Override
    protected void showForgetPassword() {
        setHeaderLeft(R.string.vip_setup_password, 0);
    }
}
