/*
 * Opens the app's main activity with a post draft serialized to JSON in the "draft" extra, and
 * reads that JSON string back.
 */
package com.dormevio.zhiyue.android.view.activity.intent;

import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.json.exception.JsonSerializeException;
import com.dormevio.zhiyue.android.model.meta.draft.PostDraft;
import com.dormevio.zhiyue.android.utils.json.JsonWriter;

public class PostDraftLauncher {

	public static void startDraftEditor(Context context,
			ZhiyueApplication application, PostDraft draft) {
		Intent intent = new Intent(context, application.getMainActivityClass());
		try {
			intent.putExtra("draft", JsonWriter.toJson(draft));
		} catch (JsonSerializeException e) {
			// If serialization fails, the intent is dropped and nothing starts; the caller is not
			// told.
			intent = null;
		}
		if (intent != null)
			context.startActivity(intent);
	}
	
	public static String getDraftExtra(Intent intent) {
		return intent.getStringExtra("draft");
	}
	
}
