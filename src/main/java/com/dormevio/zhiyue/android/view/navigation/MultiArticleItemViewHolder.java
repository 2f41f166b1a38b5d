/*
 * Renders one topic subject from a mixed feed item as a row. The View constructor captures the
 * row, its context and its widgets. bindSubject fills the title, counts and image, makes the row
 * open the topic when the subject has an id, and rebuilds an optional dynamic strip below. The
 * dynamic helper is created once per holder and reused on later binds.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;

public class MultiArticleItemViewHolder extends ItemAdapterBase.ItemViewHolder {

	public TextView titleView;
	public TextView contentView;
	public FrameLayout imageLayout;
	public ImageView imageView;
	public View lineView;
	private View imageCountView;
	private View itemView;
	private View borderView;
	public LinearLayout dynamicRoot;
	public FeedDynamicView dynamicHelper;
	Context context;

	public MultiArticleItemViewHolder() {
		super();
	}

	/**
	 * Returns early with every field null when the view or its context is missing; bindSubject
	 * then does nothing, because it checks context and itemView.
	 */
	public MultiArticleItemViewHolder(View itemView) {
		super();
		if (itemView == null || itemView.getContext() == null) {
			return;
		}
		this.context = itemView.getContext();
		this.itemView = itemView;
        titleView = (TextView) itemView.findViewById(R.id.tv_fimai_title);
        contentView = (TextView) itemView.findViewById(R.id.tv_fimai_content);
        imageLayout = (FrameLayout) itemView.findViewById(R.id.fl_fimai_image);
        imageView = (ImageView) itemView.findViewById(R.id.riv_fimai_image);
        lineView = itemView.findViewById(R.id.v_fimai_line);
        imageCountView = itemView.findViewById(R.id.ll_fimai_image_count);
        borderView = itemView.findViewById(R.id.view_fimai_border);
		dynamicRoot = (LinearLayout) itemView.findViewById(R.id.ll_fimai_dynamic_root);
	}

	/**
	 * view is handed on to the dynamic helper's close action. Nothing changes when the item, its
	 * subject, the context or the row is missing.
	 */
	public void bindSubject(View view, MixFeedItemBvo feedItem) {
		if (feedItem == null || feedItem.getSubject() == null || context == null || itemView == null) {
			return;
		}
		TopicListBean subject = feedItem.getSubject();
		if (subject != null) {
			// The title is wrapped in hashes, so a title Food shows as #Food#. The description
			// formats the action count, then the dynamic count, into the subject_desc string.
			titleView.setText("#" + subject.getTitle() + "#");
			contentView.setText(String.format(context.getString(R.string.subject_desc), subject.getActionCount(), subject.getDynamicCount()));
			if (StringUtils.isNotBlank(subject.getImageId())) {
				imageLayout.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayUrlAvatar(subject.getImageId(), imageView, ImageLoader.getSquareStyle());
				imageCountView.setVisibility(View.GONE);
			} else {
				imageLayout.setVisibility(View.GONE);
			}
			// Without a subject id, the row keeps whatever click listener it had before.
			if (StringUtils.isNotBlank(subject.getSubjectId())) {
				itemView.setOnClickListener(new SubjectClickListener(this, subject, feedItem));
			}
			lineView.setVisibility(View.GONE);
			borderView.setVisibility(View.VISIBLE);
		}
		// Cleared on every bind so a reused row never keeps an old dynamic view. A new one is
		// added only when the item has a dynamic and the context is an Activity, which
		// FeedDynamicView's constructor takes.
		dynamicRoot.removeAllViews();
		if (feedItem.getDynamic() != null && context instanceof Activity) {
			if (dynamicHelper == null) {
				dynamicHelper = new FeedDynamicView((Activity) context);
			}
			dynamicHelper.bindDynamic(feedItem.getDynamic()).bindCloseAction(view, feedItem);
			dynamicRoot.addView(dynamicHelper.getView());
		}
	}

}
