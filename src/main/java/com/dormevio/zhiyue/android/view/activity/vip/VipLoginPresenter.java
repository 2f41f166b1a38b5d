/*
 * Presenter for the phone login form, holding the views bundle and driving the login task and its
 * result. The constructor binds the text watchers, clear buttons and login button, then hides the
 * progress view so the button starts clickable. A login click validates the inputs, and login
 * shows progress and runs the task. The result handler hides progress and either notifies the
 * success listener or shows an error.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.api.client.exception.NetworkException;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.order.LoginTask;
import com.dormevio.zhiyue.android.view.order.StartupCallbacks;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;

/**
 * 手机号登录
 */
public class VipLoginPresenter {

	/**
	 * Read directly by the click listeners, which check whether it is an available ZhiyueActivity.
	 */
	Activity activity;
	final LoginViews views;
	private final ZhiyueApplication application;

	/**
	 * 登录成功回调
	 */
	public interface LoginSuccessListener {
		void onSuccess();
	}

	/**
	 * May stay null; a successful auth then hides no keyboard and calls nothing, though progress
	 * is still hidden.
	 */
	private LoginSuccessListener loginListener;

	public VipLoginPresenter(Activity activity, LoginViews views, ZhiyueApplication application) {
		this.activity = activity;
		this.views = views;
		this.application = application;
		init();
		hideProgress();
	}

	public void setLoginListener(LoginSuccessListener listener) {
		this.loginListener = listener;
	}

	private void init() {
		bindListeners();
		bindLoginButton();
	}

	public void setPhone(String phone) {
		views.phoneInput.setText(phone);
		// Moves the cursor to the end of the new text. A null or blank phone puts it at 0, while a
		// three-character phone puts it at 3.
		int length = 0;
		if (StringUtils.isNotBlank(phone)) {
			length = phone.length();
		}
		views.phoneInput.setSelection(length);
	}

	private void bindListeners() {
		views.phoneInput.addTextChangedListener(new PhoneInputWatcher(this));
		views.clearPhoneButton.setOnClickListener(new ClearPhoneClickListener(this));
		views.verifyCodeInput.addTextChangedListener(new VerifyCodeInputWatcher(this));
		views.clearPasswordButton.setOnClickListener(new ClearPasswordClickListener(this));
	}

	private void bindLoginButton() {
		views.loginButton.setOnClickListener(new LoginClickListener(this));
	}

	public void login(String phone, String verifyCode) {
		// Repeats the availability check, so a call that does not come from the click listener is
		// also skipped on an unavailable activity.
		if (activity instanceof ZhiyueActivity && !((ZhiyueActivity) activity).isAvailable()) {
			return;
		}
		showLoading();
		LoginTask loginTask = new LoginTask(application, phone, verifyCode);
		// The task reports through LoginResultHandler, which forwards to handleLoginResult with
		// the arguments in that method's order.
		loginTask.setCallback(new LoginResultHandler()).execute();
	}

	private class LoginResultHandler implements StartupCallbacks.AppStartupCallback {

		@Override
		public void onResult(AppStartup appStartup, Exception e) {
			handleLoginResult(appStartup, e);
		}
	}

	private void showLoading() {
		showProgress();
	}

	private static String getErrorMessage(Exception e) {
		// A NetworkException gives the fixed network-unavailable text; other exceptions give their
		// own message, which may be null.
		return e instanceof NetworkException ? "网络不可用" : e.getMessage();
	}

	private static String getAuthErrorText(int auth) {
		// Codes 99 and 100 both map to the wrong account or password text, 97 to the expired
		// password text and 98 to the disabled account text. Any other value, such as the 1000
		// used for a null result, gets the generic login failed text.
		switch (auth) {
			case 99:
			case 100:
				return "账号或密码错误，请重新填写";
			case 97:
				return "密码已过期";
			case 98:
				return "账户被禁用";
			default:
				return "登录失败";
		}
	}

	final void showToast(String text) {
		ToastUtils.show(activity, text);
	}

	private void showAuthErrorDialog(int auth) {
		CommonDialogs.showCustomDialog(activity, activity.getLayoutInflater(), getAuthErrorText(auth), null, "确定", false, false, null);
	}

	private void showErrorToast(Exception e) {
		ToastUtils.show(activity, getErrorMessage(e));
	}

	private void handleLoginResult(AppStartup as, Exception e) {
		// Progress is hidden first on every path, making the login button clickable again before
		// any dialog, toast or success callback.
		hideProgress();
		if (e == null) {
			if (as != null) {
				// Auth 0 counts as success; any other value goes to the auth error dialog, while
				// exceptions go to a toast instead.
				if (as.getAuth() == 0) {
					if (loginListener != null) {
						// The system service is looked up through getSystemManagers(), and hiding the
						// keyboard is skipped if it returns null.
						InputMethodManager imm = (InputMethodManager) application.getSystemManagers().getSystemService(Context.INPUT_METHOD_SERVICE);
						if (imm != null) {
							imm.hideSoftInputFromWindow(views.loginButton.getWindowToken(), 0);
						}
						loginListener.onSuccess();
					}
				} else {
					showAuthErrorDialog(as.getAuth());
				}
			} else {
				showAuthErrorDialog(1000);
			}
		} else {
			showErrorToast(e);
		}
	}

	private void showProgress() {
		views.progressView.setVisibility(View.VISIBLE);
		// While progress shows, the button cannot start a second login task.
		views.loginButton.setClickable(false);
	}

	private void hideProgress() {
		views.progressView.setVisibility(View.GONE);
		views.loginButton.setClickable(true);
	}

	/**
	 * Shows the phone's clear button only while the phone box holds text.
	 */
	static class PhoneInputWatcher implements TextWatcher {
		final VipLoginPresenter presenter;

		PhoneInputWatcher(VipLoginPresenter presenter) {
			this.presenter = presenter;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			presenter.views.clearPhoneButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Shows the code's clear button only while the code box holds text.
	 */
	static class VerifyCodeInputWatcher implements TextWatcher {
		final VipLoginPresenter presenter;

		VerifyCodeInputWatcher(VipLoginPresenter presenter) {
			this.presenter = presenter;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			presenter.views.clearPasswordButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Holder of the form widgets, shared by the presenter and every listener it creates. The
	 * inputs and progress view are final; the button fields are not.
	 */
	public static class LoginViews {

		final AutoHideSoftInputEditView phoneInput;
		final AutoHideSoftInputEditView verifyCodeInput;
		Button loginButton;
		final View progressView;
		ImageView clearPhoneButton;
		ImageView clearPasswordButton;

		public LoginViews(AutoHideSoftInputEditView phoneInput, AutoHideSoftInputEditView verifyCodeInput, Button loginButton, View progressView, ImageView clearPhoneButton, ImageView clearPasswordButton) {
			this.phoneInput = phoneInput;
			this.verifyCodeInput = verifyCodeInput;
			this.loginButton = loginButton;
			this.progressView = progressView;
			this.clearPhoneButton = clearPhoneButton;
			this.clearPasswordButton = clearPasswordButton;
		}

	}

}
