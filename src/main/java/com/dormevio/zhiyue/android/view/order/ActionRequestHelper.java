package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

public class ActionRequestHelper {
    final ZhiyueModel zhiyueModel;

    public ActionRequestHelper(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }


    public void sendVerifyCode(final int usage, final String type, final String identity, final String num,
            AsyncQueryTask.QueryCallback callback) {
        new AsyncQueryTask<Object>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                result.result = zhiyueModel.memberSendSms(usage, type, identity, num);
            }
        }.setCallback(callback).execute();
    }

    public void checkVerifyCode(final String usage, final String account, AsyncQueryTask.QueryCallback callback) {
        new AsyncQueryTask<Object>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                result.result = zhiyueModel.memberVerify(usage, account);
            }
        }.setCallback(callback).execute();
    }

    public void verify(String usage, String account, AsyncQueryTask.QueryCallback callback) {
        checkVerifyCode(usage, account, callback);
    }

    public void execute(String usage, String account, AsyncQueryTask.QueryCallback callback) {
        checkVerifyCode(usage, account, callback);
    }

    public void submitVerify(final String usage, final String account, final String validCode,
            AsyncQueryTask.QueryCallback callback) {
        new AsyncQueryTask<Object>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                result.result = zhiyueModel.memberVerify(usage, account, validCode);
            }
        }.setCallback(callback).execute();
    }

    public void requestVerifyCode(final String phone, ActionTask.ActionCallback callback) {
        new ActionTask() {
            @Override
            protected ActionMessage doAction() throws Exception {
                return zhiyueModel.memberCheckPhone(phone);
            }
        }.setCallback(callback).execute();
    }

    public void queryResult(final String userId, ActionTask.ActionCallback callback) {
        new ActionTask() {
            @Override
            protected ActionMessage doAction() throws Exception {
                return zhiyueModel.memberCheck(userId);
            }
        }.setCallback(callback).execute();
    }

    /**
     * Sets the password; the callback gets the message.
     */
    public void submitPassword(final String oldPassword, final String newPassword, final String appId,
            final ActionCallback callback) {
        new ActionTask() {
            @Override
            protected ActionMessage doAction() throws Exception {
                return zhiyueModel.memberSetPwd(oldPassword, newPassword, appId);
            }
        }.setCallback(new ActionTask.ActionCallback() {
            @Override
            public void onBegin() {
                callback.onBegin();
            }

            @Override
            public void handle(Exception e, ActionMessage message) {
                callback.handle(e, message);
            }
        }).execute();
    }

    /**
     * Creates the account; the callback gets the startup of the new user.
     */
    public void registerWithPhone(final String account, final String password, final String userName,
            final String gender, final String birth, final boolean buildParamCanOverride, final boolean naviStyle,
            final ActionCallback callback) {
        new AsyncQueryTask<AppStartup>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                result.result = zhiyueModel.memberCreate(account, password, userName, gender, birth,
                        buildParamCanOverride, naviStyle);
            }
        }.setCallback(new AsyncQueryTask.QueryCallback<AppStartup>() {
            @Override
            public void onBegin() {
                callback.onBegin();
            }

            @Override
            public void handle(Exception e, AppStartup startup, int count) {
                callback.onStartupResult(e, startup);
            }
        }).execute();
    }

    /**
     * An account step answered with a message, and, where it signs the user in, with the new
     * startup.
     */
    public void checkPhoneVerifyCode(String phone, String validCode, String usage,
            AsyncQueryTask.QueryCallback callback) {
        submitVerify(usage, phone, validCode, callback);
    }

    /**
     * Signs in with the phone and the code sent to it.
     */
    public void loginByVerifyCode(final String phone, final String verifyCode, final boolean wifiOnly,
            final boolean soundOn, AsyncQueryTask.QueryCallback callback) {
        new AsyncQueryTask<AppStartup>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                result.result = zhiyueModel.memberCodeLogin(phone, verifyCode, wifiOnly, soundOn);
            }
        }.setCallback(callback).execute();
    }

    /**
     * Moves the account to the phone, confirmed with the code sent to it.
     */
    public void bindPhone(final String phone, final String verifyCode, final boolean wifiOnly, final boolean soundOn,
            AsyncQueryTask.QueryCallback callback) {
        new AsyncQueryTask<AppStartup>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                result.result = zhiyueModel.memberChangePhone(phone, verifyCode, wifiOnly, soundOn);
            }
        }.setCallback(callback).execute();
    }

    public interface ActionCallback {
        void onBegin();

        void handle(Exception e, ActionMessage message);

        void onStartupResult(Exception e, AppStartup startup);
    }
}
