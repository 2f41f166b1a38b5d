/*
 * Binds each district feed card to its row view. For cards that carry a mixed feed item, it tags
 * the item as coming from the feed with its list position. It creates the controller's shared item
 * options on first use. It then hands rendering to a FeedItemViewHelper, which reports item-type
 * events to a DistrictArticleLinkHandler and uses the click handler given here.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.view.commen.DefaultViewBinder;
import com.dormevio.zhiyue.android.view.commen.FeedItemViewHelper;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;

class DistrictFeedItemClickHandler extends DefaultViewBinder<CardMetaAtom> {
   final DistrictMenuWithFeedController controller;
   final FeedItemViewHelper.FeedItemHandler clickHandler;

   DistrictFeedItemClickHandler(DistrictMenuWithFeedController controller, FeedItemViewHelper.FeedItemHandler clickHandler) {
      super();
      this.controller = controller;
      this.clickHandler = clickHandler;
   }

   @Override
   public void bind(View view, CardMetaAtom data, ItemAdapterBase.BindInfo info) {
      // Cards without a mixed feed item are left unbound.
      if(data instanceof CardMetaAtom) {
         MixFeedItemBvo mixFeedItemBvo = data.getMixFeedItemBvo();
         if(mixFeedItemBvo != null) {
            mixFeedItemBvo.setFrom("feed");
            // A null bind info records position 0.
            mixFeedItemBvo.setPostion(info == null?0:info.getPosition());
            // The options are created on the first bind with clips shown, and later binds reuse
            // the same object.
            if(this.controller.pageLoader == null) {
               this.controller.pageLoader = new FeedItemViewHelper.FeedItemOptions();
               this.controller.pageLoader.setShowClip(true);
            }

            (new FeedItemViewHelper(this.controller.activity, new DistrictArticleLinkHandler(this, mixFeedItemBvo, info, data), null, this.clickHandler)).bindItem(view, mixFeedItemBvo, info, this.controller.pageLoader);
         }
      }

   }
}
