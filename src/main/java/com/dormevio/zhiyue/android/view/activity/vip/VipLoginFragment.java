/*
 * Login page built on NavManager: phone login through PhoneLoginPresenter, password login in a
 * separate screen, and social logins through SuccessCallbackHolder and a WeiXin code. The small
 * listener classes in this package call back into its package-private fields and methods. Most
 * paths end in startVendorLogin, whose fetched vendor data either calls onLoginSuccess or opens
 * the profile screen. Results of every launched screen come back through onActivityResult, routed
 * by request code, and inflateViewStub must run first because it sets app, progressBar and the
 * login panel.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.dormevio.zhiyue.android.view.activity.fixnav.NavPageController;
import com.dormevio.zhiyue.android.view.activity.header.NavManager;
import com.dormevio.zhiyue.android.view.activity.header.SlidingMenuFactory;
import com.dormevio.zhiyue.android.view.order.ActionDispatcher;
import com.dormevio.zhiyue.android.view.order.WeixinAuthTask;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.tauth.Tencent;

/**
 * 登陆页
 *
 */
@NBSInstrumented
public class VipLoginFragment extends NavManager {

    private ViewGroup snsLoginRoot;
    /**
     * Base of the social authorization request codes; codes strictly between it and
     * requestCodeLimit are treated as authorization results.
     */
    private int requestCodeBase = 0;
    //新浪
    private int sinaRequestCode = 1;
    //腾讯
    private int tencentRequestCode = 2;
    private int requestCodeSpare = 3;
    //人人
    private int renrenRequestCode = 4;
    private int requestCodeLimit = 5;
    private int requestCodeExtra = 6;

    /**
     * Fixed request codes for the other screens; startMode does not shift them.
     */
    private int requestCodeVendorLogin = 100;
    private int requestCodeBindPhone = 101;
    private int requestCodePhoneVerify = 102;
    int requestCodeUserInfo = 103;
    int requestCodePasswordLogin = 104;
    ZhiyueApplication app;

    /**
     * Set once a login completes; finish reports it to the host activity as result 1, and
     * otherwise as 2.
     */
    private boolean loggedIn = false;

    ProgressBar progressBar;

    boolean hasSnsLogin = true;
    /**
     * Becomes true at the end of inflateViewStub; handleBack returns it.
     */
    boolean initialized = false;

    private PhoneLoginPresenter loginPanel;
    boolean fixNavFlag = false; // 固定标题栏fix flag
    private int startMode = 0;

    public VipLoginFragment(Activity activity) {
        super(activity, null);
    }

    /**
     * startMode shifts the social request codes. With startMode 10, sina is 11, tencent 12, spare
     * 13, renren 14 and the limit 15, so codes 11 to 14 count as authorization results. A non-zero
     * startMode also hides the header back button.
     */
    public VipLoginFragment(Activity activity, View container, int startMode, Fragment baseFragment) {
        super(activity, container);
        this.startMode = startMode;
        requestCodeBase += startMode;
        sinaRequestCode = requestCodeBase + 1;
        tencentRequestCode = requestCodeBase + 2;
        requestCodeSpare = requestCodeBase + 3;
        renrenRequestCode = requestCodeBase + 4;
        requestCodeLimit = requestCodeBase + 5;
    }

    public VipLoginFragment(Activity activity, View container, int startMode) {
        this(activity, container, startMode, null);
    }


    @Override
    public boolean inflateViewStub(Bundle bundle, Object savedState) {
        super.inflateViewStub(bundle, savedState);

        if (getEnabledFlag())
            new SlidingMenuFactory(getActivity()).createMenuWithTouchMode(0);

        app = ZhiyueApplication.getInstance();

        String account = ViewUtils.removeSpaces(app.getUserSettings().getLastLoginPhone());
        String hint = getActivity().getIntent().getStringExtra("PHONE");
        // Defaults to true when the extra is missing; false hides the social login area.
        hasSnsLogin = getActivity().getIntent().getBooleanExtra("HAS_SNS", true);

        if (!hasSnsLogin) {
            getActivity().findViewById(R.id.ll_lpil_sns_login).setVisibility(View.GONE);
        }

        initTitle();
        initSnsLoginRoot();

        // Hint priority: the PHONE extra if it is not blank, else the last login phone with spaces
        // removed, else null.
        if (!StringUtils.isNotBlank(hint)) {
            if (StringUtils.isNotBlank(account)) {
                hint = account;
            } else {
                hint = null;
            }
        }

        initLoginViews(hint);
        initialized = true;

        return true;
    }

