/*
 * Builds the login page on NavManager. inflateViewStub finds the views, sets the header and sizes
 * the app-name banner. login() then wires a VipLoginPresenter to the phone and password fields and
 * a SuccessCallbackHolder to the social login buttons. onActivityResult routes the results of
 * started activities by request code: either to onAuthSuccess, which reloads data with an
 * ActionDispatcher, or to completeLogin, which refreshes app data, stores the last avatar and
 * phone, marks success and posts a LoginEvent. setLoading finishes a pending Weixin login when the
 * user manager holds a token. finish reports 1 or 2 as the activity result.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.event.LoginEvent;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.Vender;
import com.dormevio.zhiyue.android.model.meta.user.Vendors;
import com.dormevio.zhiyue.android.utils.EventBus;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.utils.TrackingConstants.ActionSource;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavPage;
import com.dormevio.zhiyue.android.view.activity.header.NavManager;
import com.dormevio.zhiyue.android.view.activity.header.SlidingMenuFactory;
import com.dormevio.zhiyue.android.view.order.ActionDispatcher;
import com.dormevio.zhiyue.android.view.order.WeixinAuthTask;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.tauth.Tencent;

@NBSInstrumented
public class VipLoginPage extends NavManager implements View.OnClickListener {

    private ViewGroup snsLoginRoot;
    ProgressBar progressView;
    AutoHideSoftInputEditView phoneInput;
    AutoHideSoftInputEditView passwordInput;
    private Button loginButton;
    private ImageView clearPhoneButton;
    private ImageView clearPasswordButton;
    private TextView helpText;
    View rootView;
    private VipLoginPresenter loginHelper;

    /**
     * Request codes: sinaRequest, tengxunRequest, thirdRequest and renrenRequest are 1 to 4;
     * lastSnsRequest is 5, the exclusive upper bound of the SNS range in onActivityResult;
     * helpRequest is 6.
     */
    private int headerModeNone = 0;
    private int sinaRequest = headerModeNone + 1;
    private int tengxunRequest = headerModeNone + 2;
    private int thirdRequest = headerModeNone + 3;
    private int renrenRequest = headerModeNone + 4;
    private int lastSnsRequest = headerModeNone + 5;
    private int helpRequest = headerModeNone + 6;
    // requestCodeAuth >= 100
    private int requestCodeAuth = 100;

    /**
     * Codes 100 to 103 lie outside 1 to 4, so none of them enters the SNS branch of
     * onActivityResult.
     */
    private int requestCodeBind = 101;

    private int verifyRequest = 102;

    /**
     * A RESULT_OK under this code completes login and, when the application has a VipManager, also
     * saves the VIP session.
     */
    int webLoginRequest = 103;

    ZhiyueApplication application;

    public VipLoginPage(Activity activity) {
        super(activity, null);
    }

    @Override
    public boolean inflateViewStub(Bundle savedInstanceState, Object identifier) {
        super.inflateViewStub(savedInstanceState, identifier);
        if (getEnabledFlag()) {
            new SlidingMenuFactory(getActivity()).createMenuWithTouchMode(0);
        }

        application = ZhiyueApplication.getInstance();

        // initViews must run first: init() sets a touch listener on rootView, and login() hands
        // the inputs it found to the presenter.
        initViews();
        init();

        initialized = true;
        return true;
    }

    private void login() {
        // The PHONE extra of the launching intent wins; a blank one falls back to the last stored
        // phone, passed through ViewUtils.removeSpaces.
        String phone = getActivity().getIntent().getStringExtra("PHONE");
        if (StringUtils.isBlank(phone)) {
            phone = application.getUserSettings().getLastPhone();
            phone = ViewUtils.removeSpaces(phone);
        }
        VipLoginPresenter.LoginViews loginViews = new VipLoginPresenter.LoginViews(
                phoneInput, passwordInput, loginButton, progressView, clearPhoneButton, clearPasswordButton);
        // The presenter receives the input views and reports back through VipCodeLoginCallback.
        // loginHelper is kept because a help result later calls loginHelper.login.
        loginHelper = new VipLoginPresenter(getActivity(), loginViews, application);
        loginHelper.setLoginListener(new VipCodeLoginCallback(this));
        loginHelper.setPhone(phone);

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        SuccessCallbackHolder.SnsButtons snsButtons  =
                new SuccessCallbackHolder.SnsButtons(
                getActivity(), snsLoginRoot, application.getModel(), inflater);
        // The holder is not stored. It gets the same SNS request codes that onActivityResult
        // matches, plus verifyRequest and a VipRefreshCallback on this page.
        new SuccessCallbackHolder(
                getActivity(), snsButtons, progressView,
                sinaRequest, tengxunRequest, thirdRequest,
                new VipRefreshCallback(this),
                renrenRequest, verifyRequest);
    }

    private void initViews() {
        phoneInput = (AutoHideSoftInputEditView) findViewById(R.id.ev_apl_phone);
        passwordInput = (AutoHideSoftInputEditView) findViewById(R.id.ev_apl_password);
        loginButton = (Button) findViewById(R.id.btn_apl_login_in);
        clearPhoneButton = (ImageView) findViewById(R.id.iv_apl_phone_clear);
        clearPasswordButton = (ImageView) findViewById(R.id.iv_apl_password_clear);
        snsLoginRoot = (ViewGroup) findViewById(R.id.ll_apl_sns_login_root);
        helpText = (TextView) findViewById(R.id.tv_apl_help);
        helpText.setOnClickListener(this);
        rootView = findViewById(R.id.rl_apl_root);
    }

    private void init() {
        progressView = (ProgressBar) findViewById(R.id.header_progress);
        TextView title = (TextView) findViewById(R.id.header_title);
        title.setText("登录");

        if (headerMode != 0) {
            findViewById(R.id.btn_header_left).setVisibility(View.GONE);
        }

        findViewById(R.id.btn_header_right_0).setVisibility(View.GONE);

        TextView topTitle = (TextView) findViewById(R.id.tv_apl_app_name);

        Intent intent = getActivity().getIntent();
        // The SNS login section stays visible unless the intent passes HAS_SNS as false; a missing
        // extra defaults to true.
        if (!intent.getBooleanExtra("HAS_SNS", true)) {
            getActivity().findViewById(R.id.ll_apl_sns_login).setVisibility(View.GONE);
        }

        rootView.setOnTouchListener(new LoginPageHideKeyboardTouchListener(this));
        // Banner height is 32% of screen width: 1080 px wide gives (int) 345.6, which is 345 px.
        // The same height goes to the keyboard visibility listener below.
        int height = (int) (ZhiyueApplication.getInstance().getDisplayMetrics().widthPixels * 0.32);

        topTitle.getLayoutParams().height = height;
        topTitle.setText(ZhiyueApplication.getInstance().getCurrentAppName());

        View view = activity.getWindow().getDecorView();
        view.getViewTreeObserver().addOnGlobalLayoutListener(new LoginPageKeyboardVisibilityListener(this, view, height)
        );
        // login() comes last because it reads phoneInput, passwordInput, progressView and
        // snsLoginRoot found above.
        login();
    }

    public void btnActionHeaderRight0() {
    }


    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.tv_apl_help:
                LoginHelpActivity.start(getActivity(), helpRequest);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * loginSuccess is set before the success callback runs, so a finish() reached from that
     * callback already reports result 1.
     */
    final void completeLogin() {
        application.refreshData();
        // the menu shows the new user when it opens next, as after a code login
        application.setNeedRefreshMainMenu(true);

        String userAvatar = application.getModel().getUserAvatar();
        application.getUserSettings().setLastAvatar(userAvatar);
        application.getUserSettings().setLastPhone(application.getModel().getUser().getPhone());

        loginSuccess = true;
        if (successCallback != null) {
            successCallback.onSuccess();
        }
        EventBus.getInstance().post(new LoginEvent());
        showToast("登录成功");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results under request code 11101 are forwarded to Tencent.onActivityResultData with a
        // null listener; the branches below still run for the same code.
        if (requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, intent, null);
        }
        // Codes 1 to 4 are the SNS requests. RESULT_OK continues with onAuthSuccess, result 10
        // shows an AuthDuplicateDialog, and result 11 starts phone verification under
        // verifyRequest using the TARGET_ID extra. Any other result is tracked as a cancel.
        if (requestCode > headerModeNone && requestCode < lastSnsRequest) {
            String ifCancelAuth = ActionSource.AUTH_RESULT_CANCEL;
            if (resultCode == Activity.RESULT_OK) {
                onAuthSuccess();
                ifCancelAuth = ActionSource.AUTH_RESULT_SUCCESS;
            } else if (resultCode == 10) {
                AuthDuplicateDialog dlg = new AuthDuplicateDialog(getActivity());
                dlg.show();
            } else if (resultCode == 11) {
                VipSnsLoginBindPhoneVerifyActivity.start(getActivity(), intent.getStringExtra("TARGET_ID"), verifyRequest);
            }

            // Only the sina, tengxun and renren codes send an auth event; thirdRequest (3) sends
            // none.
            if (sinaRequest == requestCode) {
                EventTracker.trackAuth(ActionSource.build(ActionSource.AuthKeyType.AUTHRES, Vender.SINA_WEIBO_TAG, ifCancelAuth));
            } else if (tengxunRequest == requestCode) {
                EventTracker.trackAuth(ActionSource.build(ActionSource.AuthKeyType.AUTHRES, Vender.TENGXUN_WEIBO_TAG, ifCancelAuth));
            } else if (renrenRequest == requestCode) {
                EventTracker.trackAuth(ActionSource.build(ActionSource.AuthKeyType.AUTHRES, Vender.RENREN_TAG, ifCancelAuth));
            }
        } else if (requestCode == requestCodeAuth) {
            if (resultCode == Activity.RESULT_OK) {
                onAuthSuccess();
            }
        } else if (requestCode == requestCodeBind) {
            // A bind result completes login only for result code 1.
            if (resultCode == 1) {
                completeLogin();
            }
        } else if (requestCode == verifyRequest) {
            if (resultCode == Activity.RESULT_OK) {
                onAuthSuccess();
            }
        } else if (requestCode == helpRequest && resultCode == 10) {
            if (intent != null) {
                String password = intent.getStringExtra("password");
                String phone = intent.getStringExtra("PHONE_NUM");
                loginHelper.login(phone, password);
            }
        } else if (requestCode == helpRequest && resultCode == 11) {
            completeLogin();
        } else if (requestCode == webLoginRequest && resultCode == Activity.RESULT_OK) {
            completeLogin();
            VipManager mana = application.getVipManager();
            if (mana != null) {
                mana.saveSession(getActivity());
            }
        }
    }

    /**
     * Shows the progress bar and runs an ActionDispatcher with REMOTE fetch, whose outcome goes to
     * VendorLoadCallback on this page.
     */
    public void onAuthSuccess() {
        progressView.setVisibility(View.VISIBLE);
        ActionDispatcher dispatcher = new ActionDispatcher(
                application.getModel(),
                ApiCachePolicy.FetchPolicy.REMOTE,
                application.isHnavEnabled(),
                application.isNaviStyleOne()
        ).setCallback(new VendorLoadCallback(this));
        Void[] params = new Void[0];
        // An AsyncTask dispatcher runs through NBSAsyncTaskInstrumentation; anything else runs
        // through its own execute, with the same empty Void array either way.
        if (!(dispatcher instanceof AsyncTask)) {
            dispatcher.execute(params);
        } else {
            NBSAsyncTaskInstrumentation.execute((AsyncTask) dispatcher, params);
        }
    }

    private boolean loginSuccess = false;
    public interface PageSuccessCallback {
        void onSuccess();
    }

    /**
     * Default callback that completeLogin runs; the field is not final and is null-checked before
     * use.
     */
    PageSuccessCallback successCallback = new FinishOnSuccessCallback(this);

    @Override
    public void finish() {
        // Only sets the result code: 1 after a successful login, 2 otherwise.
        getActivity().setResult(loginSuccess ? 1 : 2);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    boolean initialized = false;
    @Override
    public boolean handleBack() {
        // Back counts as handled only once inflateViewStub has finished setting up the page.
        return initialized;
    }


    /**
     * Set by setLoading from a FixNavPage.PageResult; it is true only when that result's code is
     * 2.
     */
    boolean vendorBound = false;

    boolean keyboardVisible = false;

    private int headerMode = 0;

    @Override
    public void setLoading(Object pageResult, boolean keep) {
        ZhiyueModel model = application.getModel();
        // A non-blank Weixin token in the user manager is used once for login, then cleared, so a
        // later setLoading call fails the blank check and skips it.
        String authCode = model.getUserManager().getWeiXinToken();
        if (StringUtils.isNotBlank(authCode)) {
            loginWithWeixin(authCode);
            model.getUserManager().setWeiXinToken("");
        }
        // The instanceof check also rejects null, so any other result object leaves vendorBound
        // unchanged.
        if (pageResult != null && pageResult instanceof FixNavPage.PageResult) {
            FixNavPage.PageResult result = (FixNavPage.PageResult) pageResult;
            if (result.resultCode == 2) {
                vendorBound = true;
            } else {
                vendorBound = false;
            }
        }
    }

    private void loginWithWeixin(String authCode) {
        ZhiyueApplication app = (ZhiyueApplication) activity.getApplication();
        ZhiyueModel model = app.getModel();
        Vendors vendors = model.getVendors();
        // Login runs only when the Weixin vendor config has a non-blank token and secret;
        // otherwise this call does nothing.
        if (vendors != null) {
            Vender vender = vendors.getVendor(Vender.WEIXIN_TAG);
            if (vender != null && vender.getKey() != null && StringUtils.isNotBlank(vender.getKey().getToken()) && StringUtils.isNotBlank(vender.getKey().getSecret())) {
                String appId = vender.getKey().getToken();
                // The stored token serves both as the app id and as the key that
                // StringUtils.decrypt uses on the secret.
                String appSecret = StringUtils.decrypt(vender.getKey().getSecret(), appId);
                WeixinAuthTask task = new WeixinAuthTask(model);
                // The task binds the auth code under the Weixin tag with the app id and secret;
                // WeixinAuthCallback on this page receives the outcome.
                task.bind(Vender.WEIXIN_TAG, appId, appSecret, authCode, new WeixinAuthCallback(this));
            }
        }
    }
}
