/*
 * Turns a list of feed items into topic beans and shows them in a ViewPager, four cells to a page.
 * setSubjects fills the shared topic list, getContentView builds the pager and its adapter once,
 * and the adapter reads the topic list each time it counts or builds a page. Calling setSubjects
 * after the pager exists makes the adapter rebuild every page.
 */
package com.dormevio.zhiyue.android.view.controller;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the recommended topics as pages of four cells (image and "#title#"); a tap on a cell goes
 * to the topic callback.
 */
public class ViewPagerGridViewController {
	/**
	 * Cells per page; both the page count and each page's cell range are derived from it.
	 */
	static final int PAGE_SIZE = 4;

	public interface TopicClickListener {
		void onTopicClick(TopicListBean topic);
	}

	final Context context;
	final TopicClickListener topicClickCallback;
	/**
	 * Filled in place by setSubjects and never replaced, so the adapter always reads the current
	 * list.
	 */
	private final List<TopicListBean> topics = new ArrayList<TopicListBean>();
	private ViewPager pager;
	private TopicPagerAdapter adapter;

	public ViewPagerGridViewController(Context context, List<MixFeedItemBvo> subjects, TopicClickListener callback) {
		this.context = context;
		this.topicClickCallback = callback;
		setSubjects(subjects);
	}

	public void setSubjects(List<MixFeedItemBvo> subjects) {
		topics.clear();
		// Null items and items with no subject are skipped, so the page count follows only usable
		// topics; a null list leaves the pager empty.
		if (subjects != null) {
			for (MixFeedItemBvo item : subjects) {
				if (item != null && item.getSubject() != null) {
					topics.add(item.getSubject());
				}
			}
		}
		// The adapter exists only after getContentView; before that, the new list is simply picked
		// up when the pager is first built.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	public View getContentView() {
		// Built lazily once; later calls return the same full-width pager, 100dp tall.
		if (pager == null) {
			pager = new ViewPager(context);
			pager.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					DisplayUtils.dp2px(context, 100)));
			adapter = new TopicPagerAdapter();
			pager.setAdapter(adapter);
		}
		return pager;
	}

	static class TopicItemHolder {
		final ViewPagerGridViewController controller;
		final ImageView image;
		final TextView title;

		TopicItemHolder(ViewPagerGridViewController controller, ImageView image, TextView title) {
			this.controller = controller;
			this.image = image;
			this.title = title;
		}
	}

	class TopicPagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			// Rounds up: 9 topics give (9 + 3) / 4 = 3 pages, 8 give 2, and none give 0.
			return (topics.size() + PAGE_SIZE - 1) / PAGE_SIZE;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// The page layout returned by instantiateItem is itself the key object.
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes notifyDataSetChanged destroy and re-create every page, because
			// pages are not matched to topics.
			return POSITION_NONE;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			LinearLayout page = new LinearLayout(context);
			page.setOrientation(LinearLayout.HORIZONTAL);
			// One past the last topic index on this page; for 9 topics, page 2 runs from 8 to
			// min(9, 12) = 9, which is one cell.
			int end = Math.min(topics.size(), (position + 1) * PAGE_SIZE);
			for (int i = position * PAGE_SIZE; i < end; i++) {
				page.addView(createCell(topics.get(i)), new LinearLayout.LayoutParams(0,
						ViewGroup.LayoutParams.MATCH_PARENT, 1));
			}
			// Pads a short last page with empty weighted views; on page 2 above, three spacers
			// keep the single cell a quarter wide.
			for (int i = end; i < (position + 1) * PAGE_SIZE; i++) {
				page.addView(new View(context), new LinearLayout.LayoutParams(0, 0, 1));
			}
			container.addView(page);
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		private View createCell(TopicListBean topic) {
			LinearLayout cell = new LinearLayout(context);
			cell.setOrientation(LinearLayout.VERTICAL);
			cell.setGravity(Gravity.CENTER);
			int size = DisplayUtils.dp2px(context, 60);
			ImageView image = new ImageView(context);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			cell.addView(image, new LinearLayout.LayoutParams(size, size));
			TextView title = new TextView(context);
			title.setSingleLine(true);
			cell.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));

			// The holder bundles this controller with the cell's views for the click listener.
			TopicItemHolder holder = new TopicItemHolder(ViewPagerGridViewController.this, image, title);
			// String concatenation writes a null title as #null#.
			holder.title.setText("#" + topic.getTitle() + "#");
			ImageLoader.getInstance().displayUrl(topic.getImageId(), holder.image);
			// Fully qualified because, inside this class, the nested TopicClickListener interface
			// hides the package-level class of the same name; the listener gets the holder and the
			// topic.
			cell.setOnClickListener(new com.dormevio.zhiyue.android.view.controller.TopicClickListener(holder, topic));
			return cell;
		}
	}
}
