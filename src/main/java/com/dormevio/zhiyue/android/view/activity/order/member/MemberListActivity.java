/*
 * Shows the paged member list of an order item. onCreate builds a LoadMoreAdapter with
 * MemberAdapter for rows, MemberListRefreshCallback for loads and a footer showing the member
 * total, and wires a header button to NoticeClickListener. MemberListLoadTask fetches one page
 * from the model using itemId and the offset cursor. Back on the UI thread, it replaces or extends
 * the adapter data and stores the next cursor. The cursor survives recreation through the saved
 * state.
 */
package com.dormevio.zhiyue.android.view.activity.order.member;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.model.meta.order.OrderMemberMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderMemberMetas;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BaseAsyncTask;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import org.apache.http.HttpException;

/**
 * 会员列表页
 */
public class MemberListActivity extends FrameActivityBase {

	public static void startMemberList(Activity activity, String orderItemId) {
		Intent intent = new Intent(activity, MemberListActivity.class);
		intent.putExtra("ITEMID", orderItemId);
		activity.startActivity(intent);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// A blank or null cursor is not saved, so a recreated page reads it back as null and
		// treats the next load as the first page.
		if (StringUtils.isNotBlank(offset)) {
			outState.putString("OFFSET", offset);
		}
	}

	String itemId;
	/**
	 * Paging cursor: null before the first page, then the next value the server returned.
	 */
	String offset;
	View footerView;
	LoadMoreAdapter<OrderMemberMeta> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.generic_list);
		initHeader(true);
		findViewById(R.id.header_progress).setVisibility(View.GONE);
		((TextView) findViewById(R.id.text_header_title))
				.setText(R.string.member_list);
		itemId = getIntent().getStringExtra("ITEMID");
		TrackingImageLoader loader = ((ZhiyueApplication) getApplication())
				.getImageDisplay();

		footerView = getLayoutInflater().inflate(R.layout.text_item_left, null);
		if (savedInstanceState != null) {
			offset = savedInstanceState.getString("OFFSET");
		}

		adapter = new LoadMoreAdapter<OrderMemberMeta>(getActivity(),
				R.layout.member_item, (LoadMoreListView) findViewById(R.id.list), footerView,
				new MemberAdapter(this, loader), new MemberListRefreshCallback(
						this));
		// No further pages are assumed until a load reports otherwise.
		adapter.setHasMore(false);

		((Button) findViewById(R.id.btn_header_right_in_generic))
				.setText(R.string.member_group_notice_btn);
		findViewById(R.id.btn_header_right_in_generic).setOnClickListener(
				new NoticeClickListener(this));
		findViewById(R.id.btn_header_right_in_generic).setVisibility(
				View.VISIBLE);
	}

	class MemberListLoadTask extends BaseAsyncTask {

		@Override
		protected Object doInBackground(Object[] params)
				throws HttpException, ApiException {
			return loadMembers();
		}

		@Override
		protected void onPostExecute(Object result) {
			onMembersLoaded((OrderMemberMetas)result);
		}

		/**
		 * Any exception from the model is caught here and becomes a null result, which
		 * onMembersLoaded reports as a failure.
		 */
		protected OrderMemberMetas loadMembers(Void... params) {
			ZhiyueApplication app = (ZhiyueApplication) getApplication();
			OrderMemberMetas members = null;
			try {
				members = app.getModel().orderMembers(itemId, offset);
			} catch (Exception e) {
			}
			return members;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
		}

		/**
		 * Runs on the UI thread; stopRefresh is called on every path so the list can trigger
		 * another load.
		 */
		protected void onMembersLoaded(OrderMemberMetas members) {
			super.onPostExecute(members);
			findViewById(R.id.header_progress).setVisibility(View.GONE);
			adapter.stopRefresh();

			// On failure the member total in the footer is hidden and the cursor is left as it
			// was, so another load asks for the same page again.
			if (members == null) {
				notice(R.string.get_fail);
				footerView.findViewById(R.id.text_msg_left).setVisibility(
						View.GONE);
			} else {
				// A null cursor means this is the first page, so its rows replace the data; later
				// pages are appended. Example: the first load with no cursor sets the rows and
				// receives next "20", which turns more on; the following load appends, and
				// receiving next "-1" turns paging off.
				if (offset == null) {
					adapter.setData(members.getItems());
				} else {
					adapter.appendData(members.getItems());
				}
				offset = members.getNext();

				// "-1" marks the last page
				if (StringUtils.equals(offset, "-1")) {
					adapter.setHasMore(false);
				} else {
					adapter.setHasMore(true);
				}
				((TextView) footerView.findViewById(R.id.text_msg_left))
						.setText(String.format(getString(R.string.member_count),
								members.getTotal()));
			}
		}
	}

}
