/*
 * Implements the feed type-switch callbacks. Each one binds a feed row by calling the owner
 * helper's bind method for that kind of item. Callbacks that take a payload do nothing when it is
 * null. The ad, article, multi-user, multi-article, multi-subject, universal and subject-article
 * callbacks also log a feed event with code "1" when feed info is present. The options in config
 * can choose a pinned default layout, a divider or options variant, a compact flag, a list mode or
 * a replacement title.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.text.TextUtils;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.FeedAdMeta;
import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.MultiArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.MultiSubjectBvo;
import com.dormevio.zhiyue.android.api.model.meta.MultiUserBvo;
import com.dormevio.zhiyue.android.api.model.meta.ShowBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.meta.UserDynamic;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidFeedBvo;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;

class FeedItemClickHandler extends EmptyTypeSwitchHandle {


    final FeedItemViewHelper owner;
    final FeedItemViewHelper.FeedItemOptions config;
    final View itemView;
    /**
     * The BindInfo is passed unchanged to every owner bind call.
     */
    final ItemAdapterBase.BindInfo listener;
    final MixFeedItemBvo feedItem;

    FeedItemClickHandler(FeedItemViewHelper owner, FeedItemViewHelper.FeedItemOptions config,
                         View itemView, ItemAdapterBase.BindInfo listener, MixFeedItemBvo feedItem) {
        this.owner = owner;
        this.config = config;
        this.itemView = itemView;
        this.listener = listener;
        this.feedItem = feedItem;
    }


    @Override
    public void adHandle(FeedAdMeta feedAd,FeedInfoBvo feedInfo) {
        if (feedAd != null) {
            // Template 2 is drawn as a dynamic subject item only when options exist and
            // showDynamic is set. Every other ad uses the ad layout.
            if (feedAd.getTemplate() == 2 && config != null
                    && config.showDynamic) {
                owner.bindDynamicSubjectItem(itemView, listener, feedItem, true);
            } else {
                owner.bindAdItem(itemView, listener, feedAd,feedInfo, feedItem);
            }

            if(feedInfo!=null){
                // The ad id is logged as a decimal string.
                EventTracker.logFeedEvent(feedInfo.getFeedId(), feedInfo.getPosition(), feedItem.getType(), "" + feedAd.getAdId(), "1");

            }

        }
    }

    @Override
    public void articleHandle(VoArticleDetail item, ClipMeta clip,FeedInfoBvo feedInfo) {
        if (item != null) {
            // Options are checked in order. showPin uses the default item; otherwise a divider
            // chooses bindArticleHolder, and the rest use the options variant with config. With no
            // options, the options variant runs with the default list mode, not compact, and null
            // options.
            if (config != null) {
                if (config.showPin) {
                    owner.bindDefaultItem(itemView, listener, feedItem);
                } else {
                    if (config.isShowDivider()) {
                        owner.bindArticleHolder(itemView, listener, item, clip,feedInfo,
                                config.listMode,
                                config.isCompact(), feedItem);
                    } else {
                        owner.bindArticleHolderOptions(itemView, listener, item, clip,feedInfo,
                                config.listMode,
                                config.isCompact(), feedItem, config);
                    }
                }
            } else {

                owner.bindArticleHolderOptions(itemView, listener, item, clip,feedInfo,
                        ClipNavigator.DEFAULT_LIST_MODE,
                        false, feedItem, null);
            }

            if (feedInfo!=null) {
                EventTracker.logFeedEvent(feedInfo.getFeedId(), feedInfo.getPosition(), feedItem.getType(), item.getId(), "1");
            }
        }
    }

    @Override
    public void multiUserHandle(MultiUserBvo multiUser,FeedInfoBvo feedInfo) {
        if (multiUser != null) {
            owner.bindMultiUserItem(itemView, listener, feedItem);
            if(feedInfo!=null){
                // The logged target is the multi-user ids value as returned by the payload; the
                // multi-article and multi-subject paths below log their ids the same way.
                EventTracker.logFeedEvent(feedInfo.getFeedId(), feedInfo.getPosition(), feedItem.getType(), multiUser.getMultiUserIds(), "1");

            }
        }
    }

    @Override
    public void multiArticleHandle(MultiArticleBvo ma,FeedInfoBvo feedInfo) {
        if (ma != null) {

            owner.bindMultiArticleOptions(itemView, listener, feedItem, config);

            if(feedInfo!=null){
                EventTracker.logFeedEvent(feedInfo.getFeedId(), feedInfo.getPosition(), feedItem.getType(), ma.getMultiArticleIds(), "1");

            }


        }
    }

    @Override
    public void multiSubjectHandle(MultiSubjectBvo multiSubject,FeedInfoBvo feedInfo) {
        if (multiSubject != null) {
            owner.bindSubjectOptions(itemView, listener, feedItem, config);

            if(feedInfo!=null){
                EventTracker.logFeedEvent(feedInfo.getFeedId(), feedInfo.getPosition(), feedItem.getType(), multiSubject.getMultiSubjectIds(), "1");

            }
        }
    }

    @Override
    public void anyHandle(ShowBvo info, LinkBvo link,FeedInfoBvo feedInfo) {

        if (info != null) {

            owner.bindUniversalItem(itemView, listener, feedItem);

            if(feedInfo!=null){
                // Unlike the other callbacks, this logs the link's type and id instead of the feed
                // item type. A missing link logs two empty strings.
                EventTracker.logFeedEvent(feedInfo.getFeedId(), feedInfo.getPosition(), link!=null?link.getType():"", link!=null?link.getId():"", "1");

            }


        }

    }

    @Override
    public void subjectArticleHandle(TopicListBean subjectArticleList,FeedInfoBvo feedInfo) {

        if (subjectArticleList != null) {
            if (config != null) {
                // A non-empty configured title replaces the topic list's own title before binding.
                if(!TextUtils.isEmpty(config.title)){
                    subjectArticleList.setTitle(config.title);
                }
                if (config.showPin) {
                    owner.bindDefaultItem(itemView, listener, feedItem);
                } else {
                    owner.bindMixFeedItem(itemView, listener, feedItem, config);
                }
            } else {
                owner.bindMixFeedItem(itemView, listener, feedItem,
                        null);
            }
            if(feedInfo!=null){
                // The logged target is the list's article id, or an empty string when it has no
                // article.
                EventTracker.logFeedEvent(feedInfo.getFeedId(), feedInfo.getPosition(), feedItem.getType(), subjectArticleList.getArticleBvo()!=null?subjectArticleList.getArticleBvo().getId():"",
                        "1");

            }
        }

    }

    @Override
    public void userDynamic(UserDynamic dynamic) {

        if (dynamic != null) {
            owner.bindUserDynamicItem(itemView, listener, dynamic);
            // After binding, the dynamic item is forwarded to the owner's own type-switch handle
            // when one is set.
            if (owner.typeSwitchHandle != null) {
                owner.typeSwitchHandle.userDynamic(dynamic);
            }
        }
    }

    @Override
    public void tabloid(TabloidFeedBvo feed) {
        if (feed != null) {
            owner.bindTabloidItem(itemView, listener, feed);
        }
    }

    @Override
    public void newFeedSubject() {
        owner.bindMultiArticleItem(itemView, listener, feedItem);
    }

}
