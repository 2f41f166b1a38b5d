/*
 * Handles a tap on the message action for an article's creator, reading and writing state on the
 * owning UserInfoBinder. When creator info is supplied with both a name and a phone, those details
 * are stored on the owner and shown in a creator info dialog. Otherwise a private chat is started.
 * Anonymous users go to login instead, a user messaging themselves gets a toast, and a card
 * without an article or creator ends the tap. Every exit path calls the tracing exit hook once, to
 * match the enter call.
 */
package com.dormevio.zhiyue.android.view.activity.header;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.article.ArticleCreatorInfo;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.TrackingConstants;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingStarter;
import com.dormevio.zhiyue.android.view.activity.vip.CreatorInfoDialog;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.order.CallAction;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MessageClickListener implements View.OnClickListener {
    final UserInfoBinder owner;
    final ArticleCreatorInfo creatorInfo;
    final Activity activity;

    MessageClickListener(final UserInfoBinder owner, ArticleCreatorInfo creatorInfo, Activity activity) {
        this.owner = owner;
        this.creatorInfo = creatorInfo;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // With no creator info only the chat path exists, and a null model makes the tap do
        // nothing.
        if (creatorInfo == null) {
            if (owner.zhiyueModel != null) {
                // Anonymous users are sent to login, tagged with the message source and the
                // creator id, instead of chatting.
                if (owner.zhiyueModel.isUserAnonymous()) {
                    VipLoginActivity.startWithSource(activity,
                            TrackingConstants.ActionSource.ActionSourceType.MESSAGE, owner.creatorUserId);
                } else {
                    String userId = owner.zhiyueModel.getUser().getId();
                    // Messaging oneself is refused with a toast. The exit hook is called before
                    // each early return so that enter and exit stay paired.
                    if (StringUtils.equals(owner.creatorUserId, userId)) {
                        ToastUtils.show(activity, R.string.error_dont_send_to_self);
                        NBSEventTraceEngine.onClickEventExit();
                        return;
                    }
                    // The chat needs the card's article and its creator's name, so a missing piece
                    // ends the tap silently.
                    if (owner.card == null || owner.card.getArticle() == null || owner.card.getArticle().getCreator() == null) {
                        NBSEventTraceEngine.onClickEventExit();
                        return;
                    }

                    String extra;
                    // The extra value is the clip meta as a string, or "0" when the card has no
                    // clip or no meta.
                    if (owner.card.getClip() != null && owner.card.getClip().getMeta() != null) {
                        extra = String.valueOf(owner.card.getClip().getMeta());
                    } else {
                        extra = "0";
                    }
                    // Tracks the chat and opens it with the creator's id and name and the article
                    // item id. It then runs a CallAction on the article's getCreater value.
                    EventTracker.trackPrivateChat(owner.creatorUserId, "article");
                    ChattingStarter.startPrivateChatting(activity, owner.creatorUserId, owner.card.getArticle().getCreator().getName(),
                            owner.card.getArticle().getItemId(), extra);
                    CallAction action = new CallAction(ZhiyueApplication.getInstance());
                    action.execute(owner.card.getArticle().getCreater(), null);

                }
            }
        } else {
            // The creator info details are copied onto the owner first, so later reads on the
            // owner see them even when the chat path is taken.
            owner.userName = creatorInfo.getName();
            owner.phone = creatorInfo.getPhone();
            owner.address = creatorInfo.getAddress();
            owner.tip = creatorInfo.getTip();
            // Name and phone must both be non-blank for the dialog; address and tip are passed as
            // they are.
            if (!StringUtils.isBlank(owner.userName) && !StringUtils.isBlank(owner.phone)) {
                CreatorInfoDialog dialog = new CreatorInfoDialog(activity);
                // Marked as verified only when the owner's feed item exists and its type is "ad".
                dialog.setVerified(owner.mixFeedItemBvo == null ? false : "ad".equals(owner.mixFeedItemBvo.getType()));
                dialog.showCreatorInfo(owner.card, owner.userName, owner.phone, owner.address, owner.tip);
            } else if (owner.zhiyueModel != null) {
                if (owner.zhiyueModel.isUserAnonymous()) {
                    VipLoginActivity.startWithSource(activity,
                            TrackingConstants.ActionSource.ActionSourceType.MESSAGE, owner.creatorUserId);
                } else {
                    String userId = owner.zhiyueModel.getUser().getId();
                    if (StringUtils.equals(owner.creatorUserId, userId)) {
                        ToastUtils.show(activity, R.string.error_dont_send_to_self);
                        NBSEventTraceEngine.onClickEventExit();
                        return;
                    }
                    if (owner.card == null || owner.card.getArticle() == null || owner.card.getArticle().getCreator() == null) {
                        NBSEventTraceEngine.onClickEventExit();
                        return;
                    }

                    String extra;
                    if (owner.card.getClip() != null && owner.card.getClip().getMeta() != null) {
                        extra = String.valueOf(owner.card.getClip().getMeta());
                    } else {
                        extra = "0";
                    }
                    EventTracker.trackPrivateChat(owner.creatorUserId, "article");
                    ChattingStarter.startPrivateChatting(activity, owner.creatorUserId, owner.card.getArticle().getCreator().getName(),
                            owner.card.getArticle().getItemId(), extra);
                    CallAction action = new CallAction(ZhiyueApplication.getInstance());
                    action.execute(owner.card.getArticle().getCreater(), null);

                }
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
