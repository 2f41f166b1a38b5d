/*
 * Builds and shows a full-screen dialog that lists commitments. It inflates a container layout and
 * adds one title/content row for each map entry, in the map's iteration order. The cancel button
 * gets a DialogDismissClickListener that receives this object. Touching outside the dialog does
 * not dismiss it, so the button is the visible way out.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.BaseDialog;

import java.util.Map;

/**
 * Full-screen dialog listing commitment titles and contents.
 */
public class CommitmentDialog {

	final BaseDialog dialog;
	final Activity activity;

	public CommitmentDialog(Activity activity) {
		super();
		this.activity = activity;
		// The dialog is created once per instance, so each call to showCommitments replaces its
		// content view.
		dialog = new BaseDialog(activity, R.style.signin_dialog);
	}

	public void showCommitments(Map<String, String> commitMap) {
		// The window is stretched to the full screen before the content is set and shown.
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		View view = View.inflate(activity, R.layout.dialog_commitment, null);

		// An empty map still shows the dialog, with no rows between the header and the cancel
		// button.
		for (Map.Entry<String, String> entry : commitMap.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();

			View itemView = View.inflate(activity,
					R.layout.lay_commitment_info_item, null);
			((TextView) itemView.findViewById(R.id.text_assure_title))
					.setText(key);
			((TextView) itemView.findViewById(R.id.text_assure_content))
					.setText(value);

			((LinearLayout) view.findViewById(R.id.lay_commitment_info))
					.addView(itemView);
		}

		view.findViewById(R.id.btn_cancle).setOnClickListener(
				new DialogDismissClickListener(this));

		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
}
