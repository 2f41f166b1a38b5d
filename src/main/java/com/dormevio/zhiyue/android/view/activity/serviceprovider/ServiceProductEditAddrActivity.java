/*
 * Lets the user pick a place and type a detail address for a service product. The caller starts it
 * for a result from either a fragment or an activity. The location row, the detail field and the
 * save button each get a listener built with this activity, and those listeners share the
 * package-private detailEdit and locationInfo fields. A result under request code 1 carries a JSON
 * string, which is parsed into locationInfo and whose place name is shown in whereNameView.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.LocationAddressInfoMeta;
import com.dormevio.zhiyue.android.utils.JsonParser;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.gyf.barlibrary.ImmersionBar;

/**
 * 位置选择页面(编辑服务商商品用)
 */

public class ServiceProductEditAddrActivity extends ZhiyueActivity {

	private TextView whereNameView;
	EditText detailEdit;
	private LinearLayout whereLayout;
	private Button saveButton;

	LocationAddressInfoMeta locationInfo;


	/**
	 * Both starters use startActivityForResult, so the caller's onActivityResult receives this
	 * screen's result under the caller's own requestCode.
	 */
	public static void startForResult(Fragment fragment, int requestCode) {
		Intent intent = new Intent(fragment.getActivity(), ServiceProductEditAddrActivity.class);
		fragment.startActivityForResult(intent, requestCode);
	}

	public static void startFromActivity(Activity activity, int requestCode) {
		Intent intent = new Intent(activity, ServiceProductEditAddrActivity.class);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be set before any findViewById here or in initView; otherwise every
		// lookup returns null.
		setContentView(R.layout.layout_activity_service_product_addr);
		TextView headerTitle = (TextView) findViewById(R.id.header_title);
		headerTitle.setText(R.string.select_address);
		findViewById(R.id.body).setOnTouchListener(new KeyboardHideTouchListener(ServiceProductEditAddrActivity.this));
		initView();
	}

	private void initView() {
		whereNameView = (TextView) findViewById(R.id.tv_laspa_where_name);
		detailEdit = (EditText) findViewById(R.id.ev_laspa_where_detail);
		whereLayout = (LinearLayout) findViewById(R.id.ll_laspa_where_name);
		saveButton = (Button) findViewById(R.id.b_laspa_save);
		// The listeners get this activity, so they can reach detailEdit and locationInfo, which
		// are package-private rather than private.
		whereLayout.setOnClickListener(new OpenMapClickListener(this));

		detailEdit.addTextChangedListener(new DetailTextWatcher(this));

		saveButton.setOnClickListener(new ConfirmAddressClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 with RESULT_OK is handled. The extra is JSON text read under the
		// same key the map screen forwards. If parsing throws, the message is shown as a notice
		// and locationInfo keeps its earlier value.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			String info = data.getStringExtra("LOCATION_ADDRESS_INFO");
			try {
				locationInfo = JsonParser.parseObject(info, LocationAddressInfoMeta.class);
			} catch (Exception e) {
				notice(e.getMessage());
			}
			whereNameView.setText(locationInfo.getWhere());
		}
	}

	@Override
	public void initImmersionBar() {
		// The status bar takes the district colour, and fitsSystemWindows keeps the content below
		// it.
		immersionBar = ImmersionBar.with(this);
		immersionBar.fitsSystemWindows(true)
				.statusBarColor(R.color.iOS7_d__district)
				.init();
	}
}
