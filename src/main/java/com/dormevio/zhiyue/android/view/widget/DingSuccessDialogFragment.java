/*
 * Dialog fragment that shows a message in a single padded white-on-dark text view. newInstance
 * stores the message in the arguments and onCreateDialog reads it back when it builds the dialog,
 * so the fragment must be made through newInstance. A touch outside cancels the dialog, and the
 * click and key listeners hold both the fragment and the dialog.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.DisplayUtils;

/**
 * Shows a one-line success message; a tap or the back key closes it.
 */
public class DingSuccessDialogFragment extends FullScreenDialogFragment {

	public static DingSuccessDialogFragment newInstance(String message) {
		DingSuccessDialogFragment fragment = new DingSuccessDialogFragment();
		Bundle args = new Bundle();
		// Kept in the arguments bundle rather than a field, so the system can rebuild the fragment
		// with the message after it recreates it.
		args.putString("message", message);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// getArguments is null when the fragment was made with the plain constructor, and this
		// line would then throw.
		String message = getArguments().getString("message");

		Dialog dialog = new Dialog(getContext(), R.style.common_dialog);
		TextView textView = new TextView(getContext());
		int padding = DisplayUtils.dp2px(getContext(), 20);
		textView.setPadding(padding, padding, padding, padding);
		textView.setGravity(Gravity.CENTER);
		textView.setTextColor(Color.WHITE);
		// ARGB black with alpha 0xcc (204 of 255), so the backdrop behind the text is about 80%
		// opaque.
		textView.setBackgroundColor(0xcc000000);
		textView.setText(message);
		textView.setOnClickListener(new DingSuccessDismissListener(this, dialog));

		dialog.setContentView(textView);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setOnKeyListener(new DingSuccessKeyListener(this, dialog));
		return dialog;
	}
}
