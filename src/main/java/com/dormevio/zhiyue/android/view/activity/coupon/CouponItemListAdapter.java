/*
 * List adapter for a shop's coupons in which each row can be swiped to show a delete button.
 * getView reuses a row only if it carries a CouponItemHolder tag from createItemView, binds the
 * coupon into that holder, then rebuilds the row's swipe handling. CouponManageItemListener and
 * CouponListTouchListener are handed this adapter so they can reach its list, shop id, progress
 * bar and edit flag. The list is held by reference, so changes made to it appear after
 * notifyDataSetChanged.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.view.widget.SwipeTouchHelper;

import java.util.List;

class CouponItemListAdapter extends BaseAdapter {
	/**
	 * Raw list expected to hold CouponItemMeta; getView casts each element, so any other type
	 * throws ClassCastException.
	 */
	List		items;
	Activity	activity;
	private LayoutInflater	inflater;
	/**
	 * shopId, progressBar and canEdit are not read inside this class; they are kept for the
	 * listeners that receive this adapter.
	 */
	String					shopId;
	ProgressBar				progressBar;
	boolean					canEdit;
	int						detailType;

	/**
	 * Keeps the given list itself, not a copy. CouponDeleteCallback later removes items from this
	 * same list.
	 */
	public void setList(List couponItems) {
		this.items = couponItems;
		notifyDataSetChanged();
	}

	public CouponItemListAdapter(List items, Activity activity, String shopId,
			boolean canEdit, int status, ProgressBar progressBar) {
		this.items = items;
		this.activity = activity;
		this.inflater = activity.getLayoutInflater();
		this.shopId = shopId;
		this.canEdit = canEdit;
		// The constructor's status is stored as detailType and passed on to the detail screen.
		this.detailType = status;
		this.progressBar = progressBar;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are drawn.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// A position past the end returns null instead of throwing.
		if (items == null || items.size() <= position)
			return null;
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the row position, so ids shift when an item is removed from the list.
		return position;
	}

	@Override
	public View getView(int position, View itemView, ViewGroup parent) {
		// Unlike getItem, this expects items to be non-null and the position to be in range.
		CouponItemMeta couponItemMeta = (CouponItemMeta) items.get(position);

		// A view without a tag did not come from createItemView, so a fresh one is inflated.
		if (itemView == null || itemView.getTag() == null)
			itemView = createItemView();

		CouponItemHolder viewHolder = (CouponItemHolder) itemView.getTag();
		viewHolder.bind(couponItemMeta, activity);
		// The swipe handler is rebuilt on every bind, so a reused view acts on its current coupon.
		bindSwipeActions(couponItemMeta, itemView);

		return itemView;
	}

	private View createItemView() {
		View itemView = inflater.inflate(R.layout.coupon_list_item, null);
		itemView.setTag(new CouponItemHolder(itemView));
		return itemView;
	}

	private void bindSwipeActions(CouponItemMeta couponItemMeta, View view) {
		// The delete button width is 75 dp converted to pixels. For example, density 2.0 gives 150
		// px.
		int deleteWidth = (int) (75 * ((ZhiyueApplication) activity
				.getApplication()).getDisplayMetrics().density);
		// The helper gets the width, the delete button, the row's left content and a listener
		// bound to this coupon.
		SwipeTouchHelper touchHandler = new SwipeTouchHelper(deleteWidth,
				view.findViewById(R.id.btn_delete),
				view.findViewById(R.id.msg_item_left),
				new CouponManageItemListener(this, couponItemMeta));
		// The touch listener wraps the helper and is also handed this adapter, replacing any
		// listener set on the reused view.
		view.setOnTouchListener(new CouponListTouchListener(this, touchHandler));
	}

}
