/*
 * Load-more list adapter for grab articles that builds each row's view holder by looking up its
 * child views once. Loading, the footer and item binding stay in the base adapter, which gets them
 * through the constructor. This class adds only the holder lookup, and it keeps the fragment so
 * that holders can be created as the fragment's inner class.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;
import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class GrabListAdapter extends LoadMoreAdapter<Article> {
    GrabListAdapter(GrabFragment host, Activity activity, int layoutResource, LoadMoreListView listView, View footer, ItemAdapterBase.ItemBinder binder, LoadMoreAdapter.ListCallback callback) {
        super(activity,layoutResource,listView,footer,binder,callback);
        this.host = host;
    }
    final GrabFragment host;
    @Override
    public ItemAdapterBase.ItemViewHolder createHolder(View view) {
        // GrabViewHolder is an inner class of GrabFragment, so it needs the host instance to be
        // created.
        GrabFragment.GrabViewHolder holder = this.host.new GrabViewHolder();
        // findViewById returns null for an id the row layout lacks, so that field stays null and
        // any binder that uses it must cope with null.
        holder.imageView = (ImageView) view.findViewById(R.id.img_grad_item);
        holder.doneIcon = (ImageView) view.findViewById(R.id.ico_grab_doing);
        holder.hourText = (TextView) view.findViewById(R.id.hour_grab_item);
        holder.minText = (TextView) view.findViewById(R.id.min_grab_item);
        holder.secText = (TextView) view.findViewById(R.id.sec_grab_item);
        holder.title = (TextView) view.findViewById(R.id.text_grab_title);
        holder.descText = (TextView) view.findViewById(R.id.text_grab_desc);
        holder.subscribeText = (TextView) view.findViewById(R.id.count_grab_item_comment);
        holder.actionButton = (Button) view.findViewById(R.id.btn_grab_item);
        holder.resultButton = (Button) view.findViewById(R.id.btn_jump_article);
        holder.statusText = (TextView) view.findViewById(R.id.grab_status_text);
        holder.statusDetailText = (TextView) view.findViewById(R.id.text_item_grab_status);
        holder.countdownLayout = (LinearLayout) view.findViewById(R.id.lay_time);
        // The divider is kept as a plain View, so it needs no cast.
        holder.divider = view.findViewById(R.id.img_grab_grey);
        return holder;
    }
}
