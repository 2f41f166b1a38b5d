/*
 * Builds CLEAR_TOP SplashActivity intents for two launches. The draft launch sets "draft" to the
 * literal "draft" and stores the draft's class name under "clazz". The push launch carries the
 * PushVO, notice type and notice id, and sets "draft" to an empty string. The getters read the
 * same keys back.
 */
package com.dormevio.zhiyue.android.view.activity.intent;

import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.push.PushVO;
import com.dormevio.zhiyue.android.view.activity.SplashActivity;

public class PushIntentFactory {

	public static Intent createDraftSplashIntent(Context context, Draft draft) {
		Intent intent = new Intent(context, SplashActivity.class);
		intent.putExtra("draft", "draft");
		intent.putExtra("clazz", draft.getClass().getName());
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		return intent;
	}

	public static Intent createPushSplashIntent(Context context,
			PushVO pushVO, int noticeType, int noticeId) {
		Intent intent = new Intent(context, SplashActivity.class);
		intent.putExtra("pushv0", pushVO);
		// The notice type is stored as a string, so getNoticeTypeExtra reads it with
		// getStringExtra; noticeId stays an int and reads as 0 when absent.
		intent.putExtra("noticeType", String.valueOf(noticeType));
		intent.putExtra("noticeId", noticeId);
		intent.putExtra("draft", "");
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return intent;
	}

	public static String getNoticeTypeExtra(Intent intent) {
		return intent.getStringExtra("noticeType");
	}

	public static String getDraftExtra(Intent intent) {
		return intent.getStringExtra("draft");
	}

	public static PushVO getPushVOExtra(Intent intent) {
		// Null when the extra is missing, since instanceof is false for null, or when it holds
		// another type.
		return intent.getSerializableExtra("pushv0") instanceof PushVO ? (PushVO) intent
				.getSerializableExtra("pushv0") : null;
	}

	public static int getNoticeIdExtra(Intent intent) {
		return intent.getIntExtra("noticeId", 0);
	}

}
