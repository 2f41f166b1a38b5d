/*
 * Adapts a load-more list of review rows. The constructor only forwards its arguments to
 * LoadMoreAdapter. createHolder finds each view of a row once, including a horizontal scroll view
 * and five picture slots, and keeps them in a ReviewViewHolder for the item binder to fill on
 * later binds.
 */
package com.dormevio.zhiyue.android.feed;

import android.app.Activity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase.ItemBinder;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase.ItemViewHolder;
import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter.ListCallback;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;

/**
 * ReviewMeta is the class's own type parameter for the item type, not an imported model class.
 */
public class ReviewListAdapter<ReviewMeta> extends LoadMoreAdapter<ReviewMeta> {

    public ReviewListAdapter(Activity context, int itemLayoutId, LoadMoreListView loadMoreListView, View imgWarn,
            ItemBinder itemBinder, ListCallback listCallback) {
        super(context, itemLayoutId, loadMoreListView, imgWarn, itemBinder, listCallback);
    }

    /**
     * Has exactly five picture slots, image1 to image5, matching the five ids looked up in
     * createHolder; any field whose id is absent from the layout stays null.
     */
    public class ReviewViewHolder extends ItemViewHolder {
        public RoundImageView portrait;
        public TextView tvName;
        public TextView userLevel;
        public TextView time;
        public TextView like;
        public TextView reply;

        public TextView evaluation;
        public HorizontalScrollView scrollView;

        public RoundImageView image1;
        public RoundImageView image2;
        public RoundImageView image3;
        public RoundImageView image4;
        public RoundImageView image5;

    }

    @Override
    public ItemViewHolder createHolder(View view) {
        ReviewViewHolder holder = new ReviewViewHolder();
        holder.portrait = (RoundImageView) view.findViewById(R.id.riv_ise_portrait);
        holder.tvName = (TextView) view.findViewById(R.id.tv_ise_name);
        holder.userLevel = (TextView) view.findViewById(R.id.tv_ise_user_level);
        holder.time = (TextView) view.findViewById(R.id.tv_ise_time);

        holder.evaluation = (TextView) view.findViewById(R.id.tv_ise_evaluation);
        holder.like = (TextView) view.findViewById(R.id.tv_ise_like);
        holder.reply = (TextView) view.findViewById(R.id.tv_ise_reply);

        // Cast to HorizontalScrollView, so the view under this id must be one, or the cast fails
        // when the holder is built.
        holder.scrollView = (HorizontalScrollView) view.findViewById(R.id.hsv_ise);

        holder.image1 = (RoundImageView) view.findViewById(R.id.riv_ise_1);
        holder.image2 = (RoundImageView) view.findViewById(R.id.riv_ise_2);
        holder.image3 = (RoundImageView) view.findViewById(R.id.riv_ise_3);
        holder.image4 = (RoundImageView) view.findViewById(R.id.riv_ise_4);
        holder.image5 = (RoundImageView) view.findViewById(R.id.riv_ise_5);
        
        
        return holder;
    }

}
