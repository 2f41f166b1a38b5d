/*
 * Builds and shows a dialog for choosing a typed price, free or discuss, and reports the choice to
 * an OnPriceSelectedListener. Each showPriceDialog call inflates a new dialog and wires listener
 * classes to its views; those listeners reach back into this object for activity, callback and
 * inputMethodManager. The three check boxes stay mutually exclusive through their checked-change
 * listeners, and a row click only checks its box. The activity window drops to alpha 0.7 on show,
 * and DialogDismissListener puts it back after the dismiss.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.Timer;

public class PriceInputDialog {
	/**
	 * Called only from ConfirmPriceClickListener. free is true only for the free option, and price
	 * is above zero only for a typed price; it is 0.0 for both free and discuss.
	 */
	public interface OnPriceSelectedListener {
		public void onPriceSelected(double price, boolean free);
	}

	Activity activity;
	ZhiyueApplication app;
	LayoutInflater inflater;
	/**
	 * May be null, in which case the confirm handler only closes the dialog.
	 */
	OnPriceSelectedListener callback;
	/**
	 * Obtained once here and shared by the confirm and cancel handlers to toggle the keyboard.
	 */
	final InputMethodManager inputMethodManager;

	public PriceInputDialog(Activity activity, LayoutInflater inflater,
			OnPriceSelectedListener callback) {
		this.activity = activity;
		this.inflater = inflater;
		app = (ZhiyueApplication) activity.getApplication();
		this.callback = callback;
		inputMethodManager = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	@SuppressWarnings("deprecation")
	public void showPriceDialog(float price, boolean free_selection) {
		final Dialog dialog = new Dialog(activity, R.style.common_dialog);
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		final View contentView = inflater.inflate(
				R.layout.dialog_second_hand_price_edit, null);

		final EditText editText = (EditText) contentView
				.findViewById(R.id.price);
		final CheckBox cb_price = (CheckBox) contentView
				.findViewById(R.id.cb_dshpe_price);
		final CheckBox cb_price_discuss = (CheckBox) contentView
				.findViewById(R.id.cb_dshpe_price_discuss);
		final CheckBox cb_price_free = (CheckBox) contentView
				.findViewById(R.id.cb_dshpe_price_free);
		LinearLayout ll_dshpe_price = (LinearLayout) contentView
				.findViewById(R.id.ll_dshpe_price);
		LinearLayout ll_dshpe_price_discuss = (LinearLayout) contentView
				.findViewById(R.id.ll_dshpe_price_discuss);
		LinearLayout ll_dshpe_price_free = (LinearLayout) contentView
				.findViewById(R.id.ll_dshpe_price_free);
		// Listeners are attached before the initial setChecked below, so the starting selection
		// runs the same switching logic as a user tap.
		editText.addTextChangedListener(new PriceTextWatcher(this, editText));
		ll_dshpe_price.setOnClickListener(new PriceSelectClickListener(this,
				cb_price));
		ll_dshpe_price_discuss
				.setOnClickListener(new DiscussSelectClickListener(this,
						cb_price_discuss));
		ll_dshpe_price_free.setOnClickListener(new FreeSelectClickListener(
				this, cb_price_free));
		cb_price
				.setOnCheckedChangeListener(new PriceCheckedChangeListener(this,
						cb_price_discuss, ll_dshpe_price_discuss, cb_price_free,
						ll_dshpe_price_free, ll_dshpe_price, editText));
		cb_price_discuss
				.setOnCheckedChangeListener(new DiscussCheckedChangeListener(
						this, cb_price, cb_price_free, ll_dshpe_price,
						ll_dshpe_price_free, ll_dshpe_price_discuss, editText));
		cb_price_free
				.setOnCheckedChangeListener(new FreeCheckedChangeListener(
						this, cb_price_discuss, cb_price, ll_dshpe_price_discuss,
						ll_dshpe_price, ll_dshpe_price_free, editText));
		// Focus the input and show the keyboard shortly after the dialog opens
		new Timer().schedule(new FocusEditTask(this, editText), 500);
		// Order matters here. Checking cb_price fires PriceCheckedChangeListener, which empties
		// the field, so the given price is written afterwards; a price of 0 or less leaves the
		// field empty. The text watcher is already attached, so this text also passes through its
		// rules.
		if (free_selection) {
			cb_price_free.setChecked(true);
		} else {
			cb_price.setChecked(true);
			editText.setText(price > 0 ? StringUtils.formatDecimal(price) : "");
		}
		contentView.findViewById(R.id.text_ok).setOnClickListener(
				new ConfirmPriceClickListener(this, dialog, cb_price_free,
						cb_price_discuss, cb_price, editText));
		contentView.findViewById(R.id.text_cancel).setOnClickListener(
				new CancelPriceClickListener(this, dialog));

		activity.getWindowManager().getDefaultDisplay();

		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = 0.7f;
		activity.getWindow().setAttributes(lp);
		dialog.setContentView(contentView);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setOnDismissListener(new DialogDismissListener(this));
		dialog.show();
	}
}
