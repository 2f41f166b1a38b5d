/*
 * Builds a confirmation dialog whose body shows the text passed to newInstance, under a fixed
 * member_ding title, with cancel and confirm buttons. newInstance stores that text in the
 * arguments under the key "title", and onCreateDialog reads it back from there, so the fragment
 * has to be created through newInstance before it is shown. Each button gets its own click
 * listener object, which holds this fragment and the dialog.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

public class MemberDingDialogFragment extends FullScreenDialogFragment {

	public static MemberDingDialogFragment newInstance(String content,DingListener listener) {
		MemberDingDialogFragment instance = new MemberDingDialogFragment(listener);
		Bundle args = new Bundle();
		args.putString("title", content);
		instance.setArguments(args);
		return instance;
	}

	public MemberDingDialogFragment() {
		super();
	}

	public MemberDingDialogFragment(DingListener listener) {
		super();
		this.listener = listener;
	}
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// getArguments is only set by newInstance, so the no-argument constructor alone gives no
		// text to read here.
		String content = getArguments().getString("title");
		return createDialog(content);
	}

	private Dialog createDialog(final String content){
		final Dialog dialog = new Dialog(getContext(), R.style.common_dialog);
		LayoutInflater inflater = getActivity().getLayoutInflater();
		View dialogView = inflater.inflate(R.layout.dialog_cutt_style, null);

		TextView tvTitle = (TextView) dialogView.findViewById(R.id.title);
		tvTitle.setText(getString(R.string.member_ding));

		TextView tvText = (TextView) dialogView.findViewById(R.id.text);
		tvText.setText(content);

		TextView tvBtnDeleteText = (TextView) dialogView.findViewById(R.id.text_delete);
		tvBtnDeleteText.setText(getString(R.string.btn_ok));

		dialogView.findViewById(R.id.cancel).setOnClickListener(new MemberDingCancelListener(this,dialog));
		dialogView.findViewById(R.id.delete).setOnClickListener(new MemberDingConfirmListener(this,dialog));

		dialog.setContentView(dialogView);
		// Outside touches are ignored, so only the two buttons or the back key close the dialog.
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	public interface DingListener{
		public void onResult(boolean isSuccess);
	}

	/**
	 * Set only by the one-argument constructor; the no-argument constructor leaves it null.
	 */
	DingListener listener;

}
