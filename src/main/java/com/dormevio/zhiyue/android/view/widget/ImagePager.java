/*
 * Builds a horizontally paged image viewer from an inflated layout, with dot indicators and an
 * optional contact text. The constructor sizes the ViewPager, hooks a page change listener and
 * installs an inner adapter. setData swaps in a new image list; only when the paths differ does it
 * recycle old bitmaps, rebuild the indicators and refresh the pages. The adapter inflates a
 * zoomable or plain page for each image, loads it as a local or remote image through the tracking
 * loader, and sends taps back to the ImagePagerListener. Callers add getRootView to their own
 * layout.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;
import com.dormevio.zhiyue.android.view.widget.imagezoom.ImageViewTouch;
import com.dormevio.zhiyue.android.view.widget.imagezoom.ImageViewTouchBase;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

public class ImagePager {
	final ViewPager viewPager;
	ImagePagerAdapter adapter;

	LinearLayout indicatorContainer;
	/**
	 * One dot per image, rebuilt by updateIndicators; onPageSelected highlights the dot at the
	 * selected index.
	 */
	ImageView[] indicators;

	Context context;
	ImagePagerListener listener;

	ViewGroup rootView;
	RelativeLayout headline;
	final LayoutInflater inflater;
	/**
	 * Chooses the zoomable or plain page layout and is read as each page is created. The
	 * seven-argument constructor sets it after the adapter is installed; this still takes effect,
	 * because no page exists until setData gives the adapter images.
	 */
	boolean zoomEnabled = true;

	/**
	 * Target size in pixels, used both for the ViewPager and for every image load.
	 */
	int width;
	int height;
	TrackingImageLoader imageLoader;

	public ImagePager(Context context, int width, int height,
			TrackingImageLoader imageLoader, String contactMsg,
			ImagePagerListener listener) {
		super();

		this.listener = listener;
		this.context = context;
		this.imageLoader = imageLoader;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.width = width;
		this.height = height;

		this.rootView = (ViewGroup) inflater.inflate(R.layout.pager_images,
				null);

		this.headline = (RelativeLayout) rootView.findViewById(R.id.headline);
		this.viewPager = (ViewPager) rootView
				.findViewById(R.id.headline_pager);
		this.indicatorContainer = (LinearLayout) rootView
				.findViewById(R.id.headline_nav);

		// Fixes the pager to the requested pixel size, overriding the size given in the layout.
		viewPager.getLayoutParams().height = height;
		viewPager.getLayoutParams().width = width;

		viewPager.setOnPageChangeListener(new PageChangeListener());
		
		// The contact text is shown only when contactMsg is non-blank; otherwise it keeps the
		// visibility set in the layout.
		if (StringUtils.isNotBlank(contactMsg)) {
			TextView contactMsg_TextView = (TextView) rootView.findViewById(R.id.pic_contact_msg);
			contactMsg_TextView.setVisibility(View.VISIBLE);
			contactMsg_TextView.setText(contactMsg);
			contactMsg_TextView.setOnClickListener(new ContactClickListener(this, listener));
		}
		// The adapter starts with no image list, so getCount is 0 and no page is created until
		// setData.
		this.adapter = new ImagePagerAdapter();
		viewPager.setAdapter(adapter);
	}

	public ImagePager(Context context, int width, int height,
			TrackingImageLoader imageLoader, String contactMsg,
			ImagePagerListener listener, boolean zoomEnabled) {

		this(context, width, height, imageLoader, contactMsg, listener);
		this.zoomEnabled = zoomEnabled;
	}

	public void setIndicatorHeight(int height) {
		indicatorContainer.getLayoutParams().height = height;
	}

	public void setCurrentItem(int position) {
		// Negative positions are clamped to 0.
		viewPager.setCurrentItem(position >= 0 ? position : 0);
	}

	/**
	 * A null list is ignored and the current images stay. Any other list replaces the adapter's
	 * reference, but pages and dots are rebuilt only when hasDataChanged finds a difference; for
	 * example, a new list with the same paths in the same order keeps the existing pages.
	 */
	public void setData(List<ImageDraftImpl> images) {
		if (images != null) {
			List<ImageDraftImpl> oldImageList = adapter.getImages();
			adapter.setImages(images);
			boolean needRefresh = hasDataChanged(oldImageList,
					adapter.getImages());
			Logger.d("PagerImages", "needRefresh = " + needRefresh);
			if (needRefresh) {
				// Bitmaps are recycled only when a non-empty old list existed, and this happens
				// before the indicators and pages are rebuilt.
				if (oldImageList != null && oldImageList.size() > 0)
					recycleViews();
				updateIndicators();
				adapter.notifyDataSetChanged();
			}
		}
	}

	public ViewGroup getRootView() {
		return rootView;
	}

	/**
	 * Compares two lists by size, then by path at each index. Both null gives false and one null
	 * gives true. Sizes 3 and 4 give true, and equal sizes give true at the first index whose
	 * paths differ. Order matters, so the same paths in a different order count as changed.
	 */
	private boolean hasDataChanged(List<ImageDraftImpl> imgs1,
			List<ImageDraftImpl> imgs2) {
		boolean result = false;
		if (imgs1 == null || imgs2 == null) {
			if (imgs1 == null && imgs2 == null)
				result = false;
			else
				result = true;
		} else {
			if (imgs1.size() == imgs2.size()) {
				for (int i = 0; i < imgs1.size(); i++) {
					ImageDraftImpl draft1 = imgs1.get(i);
					ImageDraftImpl draft2 = imgs2.get(i);
					if (draft1.getPath().equals(draft2.getPath()) == false) {
						result = true;
						break;
					}
				}
			} else
				result = true;
		}
		return result;
	}

	/**
	 * Rebuilds one dot per image, all sharing a size and left margin taken from resources. It
	 * marks the first dot as focused and returns the pager to page 0 to match. With exactly one
	 * image the strip is hidden but keeps its space; with no images it stays visible and empty.
	 */
	private void updateIndicators() {
		int indicatorSize = context.getResources().getDimensionPixelSize(
				R.dimen.headline_pager_indicator_size);
		int indicatorEdge = context.getResources().getDimensionPixelSize(
				R.dimen.headline_pager_indicator_edge);
		LinearLayout.LayoutParams indicatorLayoutParams = new LinearLayout.LayoutParams(
				indicatorSize, indicatorSize);
		indicatorLayoutParams.setMargins(indicatorEdge, 0, 0, 0);

		// Old dots are removed before new ones are added, so the container never holds dots from
		// two lists.
		indicatorContainer.removeAllViews();

		if (adapter.getCount() > 0) {
			indicators = new ImageView[adapter.getCount()];

			for (int i = 0; i < adapter.getCount(); i++) {
				ImageView imageView = new ImageView(context);

				imageView.setLayoutParams(indicatorLayoutParams);
				indicators[i] = imageView;
				if (i == 0) {
					indicators[i]
							.setBackgroundResource(R.drawable.indicator_headline_pager_focus);
				} else {
					indicators[i]
							.setBackgroundResource(R.drawable.indicator_headline_pager_normal);
				}

				indicatorContainer.addView(indicators[i]);
			}

			viewPager.setCurrentItem(0);
		}

		if (adapter.getCount() == 1) {
			indicatorContainer.setVisibility(View.INVISIBLE);
		} else {
			indicatorContainer.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Recycles the bitmaps held by the pager's current page views and by each existing indicator
	 * dot, before a data change replaces them.
	 */
	private void recycleViews() {
		Logger.d("PagerImages", "ViewUtils.recycleImageViewChilds(pager)");
		BitmapRecycler.recycleViews(viewPager);
		if (indicators != null) {
			for (int i = 0; i < indicators.length; i++) {
				ImageView imageView = indicators[i];
				if (imageView != null) {
					BitmapRecycler.recycleViews(imageView);
				}
			}
		}
	}

	/**
	 * Pager adapter over the current image list. As an inner class it reads the pager's inflater,
	 * size, loader and zoom flag, and getPager lets the package-level tap listeners reach the
	 * pager listener.
	 */
	class ImagePagerAdapter extends PagerAdapter {
		List<ImageDraftImpl> images;

		private ImagePagerAdapter() {
		}

		// Gives the listeners created per page access to the owning pager.
		ImagePager getPager() {
			return ImagePager.this;
		}

		@Override
		public int getCount() {
			return images == null ? 0 : images.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page's key object is the page view itself, as returned by instantiateItem.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			View imageLayout;
			if (zoomEnabled) {
				imageLayout = inflater.inflate(R.layout.pager_pic_zoom_item,
						null);
			} else {
				imageLayout = inflater.inflate(R.layout.pager_pic_item, null);
			}
			ImageView img = (ImageView) imageLayout.findViewById(R.id.img);

			// In the zoom layout, the img view is cast to ImageViewTouch, fitted to the screen and
			// given a single-tap listener that reports this page's position.
			if (zoomEnabled) {
				((ImageViewTouch) img)
						.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
				((ImageViewTouch) img)
						.setSingleTapListener(new ZoomTapListener(this,
								position));
			}
			// Local drafts load from their path through loadLocalImage; all others go through
			// displayImageWithTracker. Both load at the pager's width and height.
			if (images.get(position).isLocal())
				imageLoader.loadLocalImage(images.get(position).getPath(),
						width, height, img, null);
			else
				imageLoader.displayImageWithTracker(images.get(position).getPath(),
						width, height, img);
			container.addView(imageLayout);

			// A click listener on the page layout too, so a tap reports onImageClick in either
			// layout.
			imageLayout.setOnClickListener(new ImageItemClickListener(this,
					position));
			return imageLayout;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Bitmaps of each page the ViewPager drops are recycled before the view leaves the
			// container.
			BitmapRecycler.recycleViews(((View) object));
			container.removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes notifyDataSetChanged destroy and recreate every page, which
			// setData relies on to show a new list.
			return POSITION_NONE;
		}

		public List<ImageDraftImpl> getImages() {
			return images;
		}

		public void setImages(List<ImageDraftImpl> images) {
			// Stores the caller's list reference as is; the adapter reads it on every count and
			// page request.
			this.images = images;
		}
	}

	/**
	 * Callbacks from the pager to its owner: scroll state changes together with the current item,
	 * taps on an image (page click or zoom single tap), and taps on the contact text.
	 */
	public interface ImagePagerListener {
		public void onPageStateChanged(int state, int position);

		public void onImageClick(int position);

		public void onContactClick();

	}

	@NBSInstrumented
	private class PageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {
			// The state is passed along with the pager's current item at the moment of the change.
			listener.onPageStateChanged(state, viewPager.getCurrentItem());
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int position) {
			NBSEventTraceEngine.onPageSelectedEnter(position, this);
			int current = position;

			// Each pass sets the selected dot to focused and every other dot to normal; for
			// example, selecting 2 of 4 leaves dot 2 focused and dots 0, 1 and 3 normal.
			for (int i = 0; i < indicators.length; i++) {
				indicators[current]
						.setBackgroundResource(R.drawable.indicator_headline_pager_focus);
				if (current != i) {
					indicators[i]
							.setBackgroundResource(R.drawable.indicator_headline_pager_normal);
				}
			}
			NBSEventTraceEngine.onPageSelectedExit();
		}
	}

}
