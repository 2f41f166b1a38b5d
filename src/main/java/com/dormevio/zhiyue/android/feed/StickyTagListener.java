/*
 * Span on a title that consists only of a subject tag; tapping it opens that subject's topic list.
 * It behaves the same as SubjectSpanClickListener.
 */
package com.dormevio.zhiyue.android.feed;

import android.app.Activity;
import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicListActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.SubjectArticleInfo;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;

/**
 * A title made only of "# subject #": opens the subject's post list.
 */
class StickyTagListener extends ClickableSpan {
	final MixFeedViewHolder holder;
	final Context context;
	final SubjectArticleInfo subInfo;
	final TopicListBean item;

	StickyTagListener(MixFeedViewHolder holder, Context context, SubjectArticleInfo subInfo, TopicListBean item) {
		this.holder = holder;
		this.context = context;
		this.subInfo = subInfo;
		this.item = item;
	}

	@Override
	public void onClick(View widget) {
		// subInfo takes priority over item: with subInfo holding subject "s1" and clip "c1", those
		// ids are used whatever item holds. When subInfo is null, item must be non-null.
		String subjectId = subInfo != null ? subInfo.getSubjectId() : item.getSubjectId();
		String clipId = subInfo != null ? subInfo.getClipId() : item.getClipId();
		// The holder's from and pos are passed along, and the context has to be an Activity.
		TopicListActivity.start((Activity) context, subjectId, clipId, holder.from, holder.pos);
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		// Replaces ClickableSpan's default link colour and underline with the district colour and
		// no underline.
		ds.setColor(context.getResources().getColor(R.color.iOS7_b__district));
		ds.setUnderlineText(false);
	}
}
