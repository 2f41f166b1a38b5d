/*
 * Builds a full-screen list dialog with a title, one row per item whose click reports the row
 * index to the caller's listener, and a background area that carries the cancel listener. The
 * returned dialog is not shown, and touching outside it cancels it.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

public class ListDialogFactory {

	public static Dialog createListDialog(Context context, LayoutInflater inflater, String title, CharSequence[] listItem, DialogInterface.OnClickListener listener) {
		// Same dialog with no cancel listener, so nothing is attached to cancellation.
		return createListDialogWithCancel(context, inflater, title, listItem, listener, null);
	}

	public static Dialog createListDialogWithCancel(Context context, LayoutInflater inflater, String title, CharSequence[] listItem, DialogInterface.OnClickListener listener,
			DialogInterface.OnCancelListener cancelListener) {
		final Dialog dialog = new Dialog(context, R.style.common_dialog);
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		View layout = inflater.inflate(R.layout.dialog_cutt_style_list, null);
		((TextView) layout.findViewById(R.id.title)).setText(title);

		// A null array returns early, before the content view, listeners or sizing are applied, so
		// the dialog shows none of the inflated layout.
		if (listItem == null)
			return dialog;

		for (int i = 0; i < listItem.length; i++) {
			View v = inflater.inflate(R.layout.dialog_cutt_style_list_item, null);
			
			TextView actionName = (TextView) v.findViewById(R.id.action_name);
			actionName.setText(listItem[i]);
	
			// Each row captures its own index i, so the listener gets 0 for the first item, 1 for
			// the second and so on; the row click does not dismiss the dialog itself.
			actionName.setOnClickListener(new ListItemClickListener(listener, dialog, i));
			((LinearLayout) layout.findViewById(R.id.names_list)).addView(v);
		}

		layout.findViewById(R.id.lay_preview).setOnClickListener(new ListPreviewCancelListener(cancelListener, dialog));

		if (context instanceof Activity) {
			Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
			((LinearLayout) layout.findViewById(R.id.lay_preview)).setMinimumHeight(display.getHeight());
			((LinearLayout) layout.findViewById(R.id.lay_preview)).setMinimumWidth(display.getWidth());
		}

		dialog.setContentView(layout);
		dialog.setCanceledOnTouchOutside(true);
		if (cancelListener != null) {
			dialog.setOnCancelListener(cancelListener);
		}
		
		return dialog;
	}
}
