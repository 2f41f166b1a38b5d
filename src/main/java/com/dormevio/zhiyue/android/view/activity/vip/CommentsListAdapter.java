package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase.ItemBinder;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase.ItemViewHolder;
import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

/**
 * List adapter for the comments screen; its only own work is building a view holder from a row
 * layout.
 */
class CommentsListAdapter extends LoadMoreAdapter<VoArticleDetail> {

	/**
	 * Two owners arrive here: the screen kept for building holders, and a separate ListCallback
	 * handed to the base adapter for refresh and load-more.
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
		// CommentHolder is an inner class of the activity, so it has to be created through that
		// activity instance.
		OtherProfileCommentsActivity.CommentHolder commentHolder = activity.new CommentHolder();
		// Each field is bound by its resource id; an id that is not in the row layout leaves that
		// field null.
		commentHolder.contentView = (TextView) v.findViewById(R.id.tv_ilcaz_content);
		commentHolder.titleView = (TextView) v.findViewById(R.id.tv_lilpq_title);
		commentHolder.fromView = (TextView) v.findViewById(R.id.tv_ilcaz_from);
		commentHolder.timeView = (TextView) v.findViewById(R.id.tv_ilcaz_createTime);
		commentHolder.picView = (ImageView) v.findViewById(R.id.iv_lilpq_pic);
		commentHolder.videoMaskView = (ImageView) v.findViewById(R.id.iv_lilpq_video_mask);
		commentHolder.parentLayout = (LinearLayout) v.findViewById(R.id.ll_lilpq);
		commentHolder.picLayout = (FrameLayout) v.findViewById(R.id.fl_lilpq_pic);
		return commentHolder;
	}
}
