/*
 * Builds the header view of a product comment list, which shows only the hot comments, those whose
 * getHot() is 1. The constructor inflates the header layout. refreshComments then rebuilds the
 * rows from the comment list the header was given, binding each through ProductMessageViewHolder
 * and forwarding its clicks to the listener set with setCommentClickListener. The hot block is
 * hidden when a refresh finds no hot comment.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;

import java.util.List;

/**
 * 评论列表Header。
 */
public class ProductCommentsHeader {

    /**
     * Called by CommentItemClickListener for each row click; it has no default value.
     */
    OnCommentClickListener commentClickListener;

    /**
     * 热门评论View
     */
    LinearLayout usefulMessageLayout;
    TextView usefulMessageText;

    /**
     * The list object passed to the constructor is read again on each refresh, so callers update
     * the header by changing that list and then calling refreshComments.
     */
    List<ArticleComment> comments;
    LayoutInflater inflater;
    ZhiyueModel zhiyueModel;
    ViewGroup headerView;
    Context context;
    TrackingImageLoader imageFetcher;

    public ProductCommentsHeader(Context context, List<ArticleComment> comments, ZhiyueModel zhiyueModel, TrackingImageLoader imageFetcher) {
        this.context = context;
        this.comments = comments;
        this.zhiyueModel = zhiyueModel;
        this.imageFetcher = imageFetcher;
        //init views
        inflater = LayoutInflater.from(context);
        // Inflated without a parent; callers place it themselves through getHeaderView.
        headerView = (ViewGroup) inflater.inflate(R.layout.product_message_headerview, null);
        usefulMessageText = (TextView) headerView.findViewById(R.id.tv_product_useful_message);
        usefulMessageLayout = (LinearLayout) headerView.findViewById(R.id.root_product_useful_message);
    }

    public void hideUsefulMessage() {
        usefulMessageText.setVisibility(View.GONE);
        usefulMessageLayout.setVisibility(View.GONE);
    }

    public void showUsefulMessage() {
        usefulMessageText.setVisibility(View.VISIBLE);
        usefulMessageLayout.setVisibility(View.VISIBLE);
    }

    /**
     * A null or empty list returns without touching the views, leaving the rows and visibility
     * from the last refresh.
     */
    public void refreshComments() {

        // 更新ListView Header
        if (comments != null && comments.size() > 0) {
            showUsefulMessage();
            // The old rows go through BitmapRecycler and are then removed, so each refresh starts
            // from an empty layout.
            BitmapRecycler.recycleViews(usefulMessageLayout);
            usefulMessageLayout.removeAllViews();
            for (ArticleComment info : comments) {
                if (info.getHot() == 1) {
                    View convertView = inflater.inflate(R.layout.product_message_list_item, null);
                    ProductMessageViewHolder holder = new ProductMessageViewHolder(context, convertView, zhiyueModel);
                    holder.bind(info);
                    holder.setLineVisible(true);
                    convertView.setOnClickListener(new CommentItemClickListener(this, info));
                    usefulMessageLayout.addView(convertView);
                }
            }
            // The block was shown up front, so it is hidden again when no comment in the list was
            // hot.
            if (usefulMessageLayout.getChildCount() == 0)
                hideUsefulMessage();
        }

    }

    public interface OnCommentClickListener {
        void onCommentClick(View v, ArticleComment comment);
    }

    public void setCommentClickListener(OnCommentClickListener commentClickListener) {
        this.commentClickListener = commentClickListener;
    }

    public ViewGroup getHeaderView() {
        return headerView;
    }

}
