/*
 * Shows a price input dialog over an activity and reports the typed value through
 * PriceConfirmListener. Each show builds a fresh Dialog, dims the activity window to alpha 0.7,
 * focuses the field after a 500 ms timer and lets only the ok and cancel buttons close it; the
 * dismiss listener restores the alpha. The helper listeners reach back into this object for its
 * activity, inputMethod or callback.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.Timer;

public class PriceEditDialog {

	public static interface PriceConfirmListener {
		void onPriceConfirmed(double price);
	}

	Activity activity;
	LayoutInflater inflater;
	ZhiyueApplication application;

	final InputMethodManager inputMethod;

	/**
	 * Replaced on each show, so it refers only to the most recently built dialog.
	 */
	View dialogView;

	/**
	 * May be null, in which case the ok handler only closes the dialog.
	 */
	PriceConfirmListener callback;

	public PriceEditDialog(Activity activity, LayoutInflater inflater, PriceConfirmListener callback) {
		this.activity = activity;
		this.inflater = inflater;
		application = (ZhiyueApplication) activity.getApplication();
		this.callback = callback;
		inputMethod = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
	}

	public void showPriceDialog(float defaultValue) {
		showPriceDialogWithLimit(defaultValue, false);
	}

	public void showPriceDialogWithLimit(float defaultValue, boolean isLimit) {
		final Dialog dialog = new Dialog(activity, R.style.common_dialog);
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		dialogView = inflater.inflate(R.layout.dialog_price_edit, null);

		EditText priceEdit = (EditText) dialogView.findViewById(R.id.price);

		if (isLimit) {
			dialogView.findViewById(R.id.price_limit).setVisibility(View.VISIBLE);
		}

		// focus the input and bring up the keyboard once the dialog is shown
		Timer timer = new Timer();
		// The delay gives the dialog time to appear before focus and the keyboard are requested;
		// the task posts its work to the field's UI thread.
		timer.schedule(new FocusEditTextTask(this, priceEdit), 500);

		// Zero means no default, so the field starts empty rather than showing 0.
		if (defaultValue == 0) {
			priceEdit.setText(null);
		} else {
			priceEdit.setText(StringUtils.formatNumber(defaultValue));
		}

		// Puts the cursor after the prefilled text.
		priceEdit.setSelection(priceEdit.getText().toString().length());

		dialogView.findViewById(R.id.text_ok).setOnClickListener(new PriceOkClickListener(this, priceEdit, dialog));

		dialogView.findViewById(R.id.text_cancel).setOnClickListener(new PriceCancelClickListener(this, dialog));

		activity.getWindowManager().getDefaultDisplay();
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = 0.7f;
		activity.getWindow().setAttributes(lp);

		dialog.setContentView(dialogView);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnKeyListener(new BackKeyListener(this));
		dialog.setOnDismissListener(new RestoreAlphaDismissListener(this));
		dialog.show();
	}

}
