/*
 * Removes a feed item the user dismissed from the district list, then reports the dismissal to the
 * model. The list is rebuilt without the item before the model call, so the view updates first.
 * The call's result goes to a FeedKillResultCallback.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.view.commen.FeedItemViewHelper;

import java.util.ArrayList;
import java.util.List;

class DistrictFeedKillListener implements FeedItemViewHelper.FeedItemHandler {
   final DistrictMenuWithFeedController controller;

   DistrictFeedKillListener(DistrictMenuWithFeedController controller) {
      this.controller = controller;
   }

   @Override
   public void handleFeedItem(MixFeedItemBvo item) {
      List datas = this.controller.feedList.getData();
      ArrayList newDatas = new ArrayList<>();
      if(datas != null && datas.size() > 0) {
         for(CardMetaAtom newData : (List<CardMetaAtom>)datas) {
            // Items are compared by reference, so only this exact object is dropped and an equal
            // copy would stay.
            if(newData.getMixFeedItemBvo() != item) {
               newDatas.add(newData);
            }
         }
      }

      // If the current list is null or empty, an empty list is set.
      this.controller.feedList.setData(newDatas);
      ZhiyueApplication.getInstance().getModel().userkillNewFeed(this, item.getDynamic().getKid(), new FeedKillResultCallback(this));
   }
}
