/*
 * Handles taps on headline cards. A card that carries a mixed-feed item is routed as a "banner"
 * link and tracked either as a feed click or as a home-page action. Any other card opens its
 * article and records a home-page action with the article's kind. The controller supplies the
 * activity and the app whose current name goes to the article screen. Page changes are ignored.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.intent.ArticleLauncher;
import com.dormevio.zhiyue.android.view.commen.LinkActionHandler;
import com.dormevio.zhiyue.android.view.order.ActionRecords;
import com.dormevio.zhiyue.android.view.widget.HeadLineView;

class CardClickListener implements HeadLineView.HeadLineListener {
    private final DistrictMenuWithFeedController controller;

    CardClickListener(DistrictMenuWithFeedController controller) {
        this.controller = controller;
    }

    @Override
    public void onPageChanged(int pageCount, int position) {

    }

    @Override
    public void onItemClick(CardMetaAtom data, int position) {
        // A card with a feed item takes the link path; every other card is treated as an article
        // card, and getArticle() is dereferenced without a null check.
        if (data.getMixFeedItemBvo() != null) {
            LinkActionHandler.handleLink(controller.activity, data.getMixFeedItemBvo(), "banner", position);
            // Feed info takes precedence over the bare link for tracking; when neither is present
            // the link is still handled but nothing is tracked.
            if (data.getMixFeedItemBvo().getFeedInfo() != null) {
                EventTracker.trackFeedClick(data.getMixFeedItemBvo().getFeedInfo().getFeedId(),
                        data.getMixFeedItemBvo().getFeedInfo().getPosition(), data.getMixFeedItemBvo().getType(),
                        data.getMixFeedItemBvo().getLinkId(), "1");
            } else if (data.getMixFeedItemBvo().getLink() != null) {
                // Positions are logged one-based, so the first card (position 0) is recorded as 1.
                EventTracker.trackAction(ActionRecords.create(ActionRecords.EventTarget.HOME_PAGE, data
                                .getMixFeedItemBvo().getLink().getId(), position + 1, ActionRecords.ActionKind.UNKNOW));
            }
        } else {
            boolean isLikable = data.getArticle().getLikeAble() == 1;
            boolean isShareAble = data.getArticle().getShare() == 1;
            int action = data.getArticle().getAction();
            data.getArticle().getTitle();
            boolean isApproved = data.getArticle().getHref() == 1;
            boolean mustComment = data.getArticle().getCmtAble() == 1;
            String clipId = data.getArticle().getClipId();
            // The article's own clip id is preferred; the clip meta id is used only when that id
            // is blank and both the clip and its meta exist.
            if (StringUtils.isBlank(clipId) && data.getClip() != null
                    && data.getClip().getMeta() != null) {
                clipId = data.getClip().getMeta().getId();
            }

            ArticleLauncher.openArticle(controller.getActivity(),
                    controller.zhiyueApp.getCurrentAppName(), data, isLikable, isShareAble, isApproved,
                    mustComment, true, clipId, action);
            EventTracker.trackAction(ActionRecords.create(ActionRecords.EventTarget.HOME_PAGE, data
                    .getArticle().getId(), position + 1, ActionRecords.kindOf(data.getArticle())));
        }
    }

}
