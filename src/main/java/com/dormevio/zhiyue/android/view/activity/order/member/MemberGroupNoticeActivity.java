/*
 * Lets the user write and post a group notice for an order item. startNotice launches the page
 * with only the item id. onCreate builds one OrderItemLoader on the app model, wires the close,
 * post and touch listeners, and binds a character counter to the notice field. submitNotice
 * rejects blank text and otherwise posts through the loader with PostCallback; showRetryDialog
 * offers a retry through PostDialogClickListener.
 */
package com.dormevio.zhiyue.android.view.activity.order.member;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;

public class MemberGroupNoticeActivity extends FrameActivityBase {

	public static void startNotice(Activity activity, String orderItemId) {
		Intent intent = new Intent(activity, MemberGroupNoticeActivity.class);
		intent.putExtra("orderItemId", orderItemId);
		activity.startActivity(intent);
	}

	/**
	 * Created once in onCreate and reused for every post.
	 */
	OrderItemLoader orderItemApi;
	String orderItemId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.member_group_notice);
		initPopupLayout();

		orderItemId = getIntent().getStringExtra("orderItemId");
		((ZhiyueApplication) getApplication()).getModel();
		orderItemApi = new OrderItemLoader(
				((ZhiyueApplication) getApplication()).getModel());

		findViewById(R.id.btn_close).setOnClickListener(
				new CloseClickListener(this));
		findViewById(R.id.btn_post).setOnClickListener(
				new PostClickListener(this));
		findViewById(R.id.body).setOnTouchListener(
				new HideKeyboardTouchListener(this));

		// Ties the notice field to the count hint text.
		ViewUtils.bindCharCount(
				(AutoHideSoftInputEditView) findViewById(R.id.text_notice),
				(TextView) findViewById(R.id.text_count_hint), 42, getActivity());
	}

	/**
	 * Blank text stops here with a toast and no request is sent; otherwise the post result comes
	 * back in PostCallback.
	 */
	void submitNotice() {
		String notice = ((AutoHideSoftInputEditView) findViewById(R.id.text_notice))
				.getText().toString();
		if (StringUtils.isBlank(notice)) {
			ToastUtils.show(getActivity(), R.string.content_empty_error);
			return;
		}

		orderItemApi.postGroupNotice(notice, orderItemId, new PostCallback(this));
	}

	void showRetryDialog() {
		CommonDialogs.showSimpleCancelableDialog(getActivity(),
				getLayoutInflater(), getString(R.string.action_fail),
				getString(R.string.action_fail_retry),
				getString(R.string.action_retry), false,
				new PostDialogClickListener(this));
	}

}
