/*
 * Lets the user turn on the member function for an order item or edit its intro, then hands the
 * outcome back to the caller. start launches the page for a result with the item id, the current
 * enabled flag and the intro. onCreate uses that flag to pick the edit or create titles, and
 * prefills the intro. Saving goes through MemberFunctionSaveListener, which may set enabled and
 * intro on this activity before calling finish, so finish reports whatever those fields then hold.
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

/**
 * 会员功能编辑页
 */
public class MemberFunctionActivity extends FrameActivityBase {

	/**
	 * Read by finish; the save listener or its callback sets it to true once the intro is
	 * accepted.
	 */
	boolean enabled;
	String intro = "";

	public static void start(Activity activity, String orderItemId,
			boolean enabled, String intro, int requestCode) {
		Intent intent = new Intent(activity, MemberFunctionActivity.class);
		intent.putExtra("ITEMID", orderItemId);
		intent.putExtra("JOINED", enabled);
		intent.putExtra("DESC", intro);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.member_function_new);
		initHeader(true);
		findViewById(R.id.header_progress).setVisibility(View.GONE);

		String orderItemId = getIntent().getStringExtra("ITEMID");
		enabled = getIntent().getBooleanExtra("JOINED", false);
		intro = getIntent().getStringExtra("DESC");
		final ZhiyueApplication app = (ZhiyueApplication) getApplication();

		if (enabled) {
			((TextView) findViewById(R.id.text_header_title))
					.setText(R.string.member_func_edit);
			((TextView) findViewById(R.id.text_action_name))
					.setText(R.string.member_func_edit_confirm);
		} else {
			((TextView) findViewById(R.id.text_header_title))
					.setText(R.string.member_func_new);
			((TextView) findViewById(R.id.text_action_name))
					.setText(R.string.member_func_new_confirm);
		}
		if (StringUtils.isNotBlank(intro)) {
			((TextView) findViewById(R.id.text_intro)).setText(intro);
		}

		findViewById(R.id.text_action_name).setOnClickListener(
				new MemberFunctionSaveListener(this, app, orderItemId));
	}

	/**
	 * Every close goes through here, back navigation included, and the result is always RESULT_OK.
	 * If nothing was saved, the caller gets back the values it passed in.
	 */
	@Override
	public void finish() {
		Intent data = new Intent();
		data.putExtra("JOINED", enabled);
		data.putExtra("DESC", intro);
		setResult(Activity.RESULT_OK, data);
		super.finish();
	}
}
