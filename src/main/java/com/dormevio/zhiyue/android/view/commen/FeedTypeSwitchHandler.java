/*
 * Acts as the callback that MixFeedItemBvo calls with one method per item kind, and turns each
 * kind into the FeedItemViewHelper bind call that fits it. One handler is made per bind and holds
 * the helper, the options, the row view, its BindInfo and the item, so each method only chooses
 * which helper method gets them. Several kinds share a binder: comment and both agree kinds use
 * the default item, both subject kinds use the subject binder, and headline and any use the
 * universal one.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ClipInfo;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.api.model.meta.FeedAdMeta;
import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.MultiArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.MultiSubjectBvo;
import com.dormevio.zhiyue.android.api.model.meta.MultiUserBvo;
import com.dormevio.zhiyue.android.api.model.meta.ShowBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.feed.MixFeedArticleHolder;
import com.dormevio.zhiyue.android.model.meta.UserDynamic;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidFeedBvo;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.activity.main.sub.SecondHandViewHolder;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase.BindInfo;

/**
 * Binds one feed item into the view that its layout gave, by the item's type.
 */
class FeedTypeSwitchHandler implements MixFeedItemBvo.ITypeSwitchHandle {
    /**
     * helper supplies the activity, the model and every bind method used below.
     */
    final FeedItemViewHelper helper;
    /**
     * May be null; showDate guards against that, while the binders that take options receive it as
     * it is.
     */
    final FeedItemViewHelper.FeedItemOptions options;
    /**
     * The row view, whose tag says which holder its layout built.
     */
    final View view;
    final BindInfo info;
    final MixFeedItemBvo item;

    FeedTypeSwitchHandler(FeedItemViewHelper helper, FeedItemViewHelper.FeedItemOptions options, View view,
            BindInfo info, MixFeedItemBvo item) {
        this.helper = helper;
        this.options = options;
        this.view = view;
        this.info = info;
        this.item = item;
    }

    private boolean showDate() {
        // Dates are shown only when options exist and ask for the dynamic look.
        return options != null && options.showDynamic;
    }

    @Override
    public void articleHandle(VoArticleDetail article, ClipMeta clipMeta, FeedInfoBvo feedInfo) {
        // The holder in the tag picks the binder. A mix-feed holder fills itself from the whole
        // item and the current user, a second-hand holder gets the plain article binder without
        // options, and any other row gets the options version.
        if (view.getTag() instanceof MixFeedArticleHolder) {
            ((MixFeedArticleHolder) view.getTag()).setData(helper.activity, item, helper.zhiyueModel.getUser());
        } else if (view.getTag() instanceof SecondHandViewHolder) {
            helper.bindArticleHolder(view, info, article, clipMeta, feedInfo, 0, showDate(), item);
        } else {
            helper.bindArticleHolderOptions(view, info, article, clipMeta, feedInfo, 0, showDate(), item, options);
        }
    }

    @Override
    public void commentHandle(CommentBvo comment, MixFeedItemBvo.RefArticle refArticle, ClipInfo clip, FeedInfoBvo feedInfo) {
        // The comment and its parts are not read; the default binder works from the whole item.
        helper.bindDefaultItem(view, info, item);
    }

    @Override
    public void agreeHandle(MixFeedItemBvo.Agree agree, ClipInfo clip, MixFeedItemBvo.RefArticle refArticle, FeedInfoBvo feedInfo) {
        helper.bindDefaultItem(view, info, item);
    }

    @Override
    public void agreeCommentHandle(MixFeedItemBvo.Agree agree, ClipInfo clip, CommentBvo comment, MixFeedItemBvo.RefArticle refArticle, FeedInfoBvo feedInfo) {
        helper.bindDefaultItem(view, info, item);
    }

    @Override
    public void subjectHandle(TopicListBean subject, FeedInfoBvo feedInfo) {
        helper.bindSubjectOptions(view, info, item, options);
    }

    @Override
    public void newFeedSubject() {
        // Bound with the multi-article binder, without options.
        helper.bindMultiArticleItem(view, info, item);
    }

    @Override
    public void subjectArticleHandle(TopicListBean subject, FeedInfoBvo feedInfo) {
        helper.bindSubjectOptions(view, info, item, options);
    }

    @Override
    public void adHandle(FeedAdMeta ad, FeedInfoBvo feedInfo) {
        // The ad and feed info go to the helper alongside the whole item.
        helper.bindAdItem(view, info, ad, feedInfo, item);
    }

    @Override
    public void headlineHandle(ShowBvo show, LinkBvo link, FeedInfoBvo feedInfo) {
        helper.bindUniversalItem(view, info, item);
    }

    @Override
    public void anyHandle(ShowBvo show, LinkBvo link, FeedInfoBvo feedInfo) {
        helper.bindUniversalItem(view, info, item);
    }

    @Override
    public void multiUserHandle(MultiUserBvo multiUser, FeedInfoBvo feedInfo) {
        helper.bindMultiUserItem(view, info, item);
    }

    @Override
    public void multiArticleHandle(MultiArticleBvo multiArticle, FeedInfoBvo feedInfo) {
        helper.bindMultiArticleOptions(view, info, item, options);
    }

    @Override
    public void multiSubjectHandle(MultiSubjectBvo multiSubject, FeedInfoBvo feedInfo) {
        // The subject list uses the same date flag as articles.
        helper.bindDynamicSubjectItem(view, info, item, showDate());
    }

    @Override
    public void userDynamic(UserDynamic userDynamic) {
        // Only the dynamic is passed, not the whole item.
        helper.bindUserDynamicItem(view, info, userDynamic);
    }

    @Override
    public void invalidTypeHandle() {
    }

    @Override
    public void multiPostsHandle() {
        // Posts go to the mix-feed binder together with the options.
        helper.bindMixFeedItem(view, info, item, options);
    }

    @Override
    public void tabloid(TabloidFeedBvo tabloid) {
        helper.bindTabloidItem(view, info, tabloid);
    }
}
