/*
 * Lists payment records for an item in a load-more list. LoadMoreAdapter ties the list view to
 * ShopAccountPayRecordBinder for rows and to a load listener backed by
 * ShopAccountPayRecordCallback, and all of them get this activity. itemId from the launch extra is
 * kept in a field.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

public class ShopAccountPayRecordListActivity extends FrameActivityBase {

	String itemId;

	LoadMoreAdapter recordList;

	public static void start(Activity activity, String itemId) {
		Intent intent = new Intent(activity, ShopAccountPayRecordListActivity.class);
		intent.putExtra("ITEMID", itemId);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.pay_account_payed_history_list);

		initHeader(true);
		// The header spinner is hidden here, since the list handles its own loading.
		findViewById(R.id.header_progress).setVisibility(View.GONE);
		((TextView) findViewById(R.id.header_title)).setText(R.string.pay_ask_record);

		itemId = getIntent().getStringExtra("ITEMID");
		// The same callback instance is handed to the load listener, so loads go through this one
		// object.
		ShopAccountPayRecordCallback loader = new ShopAccountPayRecordCallback(this);
		recordList = new LoadMoreAdapter<>(getActivity(), R.layout.pay_account_payed_history_list_item,
				(LoadMoreListView) findViewById(R.id.list), null, new ShopAccountPayRecordBinder(this), new ShopAccountPayRecordLoadListener(this, loader));
		// The adapter starts with hasMore false, so it does not report further pages until told
		// otherwise.
		recordList.setHasMore(false);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

}
