/*
 * Uploads one draft on a background-priority thread and keeps a single status notification and the
 * draft badge in step with it. execute logs a retry if flagged, shows the "uploading" notification
 * and saves the draft. If the network is available, it dispatches to a poster chosen by draft
 * class and tries once more when the first result is null or has a non-zero code. A code of 0
 * marks status 2 and reports success. Any other outcome records a reason, marks status 3 and shows
 * the failure notification. Every notification uses tag "10001" and id 10001, so each update
 * replaces the previous one.
 */
package com.dormevio.zhiyue.android.service.draft;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.draft.ArticleDraft;
import com.dormevio.zhiyue.android.model.meta.draft.ArticlePostDraft;
import com.dormevio.zhiyue.android.model.meta.draft.AudioCommentDraft;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.PostDraft;
import com.dormevio.zhiyue.android.model.meta.draft.SecondHandTougaoDraft;
import com.dormevio.zhiyue.android.model.meta.draft.TextCommentDraft;
import com.dormevio.zhiyue.android.model.meta.draft.TextImageCommentDraft;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.analytics.EventReporter;
import com.dormevio.zhiyue.android.view.activity.intent.PushIntentFactory;
import com.dormevio.zhiyue.android.view.activity.intent.UiUpdateIntentHelper;
import com.dormevio.zhiyue.android.view.controller.ControllerKind;

/**
 * @description 上传单个草稿, 并更新上传通知
 */
public class DraftUploadTask extends BackgroundTask {

	ZhiyueModel zhiyueModel;
	Draft draft;
	Context context;
	DraftManager draftManager;
	private NotificationManager notificationManager;
	boolean retry;
	private SystemManagers systemManagers;
	
	public DraftUploadTask(ZhiyueModel zhiyueModel, Draft draft,
	                       Context context, DraftManager draftManager,
	                       NotificationManager notificationManager, boolean retry,
	                       SystemManagers systemManagers) {
		this.zhiyueModel = zhiyueModel;
		this.draft = draft;
		this.context = context;
		this.draftManager = draftManager;
		this.notificationManager = notificationManager;
		this.retry = retry;
		this.systemManagers = systemManagers;
	}

	@Override
	public void execute() {
	    String type = draft.viewPostText();
	    if (retry) {
	    	EventReporter.logDraftRetry(context, type);
	    }
	    // Clearing first removes any earlier outcome notification before the ongoing "uploading"
	    // one is posted.
	    notificationManager.cancel("10001", 10001);
	    notifyProgress(draft, 1, "");
	    // The draft is stored before any network work, so the draft manager holds it whichever way
	    // the upload ends.
	    draftManager.saveDraft(draft);
	    boolean draftHandsuccess = false;
	    // When offline, no upload is attempted. Only the reason is set, and draftHandsuccess stays
	    // false, so the failure branch below runs.
	    if (!systemManagers.isNetworkAvailable()){
	    	draft.setReason("无法连接到网络，请检查网络配置");
	    }else {
	    	ActionMessage actionMsg = uploadByType();
	    	// At most one retry. For example, a first result with code -1 and a second with code 0
	    	// counts as success, while a second failure goes to handleResult unchanged.
	    	if (actionMsg==null||actionMsg.getCode() != 0) {
	    		actionMsg = uploadByType();
	    	}
	    	 
	    	draftHandsuccess = handleResult(actionMsg,type);
	    	 
	    }
	         
	    // Offline cases and upload errors end up here alike. The draft's reason is logged, status
	    // 3 is stored, and the failure notification and broadcast go out.
	    if(!draftHandsuccess){
	    	EventReporter.logDraftFailed(context,draft.getReason());
	    	draftManager.updateUploadStatus(draft, 3);
	    	updateStatus(draft, 3, "");
	    }
	}
	 
	 /**
	  * The instanceof tests run from top to bottom, so a draft matching several types goes to the
	  * first one listed. A type matching none of them gets code -1 with a "no handler" message.
	  */
	 private ActionMessage uploadByType() {
			if (draft instanceof ArticlePostDraft) {
				return (ActionMessage) new ArticlePostAction(zhiyueModel).execute(draft);
			} else if (draft instanceof ArticleDraft) {
				return (ActionMessage)new ArticleDraftHandler(zhiyueModel).execute(draft);
			} else if (draft instanceof PostDraft) {
				return (ActionMessage)new ContributeDraftPoster(zhiyueModel).execute(draft);
			} else if (draft instanceof AudioCommentDraft) {
				// The audio comment action returns an ArticleComment rather than an ActionMessage.
				// A non-null comment becomes code 0 and null becomes code -1.
				ArticleComment comment = (ArticleComment)new AudioCommentAction(zhiyueModel).execute(draft);
				if(comment != null) {
					return  new ActionMessage(0,"上传成功");
				} else {
					return new ActionMessage(-1,"上传失败");
				}
			} else if (draft instanceof TextCommentDraft) {
				return (ActionMessage)new TextCommentDraftPoster(zhiyueModel).execute(draft);
			} else if (draft instanceof TextImageCommentDraft) {
				return (ActionMessage)new TextImageCommentDraftPoster(zhiyueModel).execute(draft);
			} else if (draft instanceof SecondHandTougaoDraft) {
				return (ActionMessage)new SecondHandDraftPoster(zhiyueModel).execute(draft);
			} else if (draft instanceof TougaoDraft) {
				return (ActionMessage)new TougaoDraftHandler(zhiyueModel).execute(draft);
			} else{
				return new ActionMessage(-1,"未定义处理方法");
			}
		}
	 
