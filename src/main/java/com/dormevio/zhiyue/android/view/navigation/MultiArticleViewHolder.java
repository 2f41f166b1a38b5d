/*
 * View holder for a feed card that lists several articles under one title. bindMultiArticle clears
 * the card's container and inflates one row per article. Each row shows the article title, a
 * comment count with an icon, an optional thumbnail with an image-count badge, and a divider. Rows
 * whose article has a non-blank id get an ArticleClickListener, which uses this holder's context
 * to open the article.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.MultiArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.FeedItemViewHelper;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;

public class MultiArticleViewHolder extends ItemAdapterBase.ItemViewHolder {
    public TextView titleView;
    public LinearLayout container;
    Context context;

    /**
     * Leaves all fields null, so bindMultiArticle must not be called on a holder built this way.
     */
    public MultiArticleViewHolder() {
        super();
    }

    /**
     * The passed ViewGroup must contain the title and container views by these ids; the context is
     * kept for inflating rows and for opening articles.
     */
    public MultiArticleViewHolder(ViewGroup vh, Context context) {
        this.context = context;
        this.titleView = (TextView) vh.findViewById(R.id.tv_clt_title);
        this.container = (LinearLayout) vh.findViewById(R.id.ll_fima_user_container);
    }


    /**
     * Does nothing when the feed item or its multi-article part is null.
     */
    public void bindMultiArticle(final MixFeedItemBvo feedItem, final FeedItemViewHelper.FeedItemOptions option) {
        if (feedItem != null && feedItem.getMultiArticle() != null) {
            MultiArticleBvo multiArticleBvo = feedItem.getMultiArticle();


            titleView.setText(multiArticleBvo.getTitle());
            // The article count, taken before the loop, is used to find the last row. For example,
            // with 3 articles the row at index 2 has its divider hidden.
            int size = multiArticleBvo.getArticles().size();
            // Clearing first prevents rows from an earlier bind from piling up in the same
            // container.
            container.removeAllViews();

            int index = 0;
            for (final VoArticleDetail articleDetail : multiArticleBvo.getArticles()) {
                // Each row is inflated with no parent; the row is attached only after it is fully
                // set up.
                View itemView = View.inflate(context, R.layout.feed_item_multi_article_item, null);
                TextView titleView = (TextView) itemView.findViewById(R.id.tv_fimai_title);
                titleView.setText(articleDetail.getTitle());
                TextView commentView = (TextView) itemView.findViewById(R.id.tv_fimai_content);
                commentView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_recommend_article_comment, 0, 0, 0);
                commentView.setCompoundDrawablePadding(20);
                // Without stats, the comment text keeps whatever the layout defines.
                if (articleDetail.getStat() != null) {
                    commentView.setText(String.valueOf(articleDetail.getStat().getComments()));
                }
                FrameLayout frameLayout = (FrameLayout) itemView.findViewById(R.id.fl_fimai_image);
                ImageView roundedImageView = (ImageView) itemView.findViewById(R.id.riv_fimai_image);
                // The image frame is shown when there is either a non-empty image id list or a
                // non-blank single image id.
                if ((articleDetail.getImageIds() != null && articleDetail.getImageIds().size() > 0) || StringUtils.isNotBlank(articleDetail.getImageId())) {
                    frameLayout.setVisibility(View.VISIBLE);

                    // The single image id takes precedence; the first list entry is used only when
                    // it is blank.
                    if (StringUtils.isNotBlank(articleDetail.getImageId())) {
                        ImageLoader.getInstance().displayUrlAvatar(articleDetail.getImageId(), roundedImageView,
                                ImageLoader.getSquareStyle());
                    } else {
                        ImageLoader.getInstance().displayUrlAvatar(articleDetail.getImageIds().get(0), roundedImageView,
                                ImageLoader.getSquareStyle());
                    }

                    // The badge counts only the list. For example, three list ids show "3" with
                    // the badge visible, while a single id with a null list gives 0 and the badge
                    // hidden.
                    int count = articleDetail.getImageIds() == null ? 0 : articleDetail.getImageIds().size();
                    TextView imageCountView = (TextView) itemView.findViewById(R.id.tv_fimai_images_count);
                    imageCountView.setText(String.valueOf(count));
                    if (count > 1) {
                        itemView.findViewById(R.id.ll_fimai_image_count).setVisibility(View.VISIBLE);
                    } else {
                        itemView.findViewById(R.id.ll_fimai_image_count).setVisibility(View.GONE);
                    }


                } else {
                    frameLayout.setVisibility(View.GONE);
                }
                // Rows whose article has a blank id get no click listener and cannot be tapped.
                if (StringUtils.isNotBlank(articleDetail.getId())) {
                    itemView.setOnClickListener(new ArticleClickListener(this, feedItem, option, articleDetail));
                }
                // Only the last row hides its divider line.
                if ((size - 1) == index) {
                    itemView.findViewById(R.id.v_fimai_line).setVisibility(View.GONE);
                }

                index++;
                container.addView(itemView);
            }


        }
    }


}
