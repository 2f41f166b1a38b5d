/*
 * Implements every callback of the feed item type-switch interface with an empty body. A subclass
 * can override only the item types it cares about, and any callback it leaves alone does nothing
 * when invoked. An instance passed where a handle is required dispatches with no side effects.
 */
package com.dormevio.zhiyue.android.view.commen;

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
import com.dormevio.zhiyue.android.model.meta.UserDynamic;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidFeedBvo;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;

/**
 * It holds no state, so one instance can serve any number of callers.
 */
public class EmptyTypeSwitchHandle implements MixFeedItemBvo.ITypeSwitchHandle {
    @Override
    public void articleHandle(VoArticleDetail voArticleDetail, ClipMeta clipMeta, FeedInfoBvo feedInfo) {

    }

    /**
     * The comment and agree callbacks also receive the referenced article and clip info; all of
     * these are ignored here.
     */
    @Override
    public void commentHandle(CommentBvo commentBvo, MixFeedItemBvo.RefArticle refArticle, ClipInfo clipInfo, FeedInfoBvo feedInfo) {

    }

    @Override
    public void agreeHandle(MixFeedItemBvo.Agree agree, ClipInfo clipInfo, MixFeedItemBvo.RefArticle refArticle, FeedInfoBvo feedInfo) {

    }

    @Override
    public void agreeCommentHandle(MixFeedItemBvo.Agree agree, ClipInfo clipInfo, CommentBvo commentBvo, MixFeedItemBvo.RefArticle refArticle, FeedInfoBvo feedInfo) {

    }

    @Override
    public void subjectHandle(TopicListBean topicListBean, FeedInfoBvo feedInfo) {

    }

    @Override
    public void subjectArticleHandle(TopicListBean topicListBean, FeedInfoBvo feedInfo) {

    }

    @Override
    public void adHandle(FeedAdMeta feedAdMeta, FeedInfoBvo feedInfo) {

    }

    @Override
    public void headlineHandle(ShowBvo showBvo, LinkBvo linkBvo, FeedInfoBvo feedInfo) {

    }

    @Override
    public void anyHandle(ShowBvo showBvo, LinkBvo linkBvo, FeedInfoBvo feedInfo) {

    }

    @Override
    public void multiUserHandle(MultiUserBvo multiUserBvo, FeedInfoBvo feedInfo) {

    }

    @Override
    public void multiArticleHandle(MultiArticleBvo multiArticleBvo, FeedInfoBvo feedInfo) {

    }

    @Override
    public void multiSubjectHandle(MultiSubjectBvo multiSubjectBvo, FeedInfoBvo feedInfo) {

    }

    /**
     * This one, invalidTypeHandle and newFeedSubject take no arguments and are likewise no-ops.
     */
    @Override
    public void multiPostsHandle() {

    }

    @Override
    public void userDynamic(UserDynamic userDynamic) {

    }

    @Override
    public void tabloid(TabloidFeedBvo bvo) {

    }

    @Override
    public void invalidTypeHandle() {

    }

    @Override
    public void newFeedSubject() {

    }
}
