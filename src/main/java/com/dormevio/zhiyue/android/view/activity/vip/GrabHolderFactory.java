/*
 * A list adapter for Article rows on the grab screen with one override, which builds a row's view
 * holder. Data, paging, binding through the supplied item binder and load-more callbacks stay with
 * the LoadMoreAdapter superclass, which gets the constructor arguments unchanged.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;
import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class GrabHolderFactory extends LoadMoreAdapter<Article> {
    final MyGrabFragment fragment;

    GrabHolderFactory(MyGrabFragment myGrabFragment, Activity activity, int layout, LoadMoreListView loadMoreListView, View view, ItemAdapterBase.ItemBinder itemBinder, LoadMoreAdapter.ListCallback listCallback) {
        super(activity, layout, loadMoreListView, view, itemBinder, listCallback);
        this.fragment = myGrabFragment;
    }

    @Override
    public ItemAdapterBase.ItemViewHolder createHolder(View view) {
        // GrabViewHolder is an inner class of the fragment, so it has to be created through the
        // fragment instance with the qualified new syntax.
        MyGrabFragment.GrabViewHolder grabViewHolder = this.fragment.new GrabViewHolder();
        // Each widget is looked up once per inflated row so that binding can reuse the cached
        // references. A layout without one of these ids leaves that field null, because
        // findViewById returns null for an id it cannot find.
        grabViewHolder.imageView = (ImageView) view.findViewById(R.id.image_grab);
        grabViewHolder.titleView = (TextView) view.findViewById(R.id.text_grab_title);
        grabViewHolder.statusIcon = (ImageView) view.findViewById(R.id.image_grab_status);
        grabViewHolder.container = (ViewGroup) view.findViewById(R.id.lay_btn);
        grabViewHolder.leftButton = (Button) view.findViewById(R.id.btn_left);
        grabViewHolder.rightButton = (Button) view.findViewById(R.id.btn_right);
        grabViewHolder.timeView = (TextView) view.findViewById(R.id.text_up_line);
        grabViewHolder.winView = (TextView) view.findViewById(R.id.text_grab_win_status);
        grabViewHolder.hourText = (TextView) view.findViewById(R.id.hour_grab_item);
        grabViewHolder.minText = (TextView) view.findViewById(R.id.min_grab_item);
        grabViewHolder.secText = (TextView) view.findViewById(R.id.sec_grab_item);
        return grabViewHolder;
    }
}
