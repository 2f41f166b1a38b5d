/*
 * Shows a wrap-content dialog presenting a coupon code with a description, and wires its copy
 * button to put a longer share message on the clipboard. The context given must be an Activity,
 * because it is cast to one both for the dialog and for the inflater. Each showShareDialog call
 * inflates a fresh layout and replaces the dialog's content.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.BaseDialog;

public class ShareFriendDialog {
	private int initialStep = 1;
	private boolean flag = true;
	private int step = 1;
	private int limit = 500;
	final Context context;
	final BaseDialog dialog;
	
	public ShareFriendDialog(Context context) {
		this.context = context;
		dialog = new BaseDialog((Activity) context, R.style.signin_dialog);
	}
	
	public void showShareDialog(ZhiyueApplication zhiyueApplication,
			String code, String mastercity, String discount) {
		dialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		LayoutInflater inflater = LayoutInflater.from((Activity) context);
		ViewGroup container = (ViewGroup) inflater.inflate(
				R.layout.dialog_share_friend, null);
		TextView text_coadeCrypto = (TextView) container.findViewById(R.id.text_code);
		text_coadeCrypto.setText(code);
		// The on-screen description names the app from getCurrentAppName, the city and the
		// discount text, but not the code, which has its own label.
		String value = "用这个优惠码在#"
				+ zhiyueApplication.getCurrentAppName()
				+ "#中下单#" + mastercity + "#可以获得减免。" + discount;

		// The clipboard text differs from the shown description by leading with the code itself,
		// so the pasted message stands on its own.
		String copyValue = "我的优惠码是#" + code + "#。用这个优惠码在#"
				+ zhiyueApplication.getCurrentAppName()
				+ "#中下单#" + mastercity + "#,还可以获得减免。" + discount;

		TextView text_dec = (TextView) container.findViewById(R.id.text_dec);
		text_dec.setText(value);
		
		TextView btn_copy = (TextView) container.findViewById(R.id.btn_copy);
		// The listener keeps this dialog so it can reach its context for the toast and dismiss it
		// after copying.
		btn_copy.setOnClickListener(new CopyShareTextListener(this, copyValue));
		dialog.setContentView(container);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}
}
