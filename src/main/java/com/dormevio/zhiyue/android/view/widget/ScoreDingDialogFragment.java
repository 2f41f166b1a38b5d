/*
 * Shows a confirmation dialog whose body text is the given content and links to a rules page.
 * newInstance stores the content and url in the arguments bundle under "title" and "url".
 * onCreateDialog reads them back by those same keys and hands them to createDialog, which builds
 * the views. The body, the two buttons and the key handler each get a listener object that holds
 * this fragment, which keeps the result callback.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

public class ScoreDingDialogFragment extends FullScreenDialogFragment {

	/**
	 * The content and the rules url go into the arguments bundle; the listener is held in a field.
	 */
	public static ScoreDingDialogFragment newInstance(String content, String url, DingListener listener) {
		ScoreDingDialogFragment instance = new ScoreDingDialogFragment(listener);
		Bundle args = new Bundle();
		args.putString("title", content);
		args.putString("url", url);
		instance.setArguments(args);
		return instance;
	}

	public ScoreDingDialogFragment() {
		super();
	}

	public ScoreDingDialogFragment(DingListener listener) {
		super();
		this.resultListener = listener;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Expects arguments set through newInstance; for an instance made by a plain constructor
		// alone, getArguments returns null and this line throws.
		String content = getArguments().getString("title");
		String url = getArguments().getString("url");
		return createDialog(content, url);
	}

	private Dialog createDialog(String content, String url) {
		final Dialog dialog = new Dialog(getContext(), R.style.common_dialog);
		LayoutInflater inflater = getActivity().getLayoutInflater();
		// Inflated with a null parent, so layout parameters on the layout's root are not applied;
		// the dialog sizes the view when setContentView runs.
		View dialogView = inflater.inflate(R.layout.dialog_cutt_style, null);

		TextView tvTitle = (TextView) dialogView.findViewById(R.id.title);
		tvTitle.setText(getString(R.string.score_ding));

		// The body text opens the score rules page.
		TextView tvText = (TextView) dialogView.findViewById(R.id.text);
		tvText.setText(content);
		tvText.setOnClickListener(new ScoreLinkClickListener(this, url));

		TextView tvBtnDeleteText = (TextView) dialogView.findViewById(R.id.text_delete);
		tvBtnDeleteText.setText(getString(R.string.btn_ok));

		dialogView.findViewById(R.id.cancel).setOnClickListener(new ScoreCancelClickListener(this, dialog));
		dialogView.findViewById(R.id.delete).setOnClickListener(new ScoreConfirmClickListener(this, dialog));

		dialog.setContentView(dialogView);
		// A touch outside cannot close the dialog, so it ends only through the buttons or the key
		// listener.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnKeyListener(new ScoreKeyListener(this));
		return dialog;
	}

	public interface DingListener {
		public void onResult(boolean ok);
	}

	DingListener resultListener;

}
