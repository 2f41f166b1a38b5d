/*
 * Reacts to an article being opened from a card list by setting the statistics context and
 * tracking a feed event. When the card has clip metadata, it first tags the list source on the
 * application's data statistics. It then works out the item's position relative to the header
 * rows. Finally, when the card holds a mixed-feed article, it passes the article id, feed source,
 * pin flag, header count, derived position, detail kind and area id to the navigator's feed task
 * and hands that to the event tracker. All of this data comes from the card atom and host captured
 * at construction.
 */
package com.dormevio.zhiyue.android.view.activity.card;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.view.order.ActionRecords;
import com.dormevio.zhiyue.android.view.commen.EmptyTypeSwitchHandle;

class ArticleHandleListener extends EmptyTypeSwitchHandle {

    final ArticleBindingHost adapter;
    final CardMetaAtom cardAtom;
    final int listType;
    final int position;

    ArticleHandleListener(ArticleBindingHost adapter, CardMetaAtom cardAtom,
                          int listType, int position) {
        super();
        this.adapter = adapter;
        this.cardAtom = cardAtom;
        this.listType = listType;
        this.position = position;
    }

    @Override
    public void articleHandle(VoArticleDetail article, ClipMeta clipMeta,
                              FeedInfoBvo behavior) {
        if (cardAtom.getClip() != null && cardAtom.getClip().getMeta() != null) {
            // List type 2 is tagged article_top and list type 0 is tagged cl_list; any other type
            // leaves the current statistics source as it was.
            if (listType == 2) {
                ZhiyueApplication.instance.getDataStatistic()
                        .setCurrentCl("article_top",
                                cardAtom.getClip().getMeta().getItemId());
            } else if (listType == 0) {
                ZhiyueApplication.instance.getDataStatistic()
                        .setCurrentCl("cl_list",
                                cardAtom.getClip().getMeta().getItemId());
            }
        }
        // afPos stays 0 when the host reports no headers; otherwise it is position minus 2, so
        // position 5 gives 3.
        int afPos = 0;
        if (adapter.hasHeaders()) {
            afPos = position - 2;
        }
        // With both headers and footers, positions past the header count step back one more: with
        // headerCount 2, footerCount 1 and position 5, afPos goes from 3 to 2.
        if (adapter.headerCount > 0 && adapter.footerCount > 0 && position >= adapter.headerCount + 1) {
            afPos--;
        }
        if (cardAtom.getMixFeedItemBvo() != null
                && cardAtom.getMixFeedItemBvo().getArticle() != null) {
            VoArticleDetail article2 = cardAtom.getMixFeedItemBvo()
                    .getArticle();
            // When the feed item has no area description, the area id stays an empty string.
            String areaId = "";
            if (cardAtom.getMixFeedItemBvo().getAreaDesc() != null) {
                areaId = cardAtom.getMixFeedItemBvo().getAreaDesc()
                        .getAreaId();
            }
            // A pin value above zero marks the article as pinned in the tracked event.
            EventTracker.track(adapter.navigator.createFeedTask(article2.getId(), adapter.feedSource,
                    article2.getPin() > 0 ? true : false, adapter.headerCount, afPos,
                    ActionRecords.detailKind(article2), areaId));
        }
    }

}
