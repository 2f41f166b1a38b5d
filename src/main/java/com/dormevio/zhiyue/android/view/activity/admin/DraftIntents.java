/*
 * Builds and launches the intents that open the publishing screens with a draft. Each start method
 * serializes the draft to JSON under "json" and picks the target activity. PublishActivity
 * launches also carry a SourceType ordinal under "source", and tougao and help launches may add
 * "clipId" and "tagId". The get and has helpers read those same keys back, so key names on both
 * sides must match. ForResult variants use startActivityForResult with the caller's request code.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.api.json.exception.JsonSerializeException;
import com.dormevio.zhiyue.android.model.meta.draft.ArticleDraft;
import com.dormevio.zhiyue.android.model.meta.draft.ArticlePostDraft;
import com.dormevio.zhiyue.android.model.meta.draft.SecondHandTougaoDraft;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.utils.JsonUtils;
import com.dormevio.zhiyue.android.view.activity.help.HelpTougaoActivity;

/**
 * {Draft相关的发帖页面Intent}
 */
public class DraftIntents {

	/**
	 * 来源类型
	 * 
	 */
	public enum SourceType {
		/**
		 * Receivers get the ordinal, not the name: article is 0 and article_post is 1. Reordering
		 * these constants changes what existing readers decode.
		 */
		article, article_post
	};

	public static int getSource(Intent intent) {
		// A missing "source" extra yields 0, which is the article ordinal, so an intent without a
		// source is read as an article.
		return intent.getIntExtra("source", 0);
	}

	public static String getJson(Intent intent) {
		// Returns null when no "json" extra was put.
		return intent.getStringExtra("json");
	}

	public static String getClipId(Intent intent) {
		return intent.getStringExtra("clipId");
	}

	public static boolean hasClipId(Intent intent) {
		// This tells an absent key apart from a null value. startTougaoWithClip always puts
		// "clipId", so with a null clipId hasClipId is true while getClipId returns null.
		return intent.hasExtra("clipId");
	}

	public static String getTagId(Intent intent) {
		return intent.getStringExtra("tagId");
	}

	public static boolean hasTagId(Intent intent) {
		// "tagId" is only put when non-null, so false here means no tag was supplied.
		return intent.hasExtra("tagId");
	}

	public static void startArticleDraft(Context context, ArticleDraft draft)
			throws JsonSerializeException {
		Intent intent = new Intent(context, PublishActivity.class);
		intent.putExtra("source", SourceType.article.ordinal());
		// A serialization failure throws JsonSerializeException before any activity is started.
		intent.putExtra("json",
				JsonUtils.JsonSerializer.toJson(draft));
		context.startActivity(intent);
	}

	public static void startArticlePostDraft(Context context,
			ArticlePostDraft draft) throws JsonSerializeException {
		Intent intent = new Intent(context, PublishActivity.class);
		intent.putExtra("source", SourceType.article_post.ordinal());
		intent.putExtra("json",
				JsonUtils.JsonSerializer.toJson(draft));
		context.startActivity(intent);
	}

	public static void startTougao(Context context, TougaoDraft draft)
			throws JsonSerializeException {
		Intent intent = new Intent(context, TougaoActivity.class);
		intent.putExtra("json",
				JsonUtils.JsonSerializer.toJson(draft));
		context.startActivity(intent);
	}

	public static void startTougaoWithClip(Context context, TougaoDraft draft,
			String clipId, String tagId) throws JsonSerializeException {
		Intent intent = new Intent(context, TougaoActivity.class);
		intent.putExtra("json",
				JsonUtils.JsonSerializer.toJson(draft));
		// clipId is put even when null, unlike tagId below.
		intent.putExtra("clipId", clipId);
		// Skipping a null tagId keeps hasTagId false for callers that passed no tag.
		if (tagId != null) {
			intent.putExtra("tagId", tagId);
		}
		context.startActivity(intent);
	}

	public static void startTougaoAutoSave(Context context, TougaoDraft draft,
			String clipId, String tagId) throws JsonSerializeException {
		// This sends the same extras as startTougaoWithClip but targets TougaoAutoSaveActivity.
		Intent intent = new Intent(context, TougaoAutoSaveActivity.class);
		intent.putExtra("json",
				JsonUtils.JsonSerializer.toJson(draft));
		intent.putExtra("clipId", clipId);
		if (tagId != null) {
			intent.putExtra("tagId", tagId);
		}
		context.startActivity(intent);
	}

	public static void startTougaoAutoSaveForResult(Activity activity,
			TougaoDraft draft, String clipId, String tagId, int requestCode)
			throws JsonSerializeException {
		Intent intent = new Intent(activity, TougaoAutoSaveActivity.class);
		intent.putExtra("json",
				JsonUtils.JsonSerializer.toJson(draft));
		intent.putExtra("clipId", clipId);
		if (tagId != null) {
			intent.putExtra("tagId", tagId);
		}
		// The opened screen's result comes back to the calling activity's onActivityResult with
		// this requestCode.
		activity.startActivityForResult(intent, requestCode);
	}

	public static void startSecondHandSaleForResult(Activity activity,
			SecondHandTougaoDraft draft, int requestCode)
			throws JsonSerializeException {
		// The sale, want and general second-hand launches differ only in target activity. None of
		// them adds clip or tag extras.
		Intent intent = new Intent(activity, SecondHandSaleTougaoActivity.class);
		intent.putExtra("json",
				JsonUtils.JsonSerializer.toJson(draft));
		activity.startActivityForResult(intent, requestCode);
	}

	public static void startSecondHandWantForResult(Activity activity,
			SecondHandTougaoDraft draft, int requestCode)
			throws JsonSerializeException {
		Intent intent = new Intent(activity, SecondHandWantTougaoActivity.class);
		intent.putExtra("json",
				JsonUtils.JsonSerializer.toJson(draft));
		activity.startActivityForResult(intent, requestCode);
	}

	public static void startSecondHand(Context context,
			SecondHandTougaoDraft draft) throws JsonSerializeException {
		Intent intent = new Intent(context, SecondHandTougaoActivity.class);
		intent.putExtra("json",
				JsonUtils.JsonSerializer.toJson(draft));
		context.startActivity(intent);
	}

	public static void startSecondHandForResult(Activity activity,
			SecondHandTougaoDraft draft, int requestCode)
			throws JsonSerializeException {
		Intent intent = new Intent(activity, SecondHandTougaoActivity.class);
		intent.putExtra("json",
				JsonUtils.JsonSerializer.toJson(draft));
		activity.startActivityForResult(intent, requestCode);
	}

	public static void startHelpTougao(Context context, TougaoDraft draft,
			String clipId) throws JsonSerializeException {
		Intent intent = new Intent(context, HelpTougaoActivity.class);
		intent.putExtra("json",
				JsonUtils.JsonSerializer.toJson(draft));
		// Help launches put clipId but never tagId.
		intent.putExtra("clipId", clipId);
		context.startActivity(intent);
	}

	public static void startHelpTougaoForResult(Activity activity,
			TougaoDraft draft, String clipId, int requestCode)
			throws JsonSerializeException {
		Intent intent = new Intent(activity, HelpTougaoActivity.class);
		intent.putExtra("json",
				JsonUtils.JsonSerializer.toJson(draft));
		intent.putExtra("clipId", clipId);
		activity.startActivityForResult(intent, requestCode);
	}
}
