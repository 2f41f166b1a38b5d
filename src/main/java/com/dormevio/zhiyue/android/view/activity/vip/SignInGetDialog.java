/*
 * Shows a full-screen points dialog in one of two forms and closes it automatically after a delay.
 * showIntegral fills only the points label, adding a "+" prefix, and waits 2000 ms; show fills
 * both the sign-in text and the points label as given and waits 1000 ms. Either way the delay task
 * calls dismiss(), which closes at most once and only when the application is ready, otherwise
 * leaving a tap on the root layout to retry. The listener is told of the real close.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.BaseDialog;

public class SignInGetDialog {
	Handler handler;
	/**
	 * Cleared by dismiss() once the dialog is really closed, so the listener fires only once.
	 */
	private boolean flag = true;
	final Activity activity;
	SignInGetDismissListener listener;

	final BaseDialog dialog;
	
	public SignInGetDialog(Activity activity,SignInGetDismissListener listener) {
		this.activity = activity;
		this.listener = listener;
		dialog = new BaseDialog(activity, R.style.signin_dialog);
	}
	
	/**
	 * Returns false once the dialog is shown and its close is scheduled; returns true when the
	 * activity is finishing, in which case nothing is shown or scheduled.
	 */
	public boolean showIntegral(String intergral){
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		LayoutInflater inflater = LayoutInflater.from(activity);
		ViewGroup container = (ViewGroup) inflater.inflate(R.layout.dialog_signin_get, null);
		TextView text_integral = (TextView) container.findViewById(R.id.text_integral);
		// For intergral "10" this shows "+10"; show() sets the same label without the prefix.
		text_integral.setText("+" + intergral);
		dialog.setContentView(container);
		dialog.setCanceledOnTouchOutside(true);
		if (!activity.isFinishing()) {
			dialog.show();
			// Each call creates a new Handler bound to the calling thread's looper.
			handler = new Handler();
			handler.postDelayed(new SignInGetDelayTask(this), 2000);
			return false;
		} else {
			return true;
		}
	}

	public boolean show(String signin, String intergral) {
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		LayoutInflater inflater = LayoutInflater.from(activity);
		ViewGroup container = (ViewGroup) inflater.inflate(R.layout.dialog_signin_get, null);
		TextView text_integral = (TextView) container.findViewById(R.id.text_integral);
		text_integral.setText(intergral);
		TextView text_signin = (TextView) container.findViewById(R.id.text_signin);
		text_signin.setText(signin);
		dialog.setContentView(container);
		dialog.setCanceledOnTouchOutside(true);
		if (!activity.isFinishing()) {
			dialog.show();
			handler = new Handler();
			// A shorter 1000 ms delay than the 2000 ms in showIntegral.
			handler.postDelayed(new SignInGetShortDelayTask(this), 1000);
			return false;
		} else {
			return true;
		}
	}

	public void dismiss() {
		// isReady() is checked on each attempt; while it is false the dialog stays open.
		if(flag && ((ZhiyueApplication)activity.getApplication()).isReady()) {
			dialog.dismiss();
			flag = false;
			if(listener != null) {
				listener.onDismiss();
			}
		} else {
			// Not ready, or already closed: a SignInGetClickListener on lay_dialog lets a later
			// tap retry dismiss().
			View view = dialog.findViewById(R.id.lay_dialog);
			view.setOnClickListener(new SignInGetClickListener(this));
		}
	}
	
	public interface SignInGetDismissListener {
		
		void onDismiss();
	}
}
