/*
 * Load-more adapter for the posts list of MixFeedItemBvo rows. The base class gets the context,
 * list view, empty view, binder and callback. The posts activity is kept separately because
 * PostHolder is one of its inner classes, so createHolder builds each holder through it and caches
 * the row's child views for PostItemBinder to fill and toggle.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase.ItemBinder;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase.ItemViewHolder;
import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter.ListCallback;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class PostsListAdapter extends LoadMoreAdapter<MixFeedItemBvo> {

	/**
	 * The last parameter, named activity, is the list callback, not the activity stored below.
	 */
	PostsListAdapter(OtherProfilePostsActivity otherProfilePostsActivity, Activity context, int listViewId,
			LoadMoreListView lv, View emptyView, ItemBinder defaultItemBinder, ListCallback activity) {
		super(context, listViewId, lv, emptyView, defaultItemBinder, activity);
		
		this.activity = otherProfilePostsActivity;
	}

	final OtherProfilePostsActivity activity;

	// The ding state shows in each row, so the rows are bound again.
	final void setDinged(boolean dinged) {
		notifyDataSetChanged();
	}

	@Override
	public ItemViewHolder createHolder(View v) {
		// Each cast expects the row layout to declare that id with that widget type; otherwise it
		// throws ClassCastException, or leaves the field null if the id is missing. The binder
		// reads the four ding views and dingLayout only for its ding controls.
		OtherProfilePostsActivity.PostHolder postHolder = activity.new PostHolder();
		postHolder.picsView = (ImageView) v.findViewById(R.id.iv_ilha_pics);
		postHolder.titleView = (TextView) v.findViewById(R.id.tv_ilha_article_title);
		postHolder.summaryView = (TextView) v.findViewById(R.id.tv_ilha_article_content);
		postHolder.fromView = (TextView) v.findViewById(R.id.tv_ilha_article_from);
		postHolder.picsCountView = (TextView) v.findViewById(R.id.tv_ilha_pics_count);
		postHolder.timeView = (TextView) v.findViewById(R.id.tv_ilha_createTime);
		postHolder.picLayout = (FrameLayout) v.findViewById(R.id.fl_ilha_pic);
		postHolder.parentLayout = (LinearLayout) v.findViewById(R.id.ll_ilha_parent);
		postHolder.dingLayout = (LinearLayout) v.findViewById(R.id.ll_ilha_ding);
		postHolder.memberStatusView = (TextView) v.findViewById(R.id.tv_ilha_member_status);
		postHolder.memberCancelView = (TextView) v.findViewById(R.id.tv_ilha_member_cancel);
		postHolder.memberDingView = (TextView) v.findViewById(R.id.tv_ilha_member_ding);
		postHolder.scoreDingView = (TextView) v.findViewById(R.id.tv_ilha_score_ding);

		return postHolder;
	}
}
