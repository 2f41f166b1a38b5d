/*
 * Shows the account balance history as a paged list and opens a detail screen for a tapped row.
 * onCreate wires a LoadMoreListView to an adapter that reads list directly, then requests page "0"
 * with refreshCallback. loadMore requests the page held in nextPage with moreCallback. Both
 * callbacks are built once and reused. Refresh and load-more listeners call back into
 * loadFirstPage and loadMore. setHasMore switches the footer between a load-more trigger and a
 * no-more-data state.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.AccountHistoryItem;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.dormevio.zhiyue.android.view.order.OrderLoadCallback;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class RemainingListActivity extends FrameActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	LoadMoreListView pullToRefresh;
	RemainingAdapter adapter;

	/**
	 * loadMore sends its current value as the page cursor, and the first page always uses "0".
	 */
	String nextPage = "0";
	/**
	 * Backing data for the adapter, which indexes it directly instead of through getItem.
	 */
	List<AccountHistoryItem> list = new ArrayList<>();

	private OrderLoadCallback refreshCallback;
	private OrderLoadCallback moreCallback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vip_activity_remaining_list);
		initHeader();
		pullToRefresh = (LoadMoreListView) findViewById(R.id.lv_remaining_list);
		adapter = new RemainingAdapter();
		pullToRefresh.setAdapter(adapter);
		pullToRefresh.setOnItemClickListener(this);
		pullToRefresh.setNoData();
		pullToRefresh.setOnRefreshListener(new RemainingListRefreshListener(this));
		refreshCallback = new RemainingListFirstPageCallback(this, true);
		moreCallback = new RemainingListNextPageCallback(this, false);
		loadFirstPage();
		// Called right after the first request starts. With an empty list, setHasMore leaves the
		// no-data state alone.
		setHasMore(false);
	}

	final void loadFirstPage() {
		OrderItemLoader loader = new OrderItemLoader(
				ZhiyueApplication.getInstance().getModel());
		loader.loadAccountHistory("0",
				refreshCallback);
	}

	final void loadMore() {
		OrderItemLoader loader = new OrderItemLoader(
				ZhiyueApplication.getInstance().getModel());
		loader.loadAccountHistory(nextPage,
				moreCallback);
	}
	
	private void initHeader() {
		findViewById(R.id.btn_header_left).setOnClickListener(this);
		TextView title = (TextView) findViewById(R.id.header_title);
		title.setText(R.string.vip_my_remaining);
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		if (v.getId() == R.id.btn_header_left) {
			finish();
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		NBSEventTraceEngine.onItemClickEnter(view, position, this);
		if (list != null) {
			// The click position is shifted by one before indexing, so row position 1 opens list
			// item 0.
			AccountHistoryItem item = list.get(position - 1);
			if (item != null) {
				Intent intent = new Intent(RemainingListActivity.this, RemainingDetailActivity.class);
				intent.putExtra("account_history_item", item);
				startActivity(intent);
			}
		}
		NBSEventTraceEngine.onItemClickExit();
	}

	class RemainingAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Views found once per inflated row are kept in the tag, so recycled rows skip
			// findViewById.
			RemainingViewHolder holder;
			if (convertView == null) {
				convertView = View.inflate(RemainingListActivity.this,
						R.layout.vip_item_remaining_list, null);
				holder = new RemainingViewHolder();
				holder.title = ((TextView) convertView.findViewById(R.id.tv_remaining_title));
				holder.addMoneyText = (TextView) convertView.findViewById(R.id.tv_remaining_money_add);
				holder.time = ((TextView) convertView.findViewById(R.id.tv_remaining_time));
				convertView.setTag(holder);
			} else {
				holder = (RemainingViewHolder) convertView.getTag();
			}
			AccountHistoryItem item = list.get(position);
			if (item != null) {
				String type=item.getType();
				// Fen become yuan, for example "-500" shows -5.0. A type above 0 gets a "+" and
				// the first color, and other types keep their own sign and get the second color.
				// Type, amount and time must be numeric strings.
				double amount= Double.valueOf(item.getAmount())/100;
				if(Integer.valueOf(type)>0){
					holder.addMoneyText.setTextColor(getResources().getColor(R.color.iOS7_d__district));
					holder.addMoneyText.setText("+"+String.valueOf(amount));
				}else{
					holder.addMoneyText.setTextColor(getResources().getColor(R.color.iOS7_a__district));
					holder.addMoneyText.setText(String.valueOf(amount));
				}
				holder.time.setText(DateUtils.formatTime(Long.parseLong(item.getTime())));
				holder.title.setText(item.getTitle());
			}
			return convertView;
		}
	}

	/**
	 * With false, the no-more-data footer is set only when rows exist, so an empty list keeps its
	 * no-data view. With true, a load-more listener is attached that calls loadMore.
	 */
	public void setHasMore(boolean pEnableFlag) {
		if (!pEnableFlag) {
			if (adapter != null && adapter.getCount() > 0) {
				pullToRefresh.setNoMoreData();
			}
		} else {
			pullToRefresh.setMore(new RemainingListLoadMoreListener(this));
		}
	}

	class RemainingViewHolder {
		TextView title;
		TextView time;
		TextView addMoneyText;
	}
}
