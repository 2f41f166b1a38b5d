/*
 * Load-more list adapter for the district feed. It picks each row's layout from the card's mixed
 * feed item through FeedItemViewHelper. It builds view holders for those layouts with a helper
 * tied to the controller's activity. Binding and paging are left to the binder and list callback
 * handed to the base class.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.view.commen.FeedItemViewHelper;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;
import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class DistrictFeedListAdapter extends LoadMoreAdapter {
   final DistrictMenuWithFeedController controller;

   DistrictFeedListAdapter(DistrictMenuWithFeedController controller, Activity activity, LoadMoreListView list, View footView, ItemAdapterBase.ItemBinder itemBinder, LoadMoreAdapter.ListCallback listCallback) {
      super(activity, list, footView, itemBinder, listCallback);
      this.controller = controller;
   }

   @Override
   protected int getLayoutId(Object item) {
      return this.getItemLayout((CardMetaAtom)item);
   }

   protected int getItemLayout(CardMetaAtom card) {
      // A null card gets the invalid-item layout instead of being passed to the helper.
      return card != null?FeedItemViewHelper.layoutForItemDefault(card.getMixFeedItemBvo()):R.layout.feed_item_invalid;
   }

   @Override
   public ItemAdapterBase.ItemViewHolder createHolderForLayout(View v, int layout) {
      // A fresh helper is made for each holder; it keeps no state between rows.
      FeedItemViewHelper helper = new FeedItemViewHelper(this.controller.activity);
      return helper.createViewHolder(v, layout);
   }
}
