/*
 * Shows a full-screen sign-in dialog with a message and a "+N" points line, then schedules its
 * closing two seconds later on the calling thread's looper. Closing goes through dismiss(), which
 * closes the dialog and notifies the listener at most once, and only when the application reports
 * it is ready. Otherwise it attaches a click listener to the dialog's root layout instead of
 * closing.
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

public class DialogEvents {
	Handler handler;
	/**
	 * Stays true until dismiss() has actually closed the dialog, so the close and the listener
	 * call happen once.
	 */
	private boolean flag = true;
	final Activity activity;
	DialogEventListener listener;
	final BaseDialog dialog;
	
	public DialogEvents(Activity activity, DialogEventListener listener) {
		this.activity = activity;
		this.listener = listener;
		dialog = new BaseDialog(activity, R.style.signin_dialog);
	}
	
	public boolean show(String signin, String intergral) {
		// Handed on to showPrompt, which a prompt built on this class overrides.
		return showPrompt(signin, intergral);
	}

	/**
	 * Returns false when the dialog was shown and the delayed close scheduled, and true when the
	 * activity is already finishing and nothing was shown.
	 */
	public boolean showPrompt(String signin, String intergral) {
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		LayoutInflater inflater = LayoutInflater.from(activity);
		ViewGroup container = (ViewGroup) inflater.inflate(R.layout.dialog_signin, null);
		TextView text_signin = (TextView) container.findViewById(R.id.text_signin);
		text_signin.setText(signin);
		TextView text_integral = (TextView) container.findViewById(R.id.text_integral);
		// For intergral "5" the label reads "+5".
		text_integral.setText("+" + intergral);
		dialog.setContentView(container);
		dialog.setCanceledOnTouchOutside(true);
		if (!activity.isFinishing()) {
			dialog.show();
			handler = new Handler();
			// After 2000 ms, SignInDismissTask calls dismiss() on this object.
			handler.postDelayed(new SignInDismissTask(this), 2000);
			return false;
		} else {
			return true;
		}
	}
	
	public void dismiss() {
		if(flag && ((ZhiyueApplication)activity.getApplication()).isReady()) {
			dialog.dismiss();
			flag = false;
			if(listener != null) {
				listener.onDismiss();
			}
		} else {
			// Reached when the app is not ready or the dialog was already closed: a click listener
			// goes onto lay_dialog instead of closing now.
			View view = dialog.findViewById(R.id.lay_dialog);
			view.setOnClickListener(new SignInDialogDismissListener(this));
		}
	}
	
	public interface DialogEventListener {

		void onDismiss();

	}
}
