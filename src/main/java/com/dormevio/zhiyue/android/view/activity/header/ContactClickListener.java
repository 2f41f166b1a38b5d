/*
 * Handles a tap on the creator contact area of a UserInfoBinder header. If no ArticleCreatorInfo
 * was bound, or the bound one lacks a name or phone, an anonymous user is sent to login and a
 * signed-in user gets a private chat with the article's creator. If both name and phone are
 * present, a CreatorInfoDialog is shown with no login check. The binder's card, model and
 * creatorUserId are read at click time, and the creator's details are written back into its fields
 * first.
 */
package com.dormevio.zhiyue.android.view.activity.header;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.ArticleCreatorInfo;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.TrackingConstants.ActionSource.ActionSourceType;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingStarter;
import com.dormevio.zhiyue.android.view.activity.vip.CreatorInfoDialog;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.order.CallAction;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ContactClickListener implements View.OnClickListener {

	final UserInfoBinder owner;
	final ArticleCreatorInfo creatorInfo;
	final Activity activity;

	ContactClickListener(UserInfoBinder binder,ArticleCreatorInfo creatorInfo,Activity activity) {
		this.owner = binder;
		this.creatorInfo = creatorInfo;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Opens the trace for this click; each return below calls onClickEventExit first, so every
		// enter is paired with one exit.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		//是否显示个人资料详情的反馈
		if (creatorInfo == null) {
			ZhiyueModel model = owner.zhiyueModel;
			if (model != null) {
				if (model.isUserAnonymous())
					VipLoginActivity.startWithSource(activity, ActionSourceType.MESSAGE, owner.creatorUserId);
				else {
					String myId = model.getUser().getId();
					// When the creator id equals the signed-in user's id, a toast is shown and no
					// chat starts.
					if (StringUtils.equals(owner.creatorUserId, myId)) {
						ToastUtils.show(activity, R.string.error_dont_send_to_self);
						NBSEventTraceEngine.onClickEventExit();
						return;
					}
					// The chat needs the creator's name and the article's item id, so without a
					// card whose article has a creator the tap ends silently.
					if (owner.card == null || owner.card.getArticle() == null || owner.card.getArticle().getCreator() == null) {
						NBSEventTraceEngine.onClickEventExit();
						return;
					}
					// enrollId stays "0" unless the clip has a meta value, whose string form is
					// used; for example a meta of 12 gives "12".
					String enrollId = "0";
					if (owner.card.getClip() != null && owner.card.getClip().getMeta() != null)
						enrollId = String.valueOf(owner.card.getClip().getMeta());

					// The chat is tracked before it is launched; afterwards a CallAction built on
					// the application instance runs with the article's getCreater() value.
					EventTracker.trackChat(owner.creatorUserId, "article");
					ChattingStarter.startPrivateChatting(activity, owner.creatorUserId, owner.card.getArticle().getCreator().getName(), owner.card.getArticle().getItemId(), enrollId);

					CallAction action = new CallAction(ZhiyueApplication.getInstance());
					action.execute(owner.card.getArticle().getCreater(), null);
				}
			}
		} else {
				// Copied before the blank check, so both the check and the dialog read this
				// creator's details from the binder's fields.
				owner.userName = creatorInfo.getName();
				owner.phone = creatorInfo.getPhone();
				owner.address = creatorInfo.getAddress();
				owner.tip = creatorInfo.getTip();
			// A blank name or phone leaves nothing to show in the dialog, so the tap takes the
			// same login-or-chat route as the null case.
			if (StringUtils.isBlank(owner.userName) || StringUtils.isBlank(owner.phone)) {
				ZhiyueModel model = owner.zhiyueModel;
				if (model != null) {
					if (model.isUserAnonymous())
						VipLoginActivity.startWithSource(activity, ActionSourceType.MESSAGE, owner.creatorUserId);
					else {
						String myId = model.getUser().getId();
						if (StringUtils.equals(owner.creatorUserId, myId)) {
							ToastUtils.show(activity, R.string.error_dont_send_to_self);
							NBSEventTraceEngine.onClickEventExit();
							return;
						}
						if (owner.card == null || owner.card.getArticle() == null || owner.card.getArticle().getCreator() == null) {
							NBSEventTraceEngine.onClickEventExit();
							return;
						}
						String enrollId = "0";
						if (owner.card.getClip() != null && owner.card.getClip().getMeta() != null)
							enrollId = String.valueOf(owner.card.getClip().getMeta());

						EventTracker.trackChat(owner.creatorUserId, "article");
						ChattingStarter.startPrivateChatting(activity, owner.creatorUserId, owner.card.getArticle().getCreator().getName(), owner.card.getArticle().getItemId(), enrollId);

						CallAction action = new CallAction(ZhiyueApplication.getInstance());
						action.execute(owner.card.getArticle().getCreater(), null);
					}
				}
				//发起人只有名字和手机号时的反馈
			} else {
				CreatorInfoDialog dialog = new CreatorInfoDialog(activity);
				// Verified is true only when a feed item is set and its type is "ad"; with no feed
				// item it is false.
				boolean isVerified = owner.mixFeedItemBvo == null ? false : "ad".equals(owner.mixFeedItemBvo.getType());
				dialog.setVerified(isVerified);
				dialog.showCreatorInfo(owner.card, owner.userName, owner.phone, owner.address, owner.tip);
			}
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
