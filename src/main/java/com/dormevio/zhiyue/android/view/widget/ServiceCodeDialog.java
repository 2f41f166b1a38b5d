/*
 * Wraps a styled dialog that shows a full-screen service-code layout. Each show inflates a fresh
 * content view and wires its cancel button to a listener that holds this object.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.BaseDialog;

public class ServiceCodeDialog {

	private Activity act;
	BaseDialog dialog;

	public ServiceCodeDialog(Activity act) {
		this.act = act;
		dialog = new BaseDialog(act, R.style.signin_dialog);
	}

	public void show() {
		Window w = dialog.getWindow();
		// Sizes the window to fill the screen in both directions.
		w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		View v = View.inflate(act, R.layout.dialog_service_code, null);
		v.findViewById(R.id.btn_cancle).setOnClickListener(new ServiceCodeCancelListener(this));
		dialog.setContentView(v);
		// Taps outside the dialog do not close it, so the cancel button is the way out that this
		// class sets up.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
}
