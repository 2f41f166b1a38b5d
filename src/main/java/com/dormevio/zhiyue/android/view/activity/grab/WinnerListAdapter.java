/*
 * Load-more list adapter for grab winners. It hands the page size, list view, loading view, binder
 * and callback to LoadMoreAdapter, and supplies createHolder. createHolder finds each row's child
 * views once and stores them in a WinnerViewHolder, which GrabWinnerBinder later reads back from
 * the row's tag.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;
import com.dormevio.zhiyue.android.view.activity.grab.GrabResultActivity.WinnerViewHolder;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;
import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;

class WinnerListAdapter extends LoadMoreAdapter<GrabWinnerMeta> {
	final GrabResultActivity activity;

	WinnerListAdapter(GrabResultActivity activity, Activity context,
			int pageSize, LoadMoreListView loadMoreListView, View loadingView,
			ItemAdapterBase.ItemBinder itemBinder, LoadMoreAdapter.ListCallback callback) {
		// Java requires super to run first, so activity is still null while the superclass
		// constructor runs; createHolder must not be called from that constructor.
		super(context, pageSize, loadMoreListView, loadingView, itemBinder, callback);

		this.activity = activity;
	}

	/**
	 * 创建列表项的视图持有者
	 */
	@Override
	public ItemAdapterBase.ItemViewHolder createHolder(View rowView) {
		// WinnerViewHolder is an inner class of GrabResultActivity, so it needs an enclosing
		// instance, which activity.new provides.
		WinnerViewHolder holder = activity.new WinnerViewHolder();
		holder.rankText = (TextView) rowView.findViewById(R.id.num);
		holder.avatarImage = (RoundImageView) rowView.findViewById(R.id.user_avatar);
		holder.nameText = (TextView) rowView.findViewById(R.id.name);
		// The like count text and the like icon are separate views, and likeLayout is the
		// container that receives the like click listener.
		holder.likeCountText = (TextView) rowView.findViewById(R.id.btn_like);
		holder.likeIcon = (ImageView) rowView.findViewById(R.id.ico_btn_like);
		holder.likeLayout = (LinearLayout) rowView.findViewById(R.id.lay_btn_like);
		holder.moneyText = (TextView) rowView.findViewById(R.id.money);

		return holder;
	}

}