    /**
     * 初始化登录面板和社交账号登录
     */
    private void initLoginViews(String value) {
        // Phone login success goes to LoginUserCheckListener, while social authorization success
        // goes to VendorLoginListener, which runs startVendorLogin.
        loginPanel = new PhoneLoginPresenter(getActivity(), (ViewGroup) findViewById(R.id.ll_avcl_root));
        loginPanel.setPhone(value);
        loginPanel.setLoginSuccessListener(new LoginUserCheckListener(this));
        SuccessCallbackHolder.SnsButtons config = new SuccessCallbackHolder.SnsButtons(getActivity(), snsLoginRoot, app.getModel(), (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        // The holder is not kept in a field; it receives the shifted social request codes and the
        // phone-verify code.
        new SuccessCallbackHolder(getActivity(), config, progressBar, sinaRequestCode, tencentRequestCode, requestCodeSpare, new VendorLoginListener(this), renrenRequestCode, requestCodePhoneVerify);
    }

    //社交账号布局
    private void initSnsLoginRoot() {
        snsLoginRoot = (ViewGroup) findViewById(R.id.ll_lpil_sns_login_root);
    }

    private void initTitle() {
        // progressBar is set here and used later by startVendorLogin and the callbacks, so this
        // must run before them.
        progressBar = (ProgressBar) findViewById(R.id.header_progress);
        TextView titleView = (TextView) findViewById(R.id.header_title);
        TextView loginText = (TextView) findViewById(R.id.btn_header_right_0);
        titleView.setText(getString(R.string.login));
        loginText.setText(getString(R.string.password_log_in));

        loginText.setOnClickListener(new HeaderRightClickListener(this));
        activity.findViewById(R.id.ll_lpil_password_login).setOnClickListener(new PasswordLoginClickListener(this));

        if (startMode != 0) {
            findViewById(R.id.btn_header_left).setVisibility(View.GONE);
        }
    }


    public void btnActionHeaderRight0() {

    }

    public void setLoginCallback(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    public LoginCallback getLoginCallback() {
        return loginCallback;
    }

    public interface LoginCallback {
        void onSuccess();
    }

    /**
     * By default the callback finishes the host activity with RESULT_OK; setLoginCallback may
     * replace it, and a null callback is skipped.
     */
    LoginCallback loginCallback = new LoginFinishListener(this);

    /**
     * Shared final step for the phone, social and profile paths: it refreshes app data, stores the
     * avatar and phone for the next visit, sets loggedIn, runs the callback, posts LoginEvent and
     * shows a toast. The model must hold a user, since that user's phone is read.
     */
    final void onLoginSuccess() {
        app.refreshData();
        String url = app.getModel().getUserAvatar();
        app.getUserSettings().setLastLoginAvatar(url);
        app.getUserSettings().setLastLoginPhone(app.getModel().getUser().getPhone());

        loggedIn = true;
        if (loginCallback != null) {
            loginCallback.onSuccess();
        }
        EventBus.getInstance().post(new LoginEvent());

        showToast("登录成功");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


        // Results for code 11101 are passed to the Tencent SDK before the routing below.
        if (requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, null);
        }

        // Social authorization results: RESULT_OK fetches vendor data, 10 shows
        // AuthDuplicateDialog, and 11 starts phone verification with the TARGET_ID extra. Only
        // RESULT_OK is tracked as success.
        if (requestCode > requestCodeBase && requestCode < requestCodeLimit) {// 用户授权回调


            String actionSource = ActionSource.RESULT_FAIL;

            switch (resultCode) {

                case Activity.RESULT_OK:
                    startVendorLogin();

                    actionSource = ActionSource.RESULT_SUCCESS;

                    break;

                case 10:
                    new AuthDuplicateDialog(getActivity()).show();
                    break;
                case 11:
                    VipSnsLoginBindPhoneVerifyActivity.start(getActivity(), data.getStringExtra("TARGET_ID"), requestCodePhoneVerify);
                    break;

                default:
                    break;
            }

            // Only the sina, tencent and renren codes are tracked; the spare code is handled above
            // but records no event.
            if (sinaRequestCode == requestCode) {
                EventTracker.track(ActionSource.build(ActionSource.AuthKeyType.AUTHRES, Vender.SINA_WEIBO_TAG, actionSource));
            } else if (tencentRequestCode == requestCode) {
                EventTracker.track(ActionSource.build(ActionSource.AuthKeyType.AUTHRES, Vender.TENGXUN_WEIBO_TAG, actionSource));
            } else if (renrenRequestCode == requestCode) {
                EventTracker.track(ActionSource.build(ActionSource.AuthKeyType.AUTHRES, Vender.RENREN_TAG, actionSource));
            }


        } else if (requestCode == requestCodeVendorLogin) {// 登录回调


            switch (resultCode) {
                case Activity.RESULT_OK:
                    startVendorLogin();
                    break;

            }
        } else if (requestCode == requestCodeBindPhone) {

            // The bind-phone screen reports success with result code 1.
            if (resultCode == 1)
                onLoginSuccess();
        } else if (requestCode == requestCodePhoneVerify) {

            switch (resultCode) {
                case Activity.RESULT_OK:
                    startVendorLogin();
                    break;

            }
        } else if (requestCode == requestCodeUserInfo) {
            // A completed profile finishes login and saves the session; any other result returns
            // the panel to phone input.
            if (resultCode == Activity.RESULT_OK) {
                onLoginSuccess();
                VipManager vM = app.getVipManager();
                if (vM != null) {
                    vM.saveSession(getActivity());
                }
            } else {
                loginPanel.showPhoneInput();
            }
        }else  if(requestCode == requestCodePasswordLogin){
            //成功登录
            if(resultCode == 1){
                loggedIn = true;
                if (loginCallback != null) {
                    loginCallback.onSuccess();
                }
            }

        }
    }

    /**
     * Shows the progress bar and fetches vendor data remotely; VendorFetchCallback hides the bar
     * and decides the next step. If the dispatcher is an AsyncTask it runs through the NBS
     * instrumentation, and otherwise execute is called directly.
     */
    public void startVendorLogin() {
        progressBar.setVisibility(View.VISIBLE);
        ActionDispatcher task = new ActionDispatcher(app.getModel()
                , ApiCachePolicy.FetchPolicy.REMOTE, app.isHnavEnabled(), app.isNaviStyleOne()).setCallback(
                new VendorFetchCallback(this)
        );
        Void[] params = new Void[0];
        if (!(task instanceof AsyncTask)) {
            task.execute(params);
        } else {
            NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
        }
    }

    @Override
    public void finish() {
        // Only sets the result code; this method does not finish the activity.
        getActivity().setResult(loggedIn ? 1 : 2);
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public boolean handleBack() {
        return initialized;
    }


    @Override
    public void setLoading(Object page, boolean isPageReselected) {

        ZhiyueModel app = this.app.getModel();
        // A pending WeiXin code starts the bind and is then replaced with an empty string in the
        // user manager.
        String token = app.getUserManager().getWeiXinToken();
        if (StringUtils.isNotBlank(token)) {
            loginWithWeiXin(token);
            app.getUserManager().setWeiXinToken("");
        }

        if (page != null && page instanceof NavPageController.PendingAction) {
            NavPageController.PendingAction pageInfo = ((NavPageController.PendingAction) page);
            // Page action type 2 sets fixNavFlag, any other PendingAction clears it, and other
            // page objects leave it unchanged.
            if (pageInfo.type == 2) {
                fixNavFlag = true;
            } else {
                fixNavFlag = false;
            }
        }


    }

    /**
     * Binds the WeiXin code only when the model has a WeiXin vendor whose key has both a token and
     * a secret; otherwise nothing happens and no callback fires. The secret is passed through
     * StringUtils.decrypt with the token before the bind.
     */
    private void loginWithWeiXin(final String code) {

        ZhiyueModel app = ((ZhiyueApplication) activity.getApplication()).getModel();

        Vendors vendors = app.getVendors();

        if (vendors != null) {
            Vender vender = vendors.getVendor(Vender.WEIXIN_TAG);// 获取对象
            if (vender != null) {
                if (vender.getKey() != null) {
                    // app key
                    if (StringUtils.isNotBlank(vender.getKey().getToken()) && StringUtils.isNotBlank(vender.getKey().getSecret())) {
                        String token = vender.getKey().getToken();
                        String secret = StringUtils.decrypt(vender.getKey().getSecret(), token);

                        WeixinAuthTask task = new WeixinAuthTask(app);
                        task.bind(Vender.WEIXIN_TAG, token, secret, code, new WeiXinBindCallback(this));
                    }
                }
            }
        }

    }

    @Override
    public void onPageUnselected() {
        super.onPageUnselected();
    }
}
