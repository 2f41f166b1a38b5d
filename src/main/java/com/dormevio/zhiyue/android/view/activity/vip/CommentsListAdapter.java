/*
 * Load-more list adapter for the comments feed of MixFeedItemBvo items. Every constructor argument
 * except the first goes to the base class. The comments activity is kept so that createHolder can
 * build its ViewHolder and fill it with the row's child views, looked up by id.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase.ItemBinder;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase.ItemViewHolder;
import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class CommentsListAdapter extends LoadMoreAdapter<MixFeedItemBvo> {

	/**
	 * Two activity-like arguments arrive: context and the callback named activity go to the base,
	 * while otherProfileCommentsActivity is only stored for holder creation.
	 */
	CommentsListAdapter(OtherProfileCommentsActivity otherProfileCommentsActivity, Activity context,
			int listViewId, LoadMoreListView listView, View emptyListView, ItemBinder defaultItemBinder,
			com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter.ListCallback activity) {
		super(context, listViewId, listView, emptyListView, defaultItemBinder, activity);
		this.activity = otherProfileCommentsActivity;
	}

	final OtherProfileCommentsActivity activity;

	@Override
	public ItemViewHolder createHolder(View v) {
		// ViewHolder is an inner class of the activity, so it has to be created through that
		// activity instance.
		OtherProfileCommentsActivity.ViewHolder holder = activity.new ViewHolder();
		// Each cast assumes the row layout declares that id with that widget type; a different
		// type throws ClassCastException, and an id absent from the row leaves the field null.
		holder.contentText = (TextView) v.findViewById(R.id.tv_ilcaz_content);
		holder.referenceTitle = (TextView) v.findViewById(R.id.tv_lilpq_title);
		holder.clipText = (TextView) v.findViewById(R.id.tv_ilcaz_from);
		holder.timeText = (TextView) v.findViewById(R.id.tv_ilcaz_createTime);
		holder.coverImage = (ImageView) v.findViewById(R.id.iv_lilpq_pic);
		holder.playIcon = (ImageView) v.findViewById(R.id.iv_lilpq_video_mask);
		// referenceLayout is kept as a plain View, so any view type works for that id.
		holder.referenceLayout = v.findViewById(R.id.ll_lilpq);
		holder.referenceContainer = (FrameLayout) v.findViewById(R.id.fl_lilpq_pic);
		return holder;
	}
}
