/*
 * Handles a tap on the pop-up banner by opening what its PopMeta points to, then closing the
 * banner. Chat pushes open a private or group chat using the meta's name and task id. Notices of
 * type 3 open an article by tiid or by article id, and any other meta only closes the banner. Each
 * click runs between the event-trace engine's calls.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.manager.PopMeta;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingStarter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import io.rong.imlib.model.Conversation;

@NBSInstrumented
class PopClickListener implements View.OnClickListener {

	final PopNotifier notifier;
	final PopMeta popMeta;
	final Context context;

	PopClickListener(PopNotifier notifier, PopMeta popMeta, Context context) {
		super();
		this.notifier = notifier;
		this.popMeta = popMeta;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
        // Chat pushes are checked first, so their noticeType is never consulted.
        if(popMeta.isFromRongyun){
        	if(popMeta.chattingType==Conversation.ConversationType.PRIVATE){
        		// Only private chats are recorded as opened from a push; group chats open without
        		// that tracking.
        		EventTracker.trackChatFromPush(popMeta.taskId,
        				"appPush");
        		ChattingStarter.startChatByType(context, popMeta.name,
        				popMeta.taskId,Conversation.ConversationType.PRIVATE.getValue());
        	}else if(popMeta.chattingType==Conversation.ConversationType.GROUP){
				ChattingStarter.startChatByType(context, popMeta.name,
        				popMeta.taskId,Conversation.ConversationType.GROUP.getValue());
			}
        }else if(popMeta.noticeType==3){
        	// A non-blank tiid opens the article through loadLinkWithName with the tiid and
        	// article id. Otherwise openLinkWithTitle opens it by article id at the meta's floor.
        	// Both paths cast the context to an Activity.
        	if(StringUtils.isNotBlank(popMeta.tiid)){
				new ArticleOpener(
						(Activity) context, ZhiyueApplication
								.getInstance().isShareEnabled()).loadLinkWithName(popMeta.tiid,popMeta.articleId, true);
			}else{
				new ArticleOpener(
						(Activity) context, ZhiyueApplication
								.getInstance().isShareEnabled()).openLinkWithTitle(popMeta.articleId,
										false, 1,
										0, false, popMeta.floor);
			}
        	
        }
		// The banner is dismissed in every branch, including chat types other than private and
		// group.
		notifier.dismiss();
		NBSEventTraceEngine.onClickEventExit();
	}

}
