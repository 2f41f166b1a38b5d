/*
 * Post row holder that finds the title, summary, media and link views in its layout. After the
 * base binding it fills the title and the column line. The column text and its click listener are
 * decided separately: the text needs a name, and the listener needs an id.
 */
package com.dormevio.zhiyue.android.feed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.ArticleLinkBar;

/**
 * Post row: the article row with its column ("来自 ...") line, which opens the column.
 */
public class ClipSection extends MixFeedArticleHolder {

	public ClipSection(View view) {
		super(view);
		titleView = (TextView) view.findViewById(R.id.tv_lilt_topic_title);
		summaryView = (TextView) view.findViewById(R.id.tv_lilt_topic_content);
		summaryMoreView = (TextView) view.findViewById(R.id.tv_lilt_topic_more);
		mediaContainer = (FrameLayout) view.findViewById(R.id.fl_lilt_topic_pics);
		linkContainer = (RelativeLayout) view.findViewById(R.id.rl_lilt_link_bar);
		// The link bar is built around linkContainer, so that container has to be found on the
		// line before.
		linkCardView = new ArticleLinkBar(view.getContext(), linkContainer);
		imageArea = (LinearLayout) view.findViewById(R.id.ll_lilt_picslayout_parent);
	}

	@Override
	public void setData(Context context, MixFeedItemBvo mixFeedBvo, User currentUser) {
		super.setData(context, mixFeedBvo, currentUser);
		// Nothing below runs without an article, so the title and the column line keep their
		// earlier state.
		if (article == null) {
			return;
		}
		if (StringUtils.isNotBlank(article.getTitle())) {
			titleView.setText(article.getTitle());
			titleView.setVisibility(View.VISIBLE);
		} else {
			titleView.setVisibility(View.GONE);
		}
		String clipName = article.getClipName();
		String clipId = article.getClipId();
		if (StringUtils.isNotBlank(clipName)) {
			// For a clip named X the line reads "来自 X"; a blank name hides both the text and its
			// icon.
			clipView.setText("来自 " + clipName);
			clipView.setVisibility(View.VISIBLE);
			clipIconView.setVisibility(View.VISIBLE);
		} else {
			clipView.setVisibility(View.GONE);
			clipIconView.setVisibility(View.GONE);
		}
		if (StringUtils.isNotBlank(clipId)) {
			clipView.setOnClickListener(new ClipClickListener(this, clipId, context));
		} else {
			// Cleared for a blank id so that a listener set by an earlier binding of this view
			// does not remain.
			clipView.setOnClickListener(null);
		}
	}
}
