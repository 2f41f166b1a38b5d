/*
 * Click listener for one recommended feed item. It opens the item according to its kind and
 * records an ActionRecords entry with source ARTICLE_RECOMMEND that pairs the current article's
 * item id with the target's id. Article items open through the activity's dataLoader. Ad items are
 * dispatched on template and link type, either to the internal browser or to ArticleOpener.
 * Several cases do nothing beyond the trace calls: other item types, ad templates outside 1 to 5,
 * and link types other than 0 and 1 under templates 1, 2, 3 and 5.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.InternalBrowser;
import com.dormevio.zhiyue.android.view.order.ActionRecords;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RecommendItemClickListener implements View.OnClickListener {
    final ArticleForumActivity activity;
    final MixFeedItemBvo       feedItem;

    RecommendItemClickListener(ArticleForumActivity activity, MixFeedItemBvo feedItem2) {
        this.activity = activity;
        feedItem = feedItem2;
    }

    @Override
    public void onClick(View v) {
        // areaId stays null unless an ad is opened through ArticleOpener and its feed item has an
        // area description.
        String areaId = null;
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Both the type string and a non-null payload are required; an "article" item without an
        // article falls through and does nothing.
        if (StringUtils.equals(feedItem.getType(), "article") && feedItem.getArticle() != null) {
            activity.dataLoader.openLinkWithMode(feedItem.getArticle().getId(), false, 1);
            EventTracker.track(ActionRecords.create(activity.article.getItemId(), feedItem.getArticle().getId(),
                    ActionRecords.Source.ARTICLE_RECOMMEND));
        } else if (StringUtils.equals(feedItem.getType(), "ad") && feedItem.getAd() != null) {
            int linkType = feedItem.getAd().getType();
            String url = feedItem.getAd().getLink();
            ArticleBvo article = feedItem.getAd().getArticle();
            int template = feedItem.getAd().getTemplate();
            // Templates 1, 2, 3 and 5 branch on the ad's link type, while template 4 opens the
            // ad's article whatever its link type.
            if (template == 1 || template == 2 || template == 3 || template == 5) {
                if (linkType == 0) {
                    // With link type 0 the ad's link opens in InternalBrowser under the "url"
                    // extra, and the record carries the ad id but no area id.
                    Intent intent = new Intent(activity.getActivity(), InternalBrowser.class);
                    intent.putExtra("url", url);
                    activity.startActivity(intent);
                    String itemId = activity.article.getItemId();
                    // The numeric ad id is turned into a string by appending it to an empty
                    // builder.
                    StringBuilder append = new StringBuilder().append("");
                    EventTracker.track(ActionRecords.create(itemId, append.append(feedItem.getAd().getAdId()).toString(),
                            ActionRecords.Source.ARTICLE_RECOMMEND));
                } else if (linkType == 1) {
                    if (article == null) {
                        // The exit call comes before the early return so that every enter call
                        // stays paired with an exit, as at the end of the method.
                        NBSEventTraceEngine.onClickEventExit();
                        return;
                    }
                    // ArticleOpener receives the whole feed item together with the ad article's
                    // item id.
                    new ArticleOpener(activity.getActivity(), feedItem).openLink(article.getItemId());
                    if (!(feedItem == null || feedItem.getAreaDesc() == null)) {
                        areaId = feedItem.getAreaDesc().getAreaId();
                    }
                    EventTracker.track(ActionRecords.create(activity.article.getItemId(),
                            "" + feedItem.getAd().getAdId(), ActionRecords.Source.ARTICLE_RECOMMEND, areaId));
                }
            } else if (template == 4) {
                if (article == null) {
                    // Template 4 needs the ad's article too; without one the click ends here with
                    // the trace exit call.
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                // In this branch the area id is read before the article opens. The recorded entry
                // has the same shape as in the link type 1 branch.
                if (!(feedItem == null || feedItem.getAreaDesc() == null)) {
                    areaId = feedItem.getAreaDesc().getAreaId();
                }
                new ArticleOpener(activity.getActivity(), feedItem).openLink(article.getItemId());
                EventTracker.track(ActionRecords.create(activity.article.getItemId(),
                        "" + feedItem.getAd().getAdId(), ActionRecords.Source.ARTICLE_RECOMMEND, areaId));
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
