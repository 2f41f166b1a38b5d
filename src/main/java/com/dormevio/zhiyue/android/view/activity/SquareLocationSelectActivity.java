/*
 * Screen for picking a region from a list, opened for a result by start with request code 113 and
 * a position extra. On creation it builds the title bar and list, then asks the application model
 * for first-level areas with a SquareLocationCityCallback. c returns the chosen position and its
 * adapter item as RESULT_OK. Every exit through finish reports RESULT_CANCELED.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.region.CityListAdapter;

import java.io.Serializable;

public class SquareLocationSelectActivity extends ZhiyueSlideActivity implements cn.bingoogolapple.a.a.k {

	public static void start(Activity activity, int position) {
		Intent intent = new Intent(activity, SquareLocationSelectActivity.class);
		intent.putExtra("POSTION", position);
		activity.startActivityForResult(intent, 113);
	}

	CityListAdapter adapter;

	int postion;

	RecyclerView recyclerView;

	private BGARefreshLayout refreshLayout;

	@Override
	protected void onActivityCreate(Bundle savedInstanceState) {
		super.onActivityCreate(savedInstanceState);
		setContentView(R.layout.activity_square_select_main);

		initTitleBar();
		initRefreshAndList();

		loadFirstLevelArea();
	}

	private void loadFirstLevelArea() {
		// Falls back to -1 when the launcher passed no position.
		postion = getIntent().getIntExtra("POSTION", -1);
		// getModel() is dereferenced directly, so the model must exist before this screen opens.
		ZhiyueApplication.getInstance().getModel().getFirstLevelArea(this, new SquareLocationCityCallback(this));
	}

	private void initRefreshAndList() {
		refreshLayout = (BGARefreshLayout) findViewById(R.id.bgarl_assm);
		refreshLayout.setPullDownRefreshEnable(false);

		recyclerView = (RecyclerView) findViewById(R.id.rv_assm);
		recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		adapter = new CityListAdapter(recyclerView, R.layout.textview_city);
		adapter.a(this);
	}

	private void initTitleBar() {
		View backView = findViewById(R.id.iv_amw_back);
		backView.setVisibility(View.VISIBLE);
		backView.setOnClickListener(new SquareLocationBackListener(this));

		TextView titleView = (TextView) findViewById(R.id.tv_amw_title);
		titleView.setText("选择所在区域");

		findViewById(R.id.tv_hnw_title_right).setVisibility(View.GONE);
	}

	@Override
	public void c(final ViewGroup viewGroup, View view, int position) {
		view.setSelected(true);

		postion = position;
		Intent data = new Intent(this, FixNavActivity.class);
		data.putExtra("POSTION", postion);
		// The adapter item must be Serializable; otherwise this cast throws ClassCastException
		// before any result is set.
		data.putExtra("CITY_ITEM", (Serializable) adapter.getItem(postion));
		setResult(RESULT_OK, data);
		// super.finish() is called directly because this class's finish() would overwrite the OK
		// result with RESULT_CANCELED.
		super.finish();
	}

	@Override
	public void finish() {
		// Any close that goes through this override returns RESULT_CANCELED with no data.
		setResult(RESULT_CANCELED);
		super.finish();
	}
}
