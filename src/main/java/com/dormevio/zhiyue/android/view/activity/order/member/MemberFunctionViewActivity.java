/*
 * Shows the member function intro for an order item and lets the user join or leave it. initView
 * reads the launch extras to choose the layout. Joined users see a leave button, plus the shop
 * name and a call button when the page was launched with the UCENTER flag; others see a join
 * button. initView reads its state from the intent, not the fields, so UnjoinResultCallback
 * rewrites the JOINED extra and calls it again to switch the page. finish returns the current
 * joined flag with the item id, and a result for request 9 carrying RESULT_FIRST_USER leads to
 * join's confirmation dialog.
 */
package com.dormevio.zhiyue.android.view.activity.order.member;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;

/**
 * 会员功能介绍页
 */
public class MemberFunctionViewActivity extends FrameActivityBase {

	boolean joined;
	boolean fromUcenter;
	String intro = "";

	/**
	 * Plain launch, not from the user center, with empty shop name and phone; when joined,
	 * initView therefore takes the lay_first path.
	 */
	public static void startBasic(Activity activity, String orderItemId,
			boolean joined, String intro, int requestCode) {
		startFull(activity, orderItemId, joined, false, intro, "", "",
				requestCode);
	}

	public static void startFull(Activity activity, String orderItemId,
			boolean joined, boolean fromUcenter, String intro, String shopName,
			String shopPhone, int requestCode) {
		Intent intent = new Intent(activity, MemberFunctionViewActivity.class);
		intent.putExtra("ITEMID", orderItemId);
		intent.putExtra("JOINED", joined);
		intent.putExtra("UCENTER", fromUcenter);
		intent.putExtra("DESC", intro);
		intent.putExtra("SHOP", shopName);
		intent.putExtra("PHONE", shopPhone);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only request code 9 with RESULT_FIRST_USER is acted on; every other result is ignored.
		switch (requestCode) {
		case 9:
			if (resultCode == Activity.RESULT_FIRST_USER) {
				join();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.member_function_view);
		initHeader(true);
		findViewById(R.id.header_progress).setVisibility(View.GONE);
		((TextView) findViewById(R.id.text_header_title))
				.setText(R.string.member_intro);
		initView();
	}

	@Override
	public void finish() {
		// Always RESULT_OK. The joined flag can differ from the launch value after a leave, and
		// the item id is copied from the launch intent so the caller knows which item this is.
		Intent data = new Intent();
		data.putExtra("JOINED", joined);
		data.putExtra("ITEMID", getIntent().getStringExtra("ITEMID"));
		setResult(Activity.RESULT_OK, data);
		super.finish();
	}

	void initView() {
		String orderItemId = getIntent().getStringExtra("ITEMID");
		joined = getIntent().getBooleanExtra("JOINED", false);
		fromUcenter = getIntent().getBooleanExtra("UCENTER", false);
		intro = getIntent().getStringExtra("DESC");
		final ZhiyueApplication app = (ZhiyueApplication) getApplication();
		if (StringUtils.isNotBlank(intro)) {
			((TextView) findViewById(R.id.text_intro)).setText(intro);
		}

		// Visibilities are set explicitly rather than left to the layout, because initView can run
		// again on the same views after a leave.
		if (joined) {
			if (fromUcenter) {
				findViewById(R.id.lay_first).setVisibility(View.GONE);
				View view = findViewById(R.id.lay_not_first);
				view.setVisibility(View.VISIBLE);

				String shopName = getIntent().getStringExtra("SHOP");
				String shopPhone = getIntent().getStringExtra("PHONE");
				((TextView) view.findViewById(R.id.text_shop_name))
						.setText(shopName);
				((TextView) view.findViewById(R.id.text_shop_phone))
						.setText(shopPhone);
				view.findViewById(R.id.btn_call).setOnClickListener(
						new PhoneCallClickListener(this, shopPhone));
			} else {
				findViewById(R.id.lay_first).setVisibility(View.VISIBLE);
				findViewById(R.id.lay_not_first).setVisibility(View.GONE);
			}
			findViewById(R.id.lay_join_button).setVisibility(View.GONE);
			findViewById(R.id.lay_unjoin_button).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.lay_unjoin_button).findViewById(
					R.id.text_action_name)).setText(R.string.member_unjoin);
			findViewById(R.id.lay_unjoin_button).setOnClickListener(
					new UnjoinClickListener(this, app, orderItemId));
		} else {
			findViewById(R.id.lay_first).setVisibility(View.GONE);
			findViewById(R.id.lay_unjoin_button).setVisibility(View.GONE);
			findViewById(R.id.lay_join_button).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.lay_join_button).findViewById(
					R.id.text_action_name)).setText(R.string.member_join);
			findViewById(R.id.lay_join_button).setOnClickListener(
					new JoinClickListener(this, app));
		}
	}

	/**
	 * Reads the item id from the intent and asks for confirmation; the dialog's action button goes
	 * to GroupActionClickListener.
	 */
	final void join() {
		final String orderItemId = getIntent().getStringExtra("ITEMID");
		ZhiyueApplication app = (ZhiyueApplication) getApplication();
		CommonDialogs.showSimpleCancelableDialog(getActivity(),
				getLayoutInflater(), getString(R.string.member_join_confirm),
				null, getString(R.string.member_join_btn), true,
				new GroupActionClickListener(this, app, orderItemId));
	}
}