	/**
	 * Returns true only for code 0. On success the result's extra is passed on, and notifyProgress
	 * compares it with "1" to pick the "waiting for review" text.
	 */
	private boolean handleResult(ActionMessage result, String type){
		  if (result != null) {
			   if (result.getCode() == 0 ) {
				   		// The status is stored in the draft manager before the notification is
				   		// built, because notifyProgress reads its count from that same manager.
				   		draftManager.updateUploadStatus(draft, 2);
					   EventReporter.logDraftSuccess(context,type);
					   updateStatus(draft, 2, result.getExtra());
					   return true;
			   }else {
				   // The server's message becomes the draft's reason, and notifyProgress later
				   // appends it to the failure title.
				   setReason(result.getMessage());
			   }
		  }else {
			  setReason("上传结果返回为空");
		  }
       
		 return false;
	  }
	 			

	private void setReason(String reason) {
		draft.setReason(reason);
	}
	
	
	/**
	 * Updates the notification and also broadcasts a draft-update intent, so open draft screens
	 * can refresh.
	 */
	private void updateStatus(Draft draft, int status, String extra) {
		notifyProgress(draft, status, extra);
		sendStatusBroadcast();
	}
	
	private void sendStatusBroadcast() {
		context.sendBroadcast(UiUpdateIntentHelper.createDraftUpdateIntent());
	}
	
	// status: 1 上传中, 2 上传成功, 3 上传失败
	void notifyProgress(Draft draft, int status, String extra) {
        // uploadingCount is the count read from the draft manager, used as the number of pending
        // failures in the text and the badge.
        NotificationCompat.Builder mBuilder = buildNotification(draft, status);
        String statusText = "";
        int uploadingCount = draftManager.getUploadingCount();
        // On failure the title is the draft name, then the failed text, then ":" and the reason
        // when the reason is not blank. For example, a reason of "上传结果返回为空" is appended after a
        // colon, and the body invites the user to open the draft box.
        if (status == 3) {
            mBuilder.setSmallIcon(R.drawable.attitude_falseinfo_icon);
            statusText = context.getString(R.string.notification_upload_failed);
            if(StringUtils.isNotBlank(draft.getReason())) {
            	statusText +=  ":" + draft.getReason();
            }
            mBuilder.setContentText(" " + uploadingCount +  " 条上传失败，点击进入草稿箱");
        } else if (status == 1) {
            // Status 1 shows the uploading icon and the draft's preview text; buildNotification
            // has already made it ongoing.
            mBuilder.setSmallIcon(R.drawable.upload_gif3);
            statusText = context.getString(R.string.notification_uploading_progress);
              mBuilder.setContentText("正在上传："+draft.viewPostText());
        } else if (status == 2) {
            mBuilder.setSmallIcon(R.drawable.post_success);
            // An extra of exactly "1" selects the "waiting for review" success text; any other
            // value, including null, selects the plain success text.
            if(StringUtils.equals(extra, "1")){
            	statusText = context.getString(R.string.notification_uploadsuccess_post_wait_verify);
            } else {
            	statusText = context.getString(R.string.notification_uploadsuccess_post);
            }
            // For example, uploadingCount = 2 reads " 1 条上传成功，仍有 2 条上传失败"; it only
            // auto-cancels when uploadingCount is 0.
            mBuilder.setContentText(" " + 1 + " 条上传成功"  + (uploadingCount==0 ? "":"，仍有 "+ uploadingCount +" 条上传失败"));
            if (uploadingCount == 0) {
				mBuilder.setAutoCancel(true);
			}
        }
        mBuilder.setWhen(System.currentTimeMillis());
        String title = draft.name() + statusText;
        
        mBuilder.setContentTitle(title);
        mBuilder.setTicker(title);
        
        // The fixed tag and id make each call replace the current upload notification instead of
        // adding another one.
        notificationManager.notify("10001", 10001, mBuilder.build());
        // The draft badge gets the same count that the notification text shows.
        ControllerKind.sendBadgeBroadcast(context, uploadingCount, ControllerKind.ControllerType.draft);
	}
	
	/**
	 * Uploading notifications are ongoing, so the user cannot swipe them away; every other status
	 * is cancelled when tapped.
	 */
	private NotificationCompat.Builder buildNotification(Draft draft, int status) {
		NotificationCompat.Builder mBuilder =
		        new NotificationCompat.Builder(context);
		mBuilder.setContentText(draft.viewPostText());
		if(status == 1) {
			mBuilder.setOngoing(true);
		} else {
			mBuilder.setAutoCancel(true);
		}
		
        // Only a failure gets a real target, the draft splash intent; other statuses get an empty
        // Intent.
        Intent resultIntent = new Intent();
        if(status==3) {
        	resultIntent = PushIntentFactory.createDraftSplashIntent(context, draft);
        }
		// Because request code 10001 is reused with FLAG_UPDATE_CURRENT, the existing
		// PendingIntent is kept and its extras are replaced on each call.
		PendingIntent tresultPendingIntent = 
				PendingIntent.getActivity(context, 
				    		10001, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		mBuilder.setContentIntent(tresultPendingIntent);
		return mBuilder;
	}
}
