/*
 * Reacts to the item type that is resolved for one feed card when it is bound. For an article, it
 * stores the detail on the shared controller and tracks a home-page record whose rank depends on
 * whether the article is pinned. For a user dynamic, it stores the card atom in the controller's
 * pendingAtom. Tabloids get the base behaviour unchanged. DistrictFeedItemClickHandler creates one
 * instance per bind, carrying the feed item, the bind position and the atom.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.DataStatistic;
import com.dormevio.zhiyue.android.model.meta.UserDynamic;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidFeedBvo;
import com.dormevio.zhiyue.android.view.commen.EmptyTypeSwitchHandle;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;
import com.dormevio.zhiyue.android.view.order.ActionRecords;

class DistrictArticleLinkHandler extends EmptyTypeSwitchHandle {
   final DistrictFeedItemClickHandler parent;
   final MixFeedItemBvo feedItem;
   final ItemAdapterBase.BindInfo position;
   final CardMetaAtom atom;

   DistrictArticleLinkHandler(DistrictFeedItemClickHandler parent, MixFeedItemBvo feedItem, ItemAdapterBase.BindInfo position, CardMetaAtom atom) {
      super();
      this.parent = parent;
      this.feedItem = feedItem;
      this.position = position;
      this.atom = atom;
   }

   @Override
   public void articleHandle(VoArticleDetail detail, ClipMeta clipMeta, FeedInfoBvo feedInfoBvo) {
      DataStatistic statistic = ZhiyueApplication.instance.getDataStatistic();
      statistic.setCurrentArticle("article_link");
      this.parent.controller.articleDetail = detail;
      // An empty area id is recorded when the item has no area description.
      String areaId = "";
      if(this.feedItem.getAreaDesc() != null) {
         areaId = this.feedItem.getAreaDesc().getAreaId();
      }

      ActionRecords.ArticleIntent intent = null;
      // Pinned articles are ranked by their list position counted from 1. Other articles subtract
      // the controller's pinCount, so they are ranked among unpinned items only. For example, with
      // pinCount 2 the item at position 4 is recorded as rank 3.
      if(detail.getPin() > 0) {
         intent = ActionRecords.pinnedArticleRecord(ActionRecords.FeedScope.HOME_PAGE.getValue(), detail.getId(), this.position.getPosition() + 1, ActionRecords.detailKind(detail), areaId);
      } else {
         intent = ActionRecords.feedArticleRecord(ActionRecords.FeedScope.HOME_PAGE.getValue(), detail.getId(), this.position.getPosition() + 1 - this.parent.controller.pinCount, ActionRecords.detailKind(detail), areaId);
      }

      EventTracker.track(intent);
   }

   @Override
   public void userDynamic(UserDynamic dynamic) {
      // The base handling runs first, then the card atom is kept in the controller's pendingAtom
      // field.
      super.userDynamic(dynamic);
      this.parent.controller.pendingAtom = this.atom;
   }

   @Override
   public void tabloid(TabloidFeedBvo tabloid) {
      super.tabloid(tabloid);
   }
}
