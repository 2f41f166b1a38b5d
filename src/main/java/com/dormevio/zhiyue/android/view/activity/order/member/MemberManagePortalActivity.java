/*
 * Shows member management for an order item in one of two views, depending on whether the member
 * function is on. enabled and desc come from the saved state when present, otherwise from the
 * launch extras; show() then switches layouts and wires listeners based on enabled. Results from
 * sub-pages update these fields: request 1 replaces the description, and request 2 can switch the
 * page to the enabled view. Both fields are saved so they survive recreation.
 */
package com.dormevio.zhiyue.android.view.activity.order.member;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;

/**
 * 会员管理入口页。根据是否开启会员功能，显示不同视图
 */
public class MemberManagePortalActivity extends FrameActivityBase {

	public static void start(Activity activity, String orderItemId,
			boolean enabled, String memo) {
		Intent intent = new Intent(activity, MemberManagePortalActivity.class);
		intent.putExtra("ITEMID", orderItemId);
		intent.putExtra("JOINED", enabled);
		intent.putExtra("DESC", memo);
		activity.startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			if (resultCode == Activity.RESULT_OK && data != null) {
				desc = data.getStringExtra("DESC");
			}
			break;
		case 2:
			if (resultCode == Activity.RESULT_OK && data != null) {
				// If the result omits JOINED, the launch value is used. Only a true value changes
				// anything, so a result never switches this page back to the disabled view.
				boolean enabled = data.getBooleanExtra("JOINED", getIntent()
						.getBooleanExtra("JOINED", false));
				if (enabled) {
					desc = data.getStringExtra("DESC");
					this.enabled = enabled;
					show();
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putString("DESC", desc);
		outState.putBoolean("JOINED", enabled);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.member_manage);
		initHeader(true);

		((TextView) findViewById(R.id.text_header_title))
				.setText(R.string.member_func);
		findViewById(R.id.header_progress).setVisibility(View.GONE);

		// Saved state takes priority over the extras, so a description or enabled flag received
		// through a result is kept when the activity is recreated.
		if (savedInstanceState != null) {
			enabled = savedInstanceState.getBoolean("JOINED");
			desc = savedInstanceState.getString("DESC");
		} else {
			enabled = getIntent().getBooleanExtra("JOINED", false);
			desc = getIntent().getStringExtra("DESC");
		}

		show();
	}

	boolean enabled;

	String desc;

	/**
	 * Reads the item id from the launch intent on each call. Running it again after enabling
	 * resets the guide text and visibilities and attaches the edit and member list listeners.
	 */
	private void show() {
		String orderItemId = getIntent().getStringExtra("ITEMID");
		final ZhiyueApplication app = (ZhiyueApplication) getApplication();

		if (enabled) {
			((TextView) findViewById(R.id.text_guide))
					.setText(R.string.member_guide_yes);
			findViewById(R.id.lay_edit).setVisibility(View.VISIBLE);
			findViewById(R.id.lay_open).setVisibility(View.GONE);

			findViewById(R.id.lay_function).setOnClickListener(
					new ManageFunctionClickListener(this, orderItemId));
			findViewById(R.id.lay_member).setOnClickListener(
					new MemberListClickListener(this, orderItemId));

		} else {
			findViewById(R.id.lay_edit).setVisibility(View.GONE);
			findViewById(R.id.lay_open).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.text_guide))
					.setText(R.string.member_guide_no);
			findViewById(R.id.lay_open).findViewById(R.id.text_action_name)
					.setOnClickListener(
							new ManageSecondFunctionClickListener(this,
									orderItemId));
		}
	}
}
