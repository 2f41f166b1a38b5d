/*
 * Wraps the model's account requests in one-off background tasks: SMS codes, code checks, sign-in
 * and sign-up, phone binding and passwords. Requests that give a typed result, often an
 * AppStartup, run as AsyncQueryTask and hand the caller's QueryCallback the raw result. Requests
 * that give an ActionMessage run as ActionTask. The helper's own ActionCallback does not extend
 * ActionTask.ActionCallback, so those requests pass it through an adapter, either anonymous or
 * MessageCallback. The helper keeps no state besides the model, and every call builds a new task.
 */
package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessageWithToken;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.StringUtils;

public class ActionRequestHelper {
    /**
     * Every request goes through this one model; the token bindPhone also writes the new token
     * back into it.
     */
    final ZhiyueModel zhiyueModel;

    public ActionRequestHelper(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }


    /**
     * The four values reach memberSendSms unchanged, and the callback gets whatever it returns as
     * an untyped result.
     */
    public void sendVerifyCode(final int usage, final String type, final String identity, final String num,
            AsyncQueryTask.QueryCallback callback) {
        // The parameters are final so the anonymous task can capture them and read them later,
        // when query runs.
        new AsyncQueryTask<Object>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                result.result = zhiyueModel.memberSendSms(usage, type, identity, num);
            }
        }.setCallback(callback).execute();
    }

    /**
     * Uses the two-argument memberVerify; submitVerify is the overload that also sends the code.
     */
    public void checkVerifyCode(final String usage, final String account, AsyncQueryTask.QueryCallback callback) {
        new AsyncQueryTask<Object>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                result.result = zhiyueModel.memberVerify(usage, account);
            }
        }.setCallback(callback).execute();
    }

    /**
     * Also serves checkPhoneVerifyCode, which passes its phone as the account.
     */
    public void submitVerify(final String usage, final String account, final String validCode,
            AsyncQueryTask.QueryCallback callback) {
        new AsyncQueryTask<Object>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                result.result = zhiyueModel.memberVerify(usage, account, validCode);
            }
        }.setCallback(callback).execute();
    }

    /**
     * The ActionMessage from memberCheckPhone goes straight to an ActionTask.ActionCallback, so no
     * adapter is needed here.
     */
    public void requestVerifyCode(final String phone, ActionTask.ActionCallback callback) {
        new ActionTask() {
            @Override
            protected ActionMessage doAction() throws Exception {
                return zhiyueModel.memberCheckPhone(phone);
            }
        }.setCallback(callback).execute();
    }

    /**
     * Passes the ActionMessage of memberCheck for the user straight to the callback.
     */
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
        // The caller's callback is the helper's ActionCallback, so the anonymous adapter forwards
        // only onBegin and handle, and onStartupResult is never called on this path.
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
     * Creates the account for the phone whose code the server has checked (memberVerify); the
     * callback gets the startup of the new user.
     */
    public void registerWithPhone(final String account, final String userName, final String password,
            final String verifyCode, final String gender, final boolean buildParamCanOverride, final boolean naviStyle,
            final ActionCallback callback) {
        new AsyncQueryTask<AppStartup>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                // memberCreate takes the password before the user name, the reverse of this
                // method's parameters, then gender, an empty string and the two flags.
                result.result = zhiyueModel.memberCreate(account, password, userName, gender, "",
                        buildParamCanOverride, naviStyle);
            }
        }.setCallback(new AsyncQueryTask.QueryCallback<AppStartup>() {
            @Override
            public void onBegin() {
                callback.onBegin();
            }

            @Override
            public void handle(Exception e, AppStartup startup, int count) {
                // The count from the query is dropped, and the startup goes to onStartupResult
                // rather than handle, so handle is never called for this request.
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
        // Reorders the arguments for submitVerify: usage first, the phone in the account slot,
        // then the code.
        submitVerify(usage, phone, validCode, callback);
    }

    /**
     * Signs in with the phone and the code sent to it.
     */
    public void loginByVerifyCode(final String phone, final String verifyCode, final boolean buildParamCanOverride,
            final boolean naviStyle, AsyncQueryTask.QueryCallback callback) {
        new AsyncQueryTask<AppStartup>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                // The task is typed AppStartup, but the raw QueryCallback receives the result
                // without a cast.
                result.result = zhiyueModel.memberCodeLogin(phone, verifyCode, buildParamCanOverride, naviStyle);
            }
        }.setCallback(callback).execute();
    }

    /**
     * Moves the account to the phone, confirmed with the code sent to it.
     */
    public void bindPhone(final String phone, final String verifyCode, final boolean buildParamCanOverride, final boolean naviStyle,
            AsyncQueryTask.QueryCallback callback) {
        new AsyncQueryTask<AppStartup>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                // The four-argument bindPhone: the phone change goes through memberChangePhone,
                // and the callback gets its startup.
                result.result = zhiyueModel.memberChangePhone(phone, verifyCode, buildParamCanOverride, naviStyle);
            }
        }.setCallback(callback).execute();
    }

    /**
     * Signs up with the phone and the code sent to it; the server creates the account on the
     * first sign-in with a code, so this is the same request as loginByVerifyCode.
     */
    public void register(String phone, String verifyCode, boolean buildParamCanOverride, boolean naviStyle,
            AsyncQueryTask.QueryCallback callback) {
        loginByVerifyCode(phone, verifyCode, buildParamCanOverride, naviStyle, callback);
    }

    /**
     * Moves the account to the phone, confirmed with the code sent to it; the same request as
     * bindPhone.
     */
    public void changePhone(String phone, String verifyCode, boolean buildParamCanOverride, boolean naviStyle,
            AsyncQueryTask.QueryCallback callback) {
        bindPhone(phone, verifyCode, buildParamCanOverride, naviStyle, callback);
    }

    /**
     * Binds the phone to the account with the code sent to it, with the name and password where
     * the screen asks for them (after a sign-in through targetId's vendor); the callback gets the
     * message, and the new token is taken on success.
     */
    public void bindPhone(final String phone, final String name, final String password,
            final String verifyCode, final String targetId, final boolean buildParamCanOverride, final boolean naviStyle,
            final ActionCallback callback) {
        new ActionTask() {
            @Override
            protected ActionMessage doAction() throws Exception {
                // Calls the API object directly rather than a model wrapper, so token handling is
                // done here.
                ActionMessageWithToken result = zhiyueModel.getApi().bindPhone(phone, name, password,
                        verifyCode, targetId);
                // The token is taken only when all three hold: a message came back, its code is 0,
                // and the token is not blank. For example, code 0 with an empty token keeps the
                // current token.
                if (result != null && result.getCode() == 0 && StringUtils.isNotBlank(result.getToken())) {
                    // The new token is stored before handleTokenChanged runs, so the user manager
                    // works from the new token when it is told.
                    zhiyueModel.setNewToken(result.getToken());
                    zhiyueModel.getUserManager().handleTokenChanged();
                }
                // The message goes back whether or not the token was taken, so the callback also
                // sees failure codes.
                return result;
            }
        }.setCallback(new MessageCallback(callback)).execute();
    }

    /**
     * Confirms the account with the uploaded code; the callback gets the new startup.
     */
    public void submitUploadCode(final String type, final String userId, final String verifyCode,
            final String appId, final boolean buildParamCanOverride, final boolean naviStyle,
            AsyncQueryTask.QueryCallback callback) {
        new AsyncQueryTask<AppStartup>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                // All six values go through unchanged, and the callback gets the startup from
                // memberConfirm.
                result.result = zhiyueModel.memberConfirm(type, userId, verifyCode, appId, buildParamCanOverride, naviStyle);
            }
        }.setCallback(callback).execute();
    }

    /**
     * Creates the account with the uploaded code in place of a phone; the callback gets the
     * startup of the new user.
     */
    public void registerWithCode(final String userName, final String password, final String verifyCode,
            final String gender, final boolean buildParamCanOverride, final boolean naviStyle,
            AsyncQueryTask.QueryCallback callback) {
        new AsyncQueryTask<AppStartup>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                // The verify code fills the first memberCreate slot, the one where
                // registerWithPhone passes the account.
                result.result = zhiyueModel.memberCreate(verifyCode, password, userName, gender, "",
                        buildParamCanOverride, naviStyle);
            }
        }.setCallback(callback).execute();
    }

    public void changePassword(final String oldPassword, final String newPassword, ActionCallback callback) {
        new ActionTask() {
            @Override
            protected ActionMessage doAction() throws Exception {
                // memberChgPwd takes only the old and new password, whereas submitPassword's
                // memberSetPwd also takes an app id.
                return zhiyueModel.memberChgPwd(oldPassword, newPassword);
            }
        }.setCallback(new MessageCallback(callback)).execute();
    }

    /**
     * A named form of the adapter in submitPassword, from the helper's ActionCallback to
     * ActionTask.ActionCallback. It is static, so it holds no reference to the helper, and it
     * never calls onStartupResult.
     */
    static class MessageCallback implements ActionTask.ActionCallback {
        final ActionCallback callback;

        MessageCallback(ActionCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onBegin() {
            callback.onBegin();
        }

        @Override
        public void handle(Exception e, ActionMessage message) {
            callback.handle(e, message);
        }
    }

    /**
     * Declares the same two methods as ActionTask.ActionCallback without extending it, plus
     * onStartupResult. Implementers must provide all three even when they only use the message
     * paths.
     */
    public interface ActionCallback {
        void onBegin();

        void handle(Exception e, ActionMessage message);

        void onStartupResult(Exception e, AppStartup startup);
    }
}
