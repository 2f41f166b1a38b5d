/*
 * Result handler for the verification-code login request. onBegin shows the progress view. handle
 * casts the result to AppStartup and then either applies a successful login to app state and
 * notifies the presenter's listener, or shows an error dialog whose button resets the code boxes.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask.QueryCallback;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;

class LoginCallback implements QueryCallback {

    final PhoneLoginPresenter presenter;

    LoginCallback(PhoneLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void handle(Exception ex, Object rs, int tag) {
        // A result that is not an AppStartup throws ClassCastException here; the tag is passed on
        // but not used.
        handleLoginResult(ex, (AppStartup) rs, tag);
    }

    @Override
    public void onBegin() {
        presenter.progressView.setVisibility(View.VISIBLE);
    }

    public void handleLoginResult(Exception ex, AppStartup rs, int tag) {
        // Progress is hidden and the code boxes re-enabled on both outcomes, undoing the
        // setCodeInputsEnabled(false) done in submitLogin.
        presenter.progressView.setVisibility(View.GONE);
        presenter.setCodeInputsEnabled(true);
        // Success needs no exception, a non-null result, and both result and auth equal to 0;
        // anything else takes the error branch.
        if (ex == null && rs != null && rs.getResult() == 0
                && rs.getAuth() == 0) {
            UserSettings userSettings = presenter.app
                    .getUserSettings();
            // The VIP flag is copied from the model's current user, so the model must already hold
            // the logged-in user when this runs.
            if (presenter.app.getModel().getUser().isVip()) {
                userSettings.setVip(true);
            } else {
                userSettings.setVip(false);
            }
            presenter.app.setNeedRefreshMainMenu(true);
            if (presenter.app.getVipController() != null) {
                presenter.app.getVipController().refresh();
            }
            if (presenter.loginSuccessListener != null) {
                presenter.loginSuccessListener.onSuccess();
            }

            presenter.trackLoginResult(true);
            presenter.clearCodeInputs();
        } else {
            // The default text is kept unless the request returned no exception and the server
            // message is non-blank.
            String msg = "未知错误";
            if (ex == null && rs != null && !StringUtils.isBlank(rs.getMessage())) {
                msg = rs.getMessage();
            }
            CommonDialogs.showCustomDialog(presenter.activity,
                    presenter.activity.getLayoutInflater(), msg, null, "确定", false, false,
                    new LoginErrorListener(this));
        }
    }
}
