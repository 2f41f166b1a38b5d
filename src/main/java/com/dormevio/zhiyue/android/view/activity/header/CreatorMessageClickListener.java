/*
 * Handles a tap on the message entry of a UserInfoView header, choosing between a login prompt, a
 * private chat with the article's creator and a CreatorInfoDialog. With no ArticleCreatorInfo, or
 * one whose name or phone is blank, a signed-in user other than the creator gets a chat. When name
 * and phone are both present, the same login and self checks run before the dialog opens. The
 * view's cardMeta, model and creatorUserId are read at click time, and on each tap the creator
 * details are copied into its userName, phone, address and tip fields.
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
class CreatorMessageClickListener implements View.OnClickListener {
	final UserInfoView owner;
	final ArticleCreatorInfo creatorInfo;
	final Activity activity;

	CreatorMessageClickListener(UserInfoView view,ArticleCreatorInfo creatorInfo,Activity activity) {
		this.owner = view;
		this.creatorInfo = creatorInfo;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Each return below closes this trace with onClickEventExit, so enter and exit stay paired
		// on every path.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		//是否显示个人资料详情的反馈
		if(creatorInfo == null){
			ZhiyueModel model = owner.zhiyueModel;
			if (model != null) {
				if (model.isUserAnonymous())
					VipLoginActivity.startWithSource(activity, ActionSourceType.MESSAGE, owner.creatorUserId);
				else {
					String myId = model.getUser().getId();
					// When the creator id equals the signed-in user's id, a toast is shown and
					// nothing else happens.
					if (StringUtils.equals(owner.creatorUserId, myId)) {
						ToastUtils.show(activity, R.string.error_dont_send_to_self);
						NBSEventTraceEngine.onClickEventExit();
						return;
					}
					// The chat starts only when the card meta, article and creator are all
					// present; otherwise the tap ends after closing the trace.
					if(owner.cardMeta != null && owner.cardMeta.getArticle() != null && owner.cardMeta.getArticle().getCreator() != null){
						String enrollId = "0";
						// enrollId stays "0" unless the clip has a meta value, whose string form
						// is used; for example 7 becomes "7".
						if(owner.cardMeta.getClip() != null && owner.cardMeta.getClip().getMeta() != null)
							enrollId = String.valueOf(owner.cardMeta.getClip().getMeta());

						EventTracker.trackChat(owner.creatorUserId,"article");
						ChattingStarter.startPrivateChatting(activity, owner.creatorUserId, owner.cardMeta.getArticle().getCreator().getName(),owner.cardMeta.getArticle().getItemId(),enrollId);

						CallAction action = new CallAction(ZhiyueApplication.getInstance());
						action.execute(owner.cardMeta.getArticle().getCreater(),null);
						// Without this return, the exit two lines below would run a second time
						// for the same click.
						NBSEventTraceEngine.onClickEventExit();
						return;
					}
					NBSEventTraceEngine.onClickEventExit();
					return;
				}
			}
		}else {
			// Copied before the blank check, so the check, the chat route and the dialog all read
			// this creator's details from the view.
			owner.userName = creatorInfo.getName();
			owner.phone = creatorInfo.getPhone();
			owner.address = creatorInfo.getAddress();
			owner.tip = creatorInfo.getTip();

			if(StringUtils.isBlank(owner.userName)||StringUtils.isBlank(owner.phone)){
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
						if(owner.cardMeta != null && owner.cardMeta.getArticle() != null && owner.cardMeta.getArticle().getCreator() != null){
							String enrollId = "0";
							if(owner.cardMeta.getClip() != null && owner.cardMeta.getClip().getMeta() != null)
								enrollId = String.valueOf(owner.cardMeta.getClip().getMeta());

							EventTracker.trackChat(owner.creatorUserId,"article");
							ChattingStarter.startPrivateChatting(activity, owner.creatorUserId, owner.cardMeta.getArticle().getCreator().getName(),owner.cardMeta.getArticle().getItemId(),enrollId);

							CallAction action = new CallAction(ZhiyueApplication.getInstance());
							action.execute(owner.cardMeta.getArticle().getCreater(),null);
						}
					}
				}
				//发起人只有名字和手机号时的反馈
			}else{
				// Even with full details, anonymous users are sent to login and the creator
				// tapping their own entry gets a toast; only other signed-in users see the dialog.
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
						CreatorInfoDialog dialog = new CreatorInfoDialog(activity);
						// Verified is true only when a feed item is set and its type is "ad".
						boolean isVerified = owner.mixFeedItemBvo == null ? false : "ad".equals(owner.mixFeedItemBvo.getType());
						dialog.setVerified(isVerified);
						dialog.showCreatorInfo(owner.cardMeta,owner.userName,owner.phone,owner.address,owner.tip);
					}
				}
			}
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
