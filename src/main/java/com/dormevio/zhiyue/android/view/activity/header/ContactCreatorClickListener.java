/*
 * Handles a tap on the creator contact area of a UserInfoView card and sends the viewer to login,
 * a private chat or a dialog with the creator's contact details. It reads card and user state from
 * the shared UserInfoView holder. The holder's creatorUserId is set by bindCreatorActions before
 * this listener is attached. The listener writes the creator's name, phone, address and tip back
 * into that holder. A null creatorInfo, or one lacking a name or phone, leads to the chat flow,
 * and a creatorInfo with both leads to the details dialog.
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

class ContactCreatorClickListener implements View.OnClickListener {

    /**
     * Shared with the view that created this listener. Its fields are read and partly overwritten
     * on each tap, so the holder always reflects the latest click.
     */
    final UserInfoView holder;
    final ArticleCreatorInfo creatorInfo;
    final Activity activity;

    ContactCreatorClickListener(UserInfoView holder, ArticleCreatorInfo creatorInfo, Activity mContext) {
        this.holder = holder;
        this.creatorInfo = creatorInfo;
        this.activity = mContext;
    }

    @Override
    public void onClick(View v) {
        // Without creator details only chat is possible. In every branch, nothing happens when
        // holder.zhiyueModel is null.
        if (creatorInfo == null) {

            if (holder.zhiyueModel != null) {
                if (holder.zhiyueModel.isUserAnonymous()) {

                    // Anonymous users are sent to login first, tagged with the message source and
                    // the id of the creator they tried to reach.
                    VipLoginActivity.startWithSource(activity, TrackingConstants.ActionSource.ActionSourceType.MESSAGE, holder.creatorUserId);

                } else {

                    String myUserId = holder.zhiyueModel.getUser().getId();
                    // Contacting yourself is refused with a toast. creatorUserId keeps its default
                    // "0" if the card had no creator when actions were bound.
                    if (StringUtils.equals(holder.creatorUserId, myUserId)) {
                        ToastUtils.show(activity, R.string.error_dont_send_to_self);

                    } else {
                        // The chat needs the creator's name and the article item id, so a missing
                        // card, article or creator ends the tap silently.
                        if (holder.cardMeta == null || holder.cardMeta.getArticle() == null || holder.cardMeta.getArticle().getCreator() == null) { //点聊天
                            return;
                        }

                        // Stays "0" when the card has no clip or the clip has no meta. Otherwise
                        // the meta value is converted with String.valueOf.
                        String clipMeta = "0";
                        if (holder.cardMeta.getClip() != null && holder.cardMeta.getClip().getMeta() != null) {
                            clipMeta = String.valueOf(holder.cardMeta.getClip().getMeta());
                        }

                        // The contact is tracked before the chat screen starts. Then a CallAction
                        // built on the application context runs with the article's getCreater()
                        // value and a null second argument.
                        EventTracker.trackContact(holder.creatorUserId, "article");

                        ChattingStarter.startPrivateChatting(activity, holder.creatorUserId, holder.cardMeta.getArticle().getCreator().getName(),
                                holder.cardMeta.getArticle().getItemId(), clipMeta);
                        CallAction callAction = new CallAction(ZhiyueApplication.getInstance());
                        callAction.execute(holder.cardMeta.getArticle().getCreater(), null);
                    }
                }
            }
        } else {

            // These four values are copied into the holder before any check, so they stay there
            // even when the tap ends in login, a toast or chat.
            holder.userName = creatorInfo.getName();
            holder.phone = creatorInfo.getPhone();
            holder.address = creatorInfo.getAddress();
            holder.tip = creatorInfo.getTip();
            // The details dialog needs both a name and a phone. A name with a blank phone, for
            // example, falls back to the same chat flow as a null creatorInfo.
            if (StringUtils.isBlank(holder.userName) || StringUtils.isBlank(holder.phone)) { //点击聊天
                if (holder.zhiyueModel != null) {
                    if (holder.zhiyueModel.isUserAnonymous()) {

                        VipLoginActivity.startWithSource(activity, TrackingConstants.ActionSource.ActionSourceType.MESSAGE, holder.creatorUserId);

                    } else {

                        String myUserId = holder.zhiyueModel.getUser().getId();
                        if (StringUtils.equals(holder.creatorUserId, myUserId)) {
                            ToastUtils.show(activity, R.string.error_dont_send_to_self);

                        } else {
                            if (holder.cardMeta == null || holder.cardMeta.getArticle() == null || holder.cardMeta.getArticle().getCreator() == null) {
                                return;
                            }

                            String clipMeta = "0";
                            if (holder.cardMeta.getClip() != null && holder.cardMeta.getClip().getMeta() != null) {
                                clipMeta = String.valueOf(holder.cardMeta.getClip().getMeta());
                            }


                            EventTracker.trackContact(holder.creatorUserId, "article");

                            ChattingStarter.startPrivateChatting(activity, holder.creatorUserId, holder.cardMeta.getArticle().getCreator().getName(),
                                    holder.cardMeta.getArticle().getItemId(), clipMeta);
                            CallAction callAction = new CallAction(ZhiyueApplication.getInstance());
                            callAction.execute(holder.cardMeta.getArticle().getCreater(), null);
                        }
                    }
                }
            } else { //显示用户信息

                if (holder.zhiyueModel != null) {
                    if (holder.zhiyueModel.isUserAnonymous()) {

                        VipLoginActivity.startWithSource(activity, TrackingConstants.ActionSource.ActionSourceType.MESSAGE, holder.creatorUserId);

                    } else {

                        String myUserId = holder.zhiyueModel.getUser().getId();
                        if (StringUtils.equals(holder.creatorUserId, myUserId)) {
                            ToastUtils.show(activity, R.string.error_dont_send_to_self);

                        } else {
                            CreatorInfoDialog dialog = new CreatorInfoDialog(activity);
                            // The dialog is marked verified only when the card's feed item exists
                            // and its type equals "ad". With no feed item it is false.
                            dialog.setVerified(holder.mixFeedItemBvo == null ? false : "ad".equals(holder.mixFeedItemBvo.getType()));
                            dialog.showCreatorInfo(holder.cardMeta, holder.userName, holder.phone, holder.address, holder.tip);
                        }
                    }
                }
            }
        }
    }
}
