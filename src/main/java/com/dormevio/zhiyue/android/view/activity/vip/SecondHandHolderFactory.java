/*
 * A list adapter for the user's second-hand posts. Its one override builds the row's view holder
 * by finding each widget once in the inflated row. Loading, paging and binding are left to
 * LoadMoreAdapter, using the binder and callback passed to the constructor.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;
import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class SecondHandHolderFactory extends LoadMoreAdapter<ArticleBvo> {
    final MySecondHandFragment fragment;

    /**
     * All arguments go unchanged to the superclass; only the fragment is kept, for creating
     * holders.
     */
    SecondHandHolderFactory(MySecondHandFragment mySecondHandFragment, Activity activity, int layout, LoadMoreListView loadMoreListView, View view, ItemAdapterBase.ItemBinder itemBinder, LoadMoreAdapter.ListCallback listCallback) {
        super(activity, layout, loadMoreListView, view, itemBinder, listCallback);
        this.fragment = mySecondHandFragment;
    }

    @Override
    public ItemAdapterBase.ItemViewHolder createHolder(View view) {
        // SecondHandViewHolder is an inner class of the fragment, so it is created through the
        // fragment instance.
        MySecondHandFragment.SecondHandViewHolder secondHandViewHolder = this.fragment.new SecondHandViewHolder();
        secondHandViewHolder.titleText = (TextView) view.findViewById(R.id.tv_mshi_title);
        // The binder uses the fields ending in 1 together with layout1 for sell posts, and the
        // fields ending in 2 together with layout2 for other trade types.
        secondHandViewHolder.priceText1 = (TextView) view.findViewById(R.id.tv_mshi_price_1);
        secondHandViewHolder.statusText1 = (TextView) view.findViewById(R.id.tv_mshi_status_1);
        secondHandViewHolder.imageCountText = (TextView) view.findViewById(R.id.tv_mshi_image_count);
        secondHandViewHolder.priceText2 = (TextView) view.findViewById(R.id.tv_mshi_price_2);
        secondHandViewHolder.statusText2 = (TextView) view.findViewById(R.id.tv_mshi_status_2);
        secondHandViewHolder.dateText = (TextView) view.findViewById(R.id.tv_mshi_date);
        // The image frame, image and image-count layout are only used for sell posts.
        secondHandViewHolder.imageFrame = (FrameLayout) view.findViewById(R.id.fl_mshi_image);
        secondHandViewHolder.image = (ImageView) view.findViewById(R.id.iv_mshi_image);
        secondHandViewHolder.imageCountLayout = (LinearLayout) view.findViewById(R.id.ll_mshi_image_count);
        secondHandViewHolder.layout1 = (RelativeLayout) view.findViewById(R.id.rl_mshi_1);
        secondHandViewHolder.layout2 = (RelativeLayout) view.findViewById(R.id.rl_mshi_2);
        // The binder hides the status button for closed trades and attaches a listener to it for
        // open ones.
        secondHandViewHolder.statusButton = (Button) view.findViewById(R.id.btn_mshi_status);
        return secondHandViewHolder;
    }
}
