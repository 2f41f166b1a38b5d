/*
 * Checks the ClipArgs for pending push data or a draft when the main feed launches and posts a
 * delayed task to act on it: PushRunnable for a push, StartRunnable for a draft. Each task then
 * calls finishLaunch. finishLaunch clears the draft and push from the args and writes the args
 * back into the host's Intent.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.json.exception.JsonSerializeException;
import com.dormevio.zhiyue.android.api.model.parser.ArticleApiClient;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.json.JsonReader;
import com.dormevio.zhiyue.android.utils.json.JsonWriter;
import com.dormevio.zhiyue.android.view.activity.article.ArticleActivityFrame;
import com.dormevio.zhiyue.android.view.navigation.FeedNavigationCallback;
import com.dormevio.zhiyue.android.view.order.ActionDispatcher;

public class FeedNavigator {

	final ClipArgs feedParams;

	final Activity activity;

	FeedNavigationCallback navigator;

	ArticleApiClient apiModel;

	private final ArticleActivityFrame.AtomListener articleFrame;
	ActionDispatcher.ActionGateCallback callback;

	public FeedNavigator(ClipArgs params, Activity activity, ArticleActivityFrame.AtomListener articleFrame, FeedNavigationCallback navigator, ActionDispatcher.ActionGateCallback callback) {
		this.feedParams = params;
		this.apiModel = new ArticleApiClient(new JsonReader());
		this.activity = activity;
		this.articleFrame = articleFrame;
		this.navigator = navigator;
		this.callback = callback;
	}

	public void launchNext() {
		// Push takes precedence: when a push task is posted, the draft check is skipped, so each
		// call posts at most one task.
		if (openPushItem()) {
		} else if (openDraft()) {
		}
	}

	/**
	 * 有草稿或push时，清除后将参数写回Intent
	 */
	public static void saveDraftToIntent(Activity host, ClipArgs health) {
		// Nothing is written when there is neither a draft nor push data. If serialization fails,
		// the args are still cleared, but the Intent's MAIN_META extra is left unchanged.
		if (!StringUtils.isBlank(health.getDraft()) || health.getPushVO() != null) {
			// 清除草稿和push
			health.clearDraftAndPush();
			try {
				String metaJson = JsonWriter.toJson(health);
				Intent intent = host.getIntent();
				intent.putExtra("MAIN_META", metaJson);
			} catch (JsonSerializeException e) {
				// do nothing
			}
		}
	}

	protected void finishLaunch() {
		saveDraftToIntent(activity, feedParams);
	}

	/**
	 * 如果有草稿，打开相关界面
	 */
	private boolean openDraft() {
		if (feedParams != null && StringUtils.isNotBlank(feedParams.getDraft())) {
			// The Handler binds to the calling thread's Looper, so launchNext must run on a thread
			// that has one. The draft task runs 200 ms later; the push task runs 10 ms later.
			Handler handler = new Handler();
			handler.postDelayed(new StartRunnable(this), 200);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 检查是否有push数据
	 */
	private boolean openPushItem() {
		if (feedParams != null && feedParams.getPushVO() != null) {
			ZhiyueApplication app = (ZhiyueApplication) activity.getApplication();
			Handler handler = new Handler();
			handler.postDelayed(new PushRunnable(this, app), 10);
			return true;
		} else {
			return false;
		}
	}

}
