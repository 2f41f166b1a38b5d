/*
 * Opens a screen of nearby services for a set of category ids by passing the launch arguments, as
 * intent extras, into a ServiceAroundFragment placed in the layout's container. Each start
 * overload writes the extras keys that onCreate and addServiceFragment read back, and each posts a
 * CategoryChangedEvent with the same ids right after launching. onCreate reads the filter first,
 * builds either a search bar or a titled header depending on the launch source, and then adds the
 * fragment.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.view.fragment.subject.ServiceAroundFragment;
import com.dormevio.zhiyue.android.view.order.CategoryEvents;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

@NBSInstrumented
public class ServiceAroundActivity extends BaseServiceActivity implements View.OnClickListener {

	ServiceAroundFragment fragment;
	EditText searchEdit;
	String filter;

	/**
	 * This overload sets no "from_type", so initHeader reads the default 0 and shows the titled
	 * header rather than the search bar.
	 */
	public static void start(Activity cxt, ArrayList<String> cateIds, String filter) {
		Intent it = new Intent(cxt, ServiceAroundActivity.class);
		it.putStringArrayListExtra("saa_cate_id", cateIds);
		it.putExtra("filter_name_id", filter);
		cxt.startActivity(it);
		EventTracker.post(new CategoryEvents.CategoryChangedEvent(cateIds));
	}

	public static void start(Activity cxt, ArrayList<String> cateIds, String filter, int fromType) {
		Intent it = new Intent(cxt, ServiceAroundActivity.class);
		it.putStringArrayListExtra("saa_cate_id", cateIds);
		it.putExtra("filter_name_id", filter);
		it.putExtra("from_type", fromType);
		cxt.startActivity(it);
		EventTracker.post(new CategoryEvents.CategoryChangedEvent(cateIds));
	}

	public static void start(Activity cxt, ArrayList<String> cateIds, String filter, String desc, String sortType,
			int fromType) {
		Intent it = new Intent(cxt, ServiceAroundActivity.class);
		it.putStringArrayListExtra("saa_cate_id", cateIds);
		it.putExtra("filter_name_id", filter);
		it.putExtra("from_type", fromType);
		it.putExtra("desc", desc);
		it.putExtra("service_order_type", sortType);
		cxt.startActivity(it);
		EventTracker.post(new CategoryEvents.CategoryChangedEvent(cateIds));
	}

	/**
	 * Only this overload supplies category names; with the other overloads, cateNames reaches
	 * addServiceFragment as null.
	 */
	public static void start(Activity cxt, ArrayList<String> cateIds, ArrayList<String> cateNames, String filter,
			String desc, String sortType, int fromType) {
		Intent it = new Intent(cxt, ServiceAroundActivity.class);
		it.putStringArrayListExtra("saa_cate_id", cateIds);
		it.putStringArrayListExtra("saa_cate_name", cateNames);
		it.putExtra("filter_name_id", filter);
		it.putExtra("from_type", fromType);
		it.putExtra("desc", desc);
		it.putExtra("service_order_type", sortType);
		cxt.startActivity(it);
		EventTracker.post(new CategoryEvents.CategoryChangedEvent(cateIds));
	}

	private TextView headerTitleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_service_around);
		super.initFrame(false);

		// The filter is read before initHeader and addServiceFragment because both use it: the
		// search bar shows it as prefilled text, and the fragment receives it as an argument.
		filter = getIntent().getStringExtra("filter_name_id");

		initHeader();
		addServiceFragment();
	}

	private void initHeader() {

		// Only a from_type of exactly 2 swaps the header for the search bar; any other value,
		// including the default 0 when the extra is missing, keeps the standard header with its
		// search and post buttons.
		if (2 == getIntent().getIntExtra("from_type", 0))
			initSearchBar();
		else {
			headerTitleView = ((TextView) findViewById(R.id.header_title));
			headerTitleView.setText(R.string.around_service);
			findViewById(R.id.btn_header_search).setOnClickListener(new ServiceSearchClickListener(this));
			findViewById(R.id.btn_header_post).setOnClickListener(new PostProductClickListener(this));
		}
	}

	public void initSearchBar() {
		findViewById(R.id.rl_lsa_search_container).setVisibility(View.VISIBLE);
		// The header is hidden so that only the search container occupies the top of the screen.
		findViewById(R.id.header).setVisibility(View.GONE);
		searchEdit = (EditText) findViewById(R.id.et_search);

		findViewById(R.id.btn_back).setOnClickListener(new FinishClickListener(this));
		findViewById(R.id.tv_search).setOnClickListener(new SearchClickListener(this));
		searchEdit.setText(filter);
	}

	private void addServiceFragment() {
		Intent it = getIntent();
		ArrayList<String> cateIds = it.getStringArrayListExtra("saa_cate_id");
		ArrayList<String> cateNames = it.getStringArrayListExtra("saa_cate_name");
		// Overloads that omit desc or the sort type leave those extras absent, so both read back
		// as null here and are passed to the fragment that way.
		String sortType = it.getStringExtra("service_order_type");
		String desc = it.getStringExtra("desc");
		fragment = ServiceAroundFragment.newInstance(cateIds, cateNames, filter, sortType, desc);
		// commitAllowingStateLoss lets the add go through even after the activity's state has been
		// saved, at the cost that this transaction may not be restored.
		getSupportFragmentManager().beginTransaction().add(R.id.fl_lsa_container, fragment).commitAllowingStateLoss();
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Only the btn_header_right_0 id is handled; the trace enter and exit calls bracket the
		// switch so each click is reported as a matched pair.
		switch (v.getId()) {
		case R.id.btn_header_right_0:
			close();
			break;
		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
