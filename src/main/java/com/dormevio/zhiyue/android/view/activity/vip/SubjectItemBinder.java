/*
 * Fills each row of the user's subject list from a mixed feed item and wires its three click
 * targets. A row needs both a subject and its article. The row click opens the article, the
 * subject title opens the topic list, and the source label opens the clip. Each listener calls
 * back into this binder and its activity, and openArticle is the shared path that refuses deleted
 * articles.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.ClipInfo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.commen.DefaultViewBinder;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;

/**
 * Binds subject items to their views.
 */
class SubjectItemBinder extends DefaultViewBinder<MixFeedItemBvo>
{
    final OtherProfileSubjectsActivity activity;


    SubjectItemBinder(OtherProfileSubjectsActivity activity) {
        this.activity = activity;
    }


    @Override
    public void bind(View view, MixFeedItemBvo item, ItemAdapterBase.BindInfo bindInfo) {
        // The base binding always runs first, and rows with no subject or no article return right
        // after it with nothing else changed.
        super.bind(view, item, bindInfo);

        TopicListBean bean = item.getSubject();
        if (bean == null)
            return;

        final ArticleBvo article = bean.getArticleBvo();
        if (article == null)
            return;

        view.setOnClickListener(new SubjectArticleClickListener(this, article, bindInfo));

        // The tag must hold the SubjectViewHolder built by SubjectsListAdapter.createHolder, or
        // this cast fails.
        OtherProfileSubjectsActivity.SubjectViewHolder holder = (OtherProfileSubjectsActivity.SubjectViewHolder) view.getTag();

        if (StringUtils.isNotBlank(bean.getTitle())) {
            // A title "News" shows as "# News #", and a blank title hides the label, though its
            // click listener is still set below.
            holder.subjectTitle.setText(String.format("# %1$s #", bean.getTitle()));
            holder.subjectTitle.setVisibility(View.VISIBLE);

        } else {
            holder.subjectTitle.setVisibility(View.GONE);
        }

        holder.subjectTitle.setOnClickListener(new SubjectTopicClickListener(this, bean, bindInfo));

        holder.articleTitle.setText(article.getTitle());
        holder.articleSummary.setText(article.getSummary());
        // Article time is multiplied by 1000, so it is treated as seconds and formatted as
        // milliseconds.
        holder.createTime.setText(DateUtils.formatDateTime(article.getArticleTime() * 1000L));

        if (StringUtils.isNotBlank(article.getImageId()) || (article.getImageIds() != null && article.getImageIds().size() > 0)) {
            holder.picLayout.setVisibility(View.VISIBLE);

            // The single image id wins over the list. With no single id and three list ids, the
            // first list id is shown and the count badge reads 3.
            String picUrl = StringUtils.isNotBlank(article.getImageId()) ? article.getImageId()
                    : (article.getImageIds() != null && article.getImageIds().size() > 0 ? article.getImageIds().get(0) : null);
            ImageLoader.getInstance().displayUrlLarge(picUrl, holder.picsView, ImageLoader.getSquareStyle());

            // The count badge appears only when the list holds two or more images.
            if (article.getImageIds() != null && article.getImageIds().size() > 1) {
                holder.picsCount.setVisibility(View.VISIBLE);
                holder.picsCount.setText(String.valueOf(article.getImageIds().size()));
            } else {
                holder.picsCount.setVisibility(View.GONE);
            }

        } else {
            holder.picLayout.setVisibility(View.GONE);
        }

        ClipInfo clip = item.getClip();
        if (clip != null) {
            String from = String.format("来自 %1$s", clip.getName());
            holder.articleFrom.setText(from);
            holder.articleFrom.setOnClickListener(new SubjectClipClickListener(this, clip));

        } else {
            holder.articleFrom.setText("");
            holder.articleFrom.setClickable(false);
        }
    }


    /**
     * Used by the row listener. A deleted article only shows a toast, and any other article opens
     * through the activity's article opener with the given comment flag.
     */
    final void openArticle(ArticleBvo article, boolean comment) {
        if (article.isDeleted()) {
            ToastUtils.show(activity.getActivity(), "原文已删除，无法查看");
        } else {
            activity.articleOpener.openLinkFull(article.getId(), true, 0, 0, false, comment, 0);
        }
    }


}
