/*
 * Handles clicks on headline items of the split menu screen. Items with a mixed feed item open as
 * links. They are tracked as a feed click with source "1", or, when they lack feed info, as a link
 * record against the presenter's clip id. Plain articles are tracked as home-page article records
 * and opened with ArticleLauncher, using flags read from the article. Page changes are ignored.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.intent.ArticleLauncher;
import com.dormevio.zhiyue.android.view.commen.LinkActionHandler;
import com.dormevio.zhiyue.android.view.order.ActionRecords;
import com.dormevio.zhiyue.android.view.widget.HeadLineView;

class SplitMenuAtomClickListener implements HeadLineView.HeadLineListener {
   final SplitMenuWithHeadLineActivity activity;

   SplitMenuAtomClickListener(SplitMenuWithHeadLineActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onPageChanged(int page, int total) {
   }

   @Override
   public void onItemClick(CardMetaAtom atom, int position) {
      if(atom.getMixFeedItemBvo() != null) {
         LinkActionHandler.handleLink(this.activity.getActivity(), atom.getMixFeedItemBvo());
         if(atom.getMixFeedItemBvo().getFeedInfo() != null) {
            EventTracker.trackFeedClick(atom.getMixFeedItemBvo().getFeedInfo().getFeedId(), atom.getMixFeedItemBvo().getFeedInfo().getPosition(), atom.getMixFeedItemBvo().getType(), atom.getMixFeedItemBvo().getLinkId(), "1");
         } else if(atom.getMixFeedItemBvo().getLink() != null) {
            // Positions are recorded counting from 1, so index 0 becomes rank 1.
            EventTracker.track(ActionRecords.linkRecord(this.activity.mainPresenter.getClipId(), atom.getMixFeedItemBvo().getLink().getId(), position + 1, ActionRecords.ActionKind.UNKNOW));
         }
      } else {
         // Each integer flag on the article counts as on only when it equals 1; any other value is
         // off.
         boolean likeAble = atom.getArticle().getLikeAble() == 1;
         boolean share = atom.getArticle().getShare() == 1;
         int action = atom.getArticle().getAction();
         atom.getArticle().getTitle();
         boolean href = atom.getArticle().getHref() == 1;
         boolean cmtAble = atom.getArticle().getCmtAble() == 1;
         String clipId = atom.getArticle().getClipId();
         // If the article has no clip id, the clip's meta id is used when both the clip and its
         // meta exist. Otherwise the blank value is passed on.
         if(StringUtils.isBlank(clipId) && atom.getClip() != null && atom.getClip().getMeta() != null) {
            clipId = atom.getClip().getMeta().getId();
         }

         // The click is tracked before the article screen is launched.
         EventTracker.track(ActionRecords.articleRecord(ActionRecords.EventTarget.HOME_PAGE, atom.getArticleId(), position + 1, ActionRecords.kindOf(atom.getArticle())));
         ArticleLauncher.launch(this.activity.getActivity(), this.activity.app.getCurrentAppName(), atom, likeAble, share, href, cmtAble, true, clipId, action);
      }

   }
}
