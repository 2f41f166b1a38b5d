/*
 * Load-more list adapter for the agree-user screen. It passes its setup straight to
 * LoadMoreAdapter and supplies the row holder. createHolder looks up each row's avatar, name,
 * level, description, time and talent views once. AgreeUserAdapter.bind can then fill them through
 * the view's tag.
 */
package com.dormevio.zhiyue.android.view.activity.article.likeview;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;
import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class AgreeUserListAdapter extends LoadMoreAdapter {
    final ArticleAgreeUsersActivity activity;

    AgreeUserListAdapter(ArticleAgreeUsersActivity activity, Activity context, int resource,
            LoadMoreListView loadMoreListView, View noDataView, ItemAdapterBase.ItemBinder defaultItemAdapter,
            LoadMoreAdapter.ListCallback listener) {
        super(context, resource, loadMoreListView, noDataView, defaultItemAdapter, listener);
        this.activity = activity;
    }

    @Override
    public ItemAdapterBase.ItemViewHolder createHolder(View view) {
        // UserViewHolder is an inner class of the activity, so it must be created through an
        // activity instance.
        ArticleAgreeUsersActivity.UserViewHolder holder = activity.new UserViewHolder();
        holder.avatarView = (ImageView) view.findViewById(R.id.iv_agreeuser_avatar);
        holder.nameView = (TextView) view.findViewById(R.id.tv_agreeuser_name);
        holder.levelView = (TextView) view.findViewById(R.id.tv_agreeuser_level);
        holder.descView = (TextView) view.findViewById(R.id.tv_agreeuser_desc);
        holder.timeView = (TextView) view.findViewById(R.id.tv_agreeuser_time);
        holder.talentView = view.findViewById(R.id.ll_ali_talent);
        return holder;
    }

}
