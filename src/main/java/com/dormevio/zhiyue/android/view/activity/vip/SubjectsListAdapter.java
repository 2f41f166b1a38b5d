/*
 * Adapts the user's subject feed items to a load-more list and builds the view holder for each
 * row. Layout, list view, load-more view, binder and load callback go to the load-more base class,
 * and the subjects activity is kept only to create holders. The binder reads the holder from each
 * view's tag, so the ids looked up here decide which views it fills.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;
import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

/**
 * List adapter for subjects.
 */
class SubjectsListAdapter extends LoadMoreAdapter<MixFeedItemBvo>
{
    final OtherProfileSubjectsActivity activity;


    SubjectsListAdapter(OtherProfileSubjectsActivity activity, Activity context, int itemResId, LoadMoreListView listView, View loadMoreView, ItemAdapterBase.ItemBinder itemBinder, ListCallback loadMoreCallback) {
        super(context, itemResId, listView, loadMoreView, itemBinder, loadMoreCallback);
        this.activity = activity;
    }


    @Override
    public ItemAdapterBase.ItemViewHolder createHolder(View view) {
        // SubjectViewHolder is an inner class of the activity, so it must be created through an
        // activity instance.
        OtherProfileSubjectsActivity.SubjectViewHolder holder = activity.new SubjectViewHolder();
        holder.picsView = (ImageView) view.findViewById(R.id.iv_ilha_pics);
        holder.articleTitle = (TextView) view.findViewById(R.id.tv_ilha_article_title);
        holder.articleSummary = (TextView) view.findViewById(R.id.tv_ilha_article_content);
        holder.articleFrom = (TextView) view.findViewById(R.id.tv_ilha_article_from);
        holder.picsCount = (TextView) view.findViewById(R.id.tv_ilha_pics_count);
        holder.createTime = (TextView) view.findViewById(R.id.tv_ilha_createTime);
        holder.picLayout = (FrameLayout) view.findViewById(R.id.fl_ilha_pic);
        holder.subjectTitle = (TextView) view.findViewById(R.id.tv_ilt_subject_title);
        return holder;
    }


}
