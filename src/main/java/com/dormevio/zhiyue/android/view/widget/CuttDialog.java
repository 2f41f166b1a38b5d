package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

public class CuttDialog {

	public interface OnOptionSelectedListener {
		/**
		 * Callback when a button is clicked, with the state of the check box.
		 * 
		 * @param view
		 *            The clicked view.
		 * @param isChecked
		 *            Whether the check box is checked.
		 */
		void onCheckChanged(View view, boolean isChecked);
	}

	/**
	 * Show a dialog with a title, a text, a check box, a cancel/ok button, and
	 * optionally adds a back key listener. If cancelable is true, then clicking
	 * outside of the dialog will dismiss it, and the cancel listener will not
	 * get called.
	 */
	public static void show(Context context, LayoutInflater inflater,
			String title, String content, String okTx, String cancelTx,
			boolean cancelable, OnOptionSelectedListener okCallback,
			OnOptionSelectedListener cancelCallback, boolean interceptBackKey) {
		Dialog dialog = new Dialog(context, R.style.common_dialog);
		// Full-screen window, so the lay_preview backdrop can cover the display behind the dialog
		// content.
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		View layout = inflater.inflate(R.layout.dialog_cutt_with_on_off_style, null);

		((TextView) layout.findViewById(R.id.text)).setText(content);
		((TextView) layout.findViewById(R.id.title)).setText(title);
		((TextView) layout.findViewById(R.id.text_cancel)).setText(cancelTx);
		((TextView) layout.findViewById(R.id.text_ok)).setText(okTx);

		layout.findViewById(R.id.cancel).setOnClickListener(
				new CuttDialogCancelListener(dialog, cancelCallback, layout));
		layout.findViewById(R.id.ok).setOnClickListener(
				new OkClickListener(okCallback, layout, dialog));

		// Backdrop taps dismiss only when cancelable is set and there is no cancel callback.
		layout.findViewById(R.id.lay_preview).setOnClickListener(
				new CuttDialogPreviewListener(cancelCallback, cancelable,
						dialog));

		// Only an Activity gives a display to size the backdrop; other contexts keep the layout's
		// own size.
		if (context instanceof Activity) {
			Display display = ((Activity) context).getWindowManager()
					.getDefaultDisplay();
			((LinearLayout) layout.findViewById(R.id.lay_preview))
					.setMinimumHeight(display.getHeight());
			((LinearLayout) layout.findViewById(R.id.lay_preview))
					.setMinimumWidth(display.getWidth());
		}
		dialog.setContentView(layout);
		// The same cancelable flag also controls dismissal by touching outside the window.
		dialog.setCanceledOnTouchOutside(cancelable);
		if (interceptBackKey) {
			// The back key is swallowed only when asked for; otherwise it behaves as on any
			// Dialog.
			dialog.setOnKeyListener(new CuttDialogBackKeyListener());
		}
		dialog.show();
	}
}
