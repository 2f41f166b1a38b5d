/*
 * Fills and attaches a recommended-article card once an asynchronous query returns an ArticleBvo.
 * All state lives on the shared ScrollHelper: handle reads its activity, recommendView,
 * relativeLayout and userSettings, and stores the one-minute DelayedRefreshTask in its runnable
 * field so it can be reached later. The card's click listener and the refresh task both receive
 * this callback, so they work on the same helper.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class ArticleRecommendCallback implements AsyncQueryTask.QueryCallback {
	final ScrollHelper scrollHelper;

	ArticleRecommendCallback(ScrollHelper scrollHelper) {
		this.scrollHelper = scrollHelper;
	}

	@Override
	public void onBegin() {
	}

	@Override
	public void handle(final Exception e, final Object res, int size) {
		// Any exception, a null result or a finishing activity skips all work, so the views of a
		// closing screen are never touched.
		if (null != res && null == e && res != null
				&& !scrollHelper.activity.isFinishing()) {
			if (res instanceof ArticleBvo) {
				final ArticleBvo article = (ArticleBvo) res;

				ImageView riv = (ImageView) scrollHelper.recommendView
						.findViewById(R.id.riv_lar_portrait);
				TextView title = (TextView) scrollHelper.recommendView
						.findViewById(R.id.tv_lar_title);
				TextView desc = (TextView) scrollHelper.recommendView
						.findViewById(R.id.tv_lar_desc);

				ImageLoader.getInstance().displayUrl(article.getImageId(), riv);
				title.setText(article.getTitle());
				desc.setText(article.getSummary());

				// The card spans the parent's width with 8dp side margins and sits 15dp above the
				// bottom edge; dp2px turns these dp values into pixels for this activity.
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				params.leftMargin = DisplayUtils.dp2px(scrollHelper.activity, 8.0F);
				params.rightMargin = DisplayUtils.dp2px(scrollHelper.activity, 8.0F);
				params.bottomMargin = DisplayUtils.dp2px(scrollHelper.activity, 15.0F);
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				// recommendView must have no parent at this point, because ViewGroup.addView
				// rejects a child that is already attached.
				scrollHelper.relativeLayout.addView(scrollHelper.recommendView, params);
				scrollHelper.recommendView.setOnClickListener(new ArticleLikeClickListener(ArticleRecommendCallback.this,article));
				// schedule a refresh task after one minute.
				scrollHelper.runnable = new DelayedRefreshTask(ArticleRecommendCallback.this);
				scrollHelper.recommendView.postDelayed(scrollHelper.runnable,
						60000L);
				// The display time is stored in milliseconds under rec_tag; without settings
				// nothing is recorded.
				if (null != scrollHelper.userSettings) {
					scrollHelper.userSettings.setLong("rec_tag",
							System.currentTimeMillis());
				}
			}
		}
	}
}
