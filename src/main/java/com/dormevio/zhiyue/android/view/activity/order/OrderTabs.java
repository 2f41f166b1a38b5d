/*
 * Builds a row of order status tabs, one set for shopkeepers and another for other users, and
 * reports the chosen tab's status code and name to a listener. setupTabs must run before
 * selectTab, setBadgeNum or onSaveInstanceState, because it creates tabs and tabViews with
 * matching indexes. position holds the selected index and is saved into the Bundle and restored on
 * the next setupTabs. Badge counts arrive in a map keyed by the status code as a string.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.Map;

public class OrderTabs {

	public static interface OnTabSelectedListener {
		public void onTabSelected(int status, String name);
	}

	ArrayList<OrderTab> tabs;
	ArrayList<TabItemHolder> tabViews;
	/**
	 * -1 means no tab is selected yet, which tells selectTab there is nothing to deselect.
	 */
	int position = -1;
	Activity activity;
	OnTabSelectedListener listener;

	public OrderTabs(Activity activity, OnTabSelectedListener listener) {
		this.activity = activity;
		this.listener = listener;
	}

	public void setupTabs(Boolean is_shopkeeper, Bundle savedInstanceState) {
		LinearLayout lay_tabs = (LinearLayout) activity.findViewById(R.id.lay_tag);

		tabs = new ArrayList<>();
		// is_shopkeeper is unboxed here, so it must not be null.
		if (is_shopkeeper) {
			tabs.add(new OrderTab(-99, activity.getString(R.string.order_all_text)));
			tabs.add(new OrderTab(201, activity.getString(R.string.order_processing_text)));
			tabs.add(new OrderTab(204, activity.getString(R.string.order_review_text)));
			tabs.add(new OrderTab(202, activity.getString(R.string.order_refunding_text)));
			tabs.add(new OrderTab(203, activity.getString(R.string.order_status_close)));
		} else {
			tabs.add(new OrderTab(101, activity.getString(R.string.order_status_undeal)));
			tabs.add(new OrderTab(102, activity.getString(R.string.order_state_confirmed)));
			tabs.add(new OrderTab(103, activity.getString(R.string.order_status_done)));
			tabs.add(new OrderTab(104, activity.getString(R.string.order_status_close)));
			tabs.add(new OrderTab(105, activity.getString(R.string.order_refund_list_text)));
		}

		if (tabs == null || tabs.size() == 0) {
			lay_tabs.setVisibility(View.GONE);
			return;
		}

		lay_tabs.setVisibility(View.VISIBLE);
		lay_tabs.removeAllViews();

		tabViews = new ArrayList<>();
		boolean noMarginLeft = true;
		for (int i = 0; i < tabs.size(); i++) {
			OrderTab tab = tabs.get(i);
			// Each tab is inflated without a parent and added later with addView, after its
			// spacer, so the row reads tab, spacer, tab and so on.
			View v = activity.getLayoutInflater().inflate(R.layout.order_manager_tab_item, null);
			if (noMarginLeft) {
				noMarginLeft = false;
			} else {
				// Passing lay_tabs as root attaches the spacer at once. The first tab gets no
				// spacer, so five tabs get four spacers.
				activity.getLayoutInflater().inflate(R.layout.order_manager_space_item, lay_tabs);
			}
			TabItemHolder tabItemHolder = new TabItemHolder((ViewGroup) v);
			tabItemHolder.bind(tab, new TabClickListener(this, i));

			tabViews.add(tabItemHolder);
			lay_tabs.addView(v);
		}

		if (savedInstanceState != null) {
			// The restored index passes through selectTab's range check. A saved -1, from a state
			// saved before any selection, selects no tab.
			selectTab(savedInstanceState.getInt(SAVE_POSITION));
		} else {
			selectTab(0);
		}
	}

	public void selectTab(int position) {
		// An index that is out of range or already selected is ignored, and the listener is not
		// called. For example, selecting 2 twice notifies only once.
		if (position >= 0 && position < tabs.size() && position != this.position) {
			if (this.position != -1) {
				tabViews.get(this.position).setSelected(false);
			}
			tabViews.get(position).setSelected(true);
			this.position = position;
			if (listener != null) {
				listener.onTabSelected(tabs.get(position).getStatus(),
						tabs.get(position).getName());
			}
		}
	}

	private static final String SAVE_POSITION = "SAVE_POSITION";

	protected void onSaveInstanceState(Bundle outState) {
		outState.putInt(SAVE_POSITION, position);
	}

	private class TabItemHolder {
		ViewGroup itemView;
		TextView name;
		Button badgeView;
		View borderView;
		String tagId;

		public TabItemHolder(ViewGroup itemView) {
			super();
			this.itemView = itemView;
			this.name = (TextView) itemView.findViewById(R.id.name);
			this.badgeView = (Button) itemView.findViewById(R.id.cue_number);
			this.borderView = itemView.findViewById(R.id.border);
		}

		public void bind(OrderTab tab, View.OnClickListener listener) {
			name.setText(tab.getName());
			badgeView.setVisibility(View.INVISIBLE);
			borderView.setVisibility(View.INVISIBLE);
			itemView.setOnClickListener(listener);
			// The status becomes a string, for example 201 becomes "201", which matches the keys
			// setBadgeNum looks up.
			tagId = "" + tab.getStatus();
		}

		/**
		 * The selected tab shows its border and disables its name text; a deselected tab does the
		 * reverse.
		 */
		public void setSelected(boolean selected) {
			if (selected) {
				borderView.setVisibility(View.VISIBLE);
				name.setEnabled(false);
			} else {
				borderView.setVisibility(View.INVISIBLE);
				name.setEnabled(true);
			}
		}

		public String getTagId() {
			return tagId;
		}

		public void setBadgeCount(int count) {
			// A count of 0 or less hides the badge. A count from 1 to 99 shows the number, and 100
			// or more shows "99+".
			if (count <= 0) {
				badgeView.setVisibility(View.INVISIBLE);
			} else if (count < 100) {
				badgeView.setVisibility(View.VISIBLE);
				badgeView.setText(count + "");
			} else {
				badgeView.setVisibility(View.VISIBLE);
				badgeView.setText("99+");
			}
		}
	}

	public void setBadgeNum(Map<String, String> orderNums) {
		if (null == orderNums) {
			return;
		}

		for (TabItemHolder tabItemHolder : tabViews) {
			String tagId = tabItemHolder.getTagId();
			String count = orderNums.get(tagId);
			// A missing or blank entry leaves the badge unchanged, and a non-numeric count is
			// silently ignored.
			if (StringUtils.isNotBlank(count)) {
				try {
					tabItemHolder.setBadgeCount(Integer.parseInt(count));
				} catch (Exception e) {
				}
			}
		}

	}

	public class OrderTab {
		int status;
		String name;

		public OrderTab(int status, String name) {
			this.status = status;
			this.name = name;
		}

		public int getStatus() {
			return status;
		}

		public String getName() {
			return name;
		}

	}

}
