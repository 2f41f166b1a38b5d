/*
 * A load-more list adapter for AgreeUser rows on HelpArticleUsersActivity. It only creates the row
 * holders; binding is left to the ItemBinder passed in, and paging to the ListCallback.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.AgreeUser;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;
import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class SharedUsersAdapter extends LoadMoreAdapter<AgreeUser> {
    /**
     * Needed to create the holder, which is an inner class of this activity.
     */
    final HelpArticleUsersActivity activity;

    SharedUsersAdapter(HelpArticleUsersActivity activity, Activity context, int layoutId,
                       LoadMoreListView listView, View headerView, ItemAdapterBase.ItemBinder binder,
                       LoadMoreAdapter.ListCallback listener) {
        // All list wiring goes to LoadMoreAdapter unchanged, and only the activity is kept here.
        super(context, layoutId, listView, headerView, binder, listener);
        this.activity = activity;
    }

    @Override
    public ItemAdapterBase.ItemViewHolder createHolder(View view) {
        // activity.new creates the inner-class holder tied to this activity instance.
        HelpArticleUsersActivity.UserItemHolder holder = activity.new UserItemHolder();
        holder.avatarView = (ImageView) view.findViewById(R.id.iv_agreeuser_avatar);
        holder.nameView = (TextView) view.findViewById(R.id.tv_agreeuser_name);
        holder.numberView = (TextView) view.findViewById(R.id.tv_agreeuser_level);
        holder.descView = (TextView) view.findViewById(R.id.tv_agreeuser_desc);
        // The time view is stored as titleView and the level view as numberView.
        // SharedUsersItemBinder reads them under these field names.
        holder.titleView = (TextView) view.findViewById(R.id.tv_agreeuser_time);
        // tagLayout is kept as a plain View, and the binder only toggles its visibility.
        holder.tagLayout = view.findViewById(R.id.ll_ali_talent);
        return holder;
    }
}
