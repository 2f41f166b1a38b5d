/*
 * Builds a header view with a headline carousel (pages, dot indicators and a title), a horizontal
 * strip of article cards and a column of pinned rows. Callers call setPinAtoms and
 * setTopMarginEnabled before bindPortalData, because that method reads both. setData filters the
 * headlines and compares them with the last accepted list, and it pushes them into the inner
 * adapter only when they differ. AutoScrollTask and PagerItemTouchListener share currentPage,
 * paused and touching to drive and hold back the timed page advance. The listener classes reach
 * back to this object through owner or adapter.cardListView.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.HeadLine;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.manager.ArticleBuilder;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.second_hand.SecondHandPortalData;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.article.topic.NormalListTagView;
import com.dormevio.zhiyue.android.view.activity.main.ArticleNavigator;
import com.dormevio.zhiyue.android.view.activity.main.ClipArgs;
import com.dormevio.zhiyue.android.view.activity.main.MainViewHost;
import com.dormevio.zhiyue.android.view.navigation.DistrictMenuViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

public class CardListView {

	/**
	 * Static, so each full constructor overwrites it and the shorter constructor reuses the factor
	 * that was last set.
	 */
	public static float heightRatio = 0.4667F;
	private final int width;
	/**
	 * Page image size passed to the image loader in instantiateItem, computed as width times the
	 * factor.
	 */
	private int height;
	final Context context;
	final LayoutInflater inflater;
	ViewGroup root;
	private ViewGroup tagContainer;
	private NormalListTagView tagView;
	private LinearLayout sortBar;
	private LinearLayout hsvContainer;
	private LinearLayout pinContainer;
	final View headlineView;
	final UninterceptableViewPager pager;
	final TextView title;
	View footer;
	final LinearLayout nav;
	ImageView[] indicators;
	HeadLinePagerAdapter adapter;
	final CardClickCallback listener;
	/**
	 * Page the auto-scroll task last moved to or synced from the pager.
	 */
	int currentPage = 0;
	boolean paused = false;
	boolean touching = false;
	private boolean topMarginEnabled;
	/**
	 * Last filtered list that setData accepted; null until the first non-empty data arrives.
	 */
	List<HeadLine> headLines;
	private List<CardMetaAtom> pinAtoms;

	private MainViewHost host;
	ArticleNavigator pinHandler;

	public CardListView(MainViewHost host,int width, float factor, int interval,
			CardClickCallback listener, ArticleNavigator pinHandler, ClipArgs clipArgs) {

		this.listener = listener;
		this.host = host;
		this.context = host.getContext();
		this.pinHandler = pinHandler;

		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.width = width;
		heightRatio = factor;
		// For example, width 1080 and factor 0.4667 give 504.036, which truncates to 504.
		this.height = (int) (width * factor);

		// root
		root = (ViewGroup) inflater.inflate(R.layout.secondhand_headline, null);
		tagContainer = (ViewGroup) root.findViewById(R.id.tag_container);
		tagView = (NormalListTagView) root.findViewById(R.id.nltv_mfhws_sort);
		sortBar = (LinearLayout) root.findViewById(R.id.ll_shh_below_sort);
		hsvContainer = (LinearLayout) root.findViewById(R.id.hsv_container);
		pinContainer = (LinearLayout) root.findViewById(R.id.ll_onelinepins);

		// pager
		this.headlineView = root.findViewById(R.id.headline);
		this.pager = (UninterceptableViewPager) root
				.findViewById(R.id.headline_pager);
		this.pager.getOffscreenPageLimit();
		// Keeps two pages on each side of the current one alive.
		this.pager.setOffscreenPageLimit(2);
		this.title = (TextView) root.findViewById(R.id.headline_title);
		this.footer= root.findViewById(R.id.headline_footer);
		this.nav = (LinearLayout) root.findViewById(R.id.headline_nav);

		this.headlineView.setOnTouchListener(new CardListTouchListener(this));
		this.pager.setOnPageChangeListener(new HeadlinePageChangeListener());
		this.adapter = new HeadLinePagerAdapter();
		this.pager.setAdapter(adapter);

		// The Handler created here binds to the constructing thread's Looper, so the view must be
		// built on a thread that has one, such as the main thread.
		scheduleAutoScroll(interval);
	}

	public CardListView(MainViewHost host,int width, int interval,
			CardClickCallback listener, ArticleNavigator pinHandler, ClipArgs clipArgs) {
		this(host,width, heightRatio, interval, listener, pinHandler, clipArgs);
	}

	/**
	 * 设置是否顶部留空
	 */
	public void setTopMarginEnabled(boolean topMarginEnabled) {
		this.topMarginEnabled = topMarginEnabled;
	}

	/**
	 * Rebuilds the card strip from the portal articles, then the pinned rows from pinAtoms. Both
	 * containers are cleared first, so repeated binds replace views instead of stacking them.
	 */
	public void bindPortalData(final SecondHandPortalData data, final String strategy) {
		View v;
		final List<VoArticleDetail> podiumRankings = data.getArticles();
		hsvContainer.removeAllViews();
		if (podiumRankings != null && podiumRankings.size() > 0) {
			((View) hsvContainer.getParent()).setVisibility(View.VISIBLE);
			int i = 0;
			for (VoArticleDetail vo : podiumRankings) {
				v = View.inflate(context, R.layout.secondhand_hsv_item, null);
				ImageView iv = (ImageView) v.findViewById(R.id.iv);
				List<String> imgs = vo.getImageIds();
				if (imgs != null && imgs.size() > 0) {
					ImageLoader imageLoader = ImageLoader.getInstance();
					imageLoader.displayUrl(imgs.get(0), iv);
				}

				TextView tvName = (TextView) v.findViewById(R.id.tv_name);
				tvName.setText(vo.getTitle());
				TextView tvPrice = (TextView) v.findViewById(R.id.tv_price);
				// Price label: trade type 1 gets the buy label, a sale price of 0 gets the free
				// label, a positive price gets the currency sign plus the formatted number, and a
				// negative price keeps the default label.
				String desc = "面议";
				if(vo.getTradeType() == 1){
					desc = "求购";
				}else{
					double price = vo.getSalePrice();
					if (price == 0) {
						desc = "免费";
					} else if (price > 0) {
						desc = "￥" + StringUtils.formatNumber(price);
					}
				}
				tvPrice.setText(desc);

				// The strategy string becomes the tracked source, and i is the card's index in the
				// strip.
				v.setOnClickListener(new ArticleClickListener(this, vo, strategy, i));
				hsvContainer.addView(v);
				i++;
			}
		} else {
			((View) hsvContainer.getParent()).setVisibility(View.GONE);
		}

		// 置顶
		pinContainer.removeAllViews();
		// A null or empty list from setPinAtoms hides the pinned section.
		if (pinAtoms != null && pinAtoms.size() != 0) {
			pinContainer.setVisibility(View.VISIBLE);
			for (int i = 0; i < pinAtoms.size(); i++) {
				CardMetaAtom atom = pinAtoms.get(i);
				if (atom != null) {
					try {
						// An article is built only when the atom has none, and it is stored on the
						// atom so later binds skip the build.
						if (atom.getMixFeedItemBvo() != null && atom.getMixFeedItemBvo().getArticle() != null  && atom.getArticle() == null) {
							Article article = ArticleBuilder.make(atom.getMixFeedItemBvo().getArticle(), null,
									ZhiyueApplication.instance.getHtmlParserImpl(), ZhiyueApplication
											.instance.getWallpaperDesiredMinimumWidth());
							if (article != null)
								atom.setArticle(article);
						}
					} catch (Exception e) {
						// On failure the row is still inflated and bound with whatever the atom
						// holds.
						e.printStackTrace();
					}
				}
				v = View.inflate(context, R.layout.forum_item_pin, null);
				PinItemHolder pinHolder = new PinItemHolder(v, context);
				pinHolder.bindArticle(atom);
				v.setOnClickListener(new PinClickListener(this, atom));
				pinContainer.addView(v);
				// 线
				if (i != (pinAtoms.size() - 1)) {
					View.inflate(context, R.layout.layout_secondary_line, pinContainer);
				}
			}
			
			// A 5dp top margin is added only when enabled before this call.
			if(topMarginEnabled){
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) pinContainer.getLayoutParams();
				lp.topMargin = DisplayUtils.dp2px(context, 5f);
				pinContainer.setLayoutParams(lp);
			}
		} else {
			pinContainer.setVisibility(View.GONE);
		}

	}

	public void setHeight(int height) {
		this.height = height;
		// Only pages created after this call use the new height, because instantiateItem reads the
		// field.
		this.pager.getLayoutParams().height = this.height;
	}

	/**
	 * Returns true when the lists differ in size, differ by equals at any index, or exactly one is
	 * null. For example, [a,b] against [a,c] gives true, and null against null gives false.
	 */
	private boolean isHeadLinesChanged(List<HeadLine> dataList1, List<HeadLine> dataList2) {
		boolean same = false;
		if (dataList1 != null && dataList2 != null) {
			if (dataList1.size() != dataList2.size()) {
				same = true;
			} else {
				for (int i = 0; i < dataList1.size(); i++) {
					if (!dataList1.get(i).equals(dataList2.get(i))) {
						same = true;
						break;
					}
				}
			}
		} else {
			if (dataList1 != null || dataList2 != null) {
				same = true;
			}
		}
		return same;
	}

	public void setPinAtoms(List<CardMetaAtom> pinAtoms) {
		this.pinAtoms = pinAtoms;
	}

	public void setData(List<HeadLine> data) {
		List<HeadLine> headLines = filterValid(data);
		// Empty input only hides the header; the adapter keeps its previous pages.
		if (headLines.size() == 0) {
			headlineView.setVisibility(View.GONE);
		} else {
			headlineView.setVisibility(View.VISIBLE);
			boolean isHeadLinesChanged = isHeadLinesChanged(headLines, this.headLines);
			Logger.d("SecondHandHeadLineController", "needRefresh = " + isHeadLinesChanged);
			if (isHeadLinesChanged) {
				List<HeadLine> oldHeadLines = this.adapter.getHeadLines();
				if (headLines == null || headLines.size() == 0) {
					this.pager.removeAllViews();
				}
				this.headLines = headLines;
				List<HeadLine> showHeadLines = getHeadLines();
				this.adapter.setHeadLines(showHeadLines);
				// Because getItemPosition returns POSITION_NONE, this rebuilds every page.
				this.notifyDataSetChanged();
				// Must follow setHeadLines, because the indicator count comes from the adapter.
				updateIndicators();
			}
		}
	}

	/**
	 * Keeps headlines that have image info, a non-blank image id, a non-blank item id and a
	 * non-null title. Null or empty input gives an empty list, never null.
	 */
	private List<HeadLine> filterValid(List<HeadLine> headLines) {
		List<HeadLine> filteredHeadLines = new ArrayList<>();
		if (headLines != null && headLines.size() > 0) {
			for (int i = 0; i < headLines.size(); i++) {
				HeadLine headLine = headLines.get(i);
				if (headLine.getImageInfo() != null && StringUtils.isNotBlank(headLine.getImageId())
						&& StringUtils.isNotBlank(headLine.getItemId()) && headLine.getTitle() != null) {
					filteredHeadLines.add(headLine);
				}
			}
		}
		return filteredHeadLines;
	}

	public void notifyDataSetChanged() {
		this.adapter.notifyDataSetChanged();
	}

	public ViewGroup getRoot() {
		return root;
	}

	/**
	 * Rebuilds one dot per page, focuses the first dot, and moves the pager and title to page 0.
	 * onPageSelected indexes the resulting array by pager position.
	 */
	private void updateIndicators() {
		LinearLayout.LayoutParams indicatorParams = HeadLineView.createIndicatorParams();
		nav.removeAllViews();
		if (adapter.getCount() > 0) {
			indicators = new ImageView[adapter.getCount()];
			for (int i = 0; i < adapter.getCount(); i++) {
				ImageView image = new ImageView(context);
				image.setLayoutParams(indicatorParams);
				indicators[i] = image;
				if (i == 0) {
					indicators[i].setBackgroundResource(R.drawable.indicator_headline_pager_focus_new);
					indicators[i].setLayoutParams(HeadLineView.createFocusedIndicatorParams());
				} else {
					indicators[i].setBackgroundResource(R.drawable.indicator_headline_pager_normal);
				}
				nav.addView(indicators[i]);
			}
			pager.setCurrentItem(0);
			title.setText(adapter.getHeadLines().get(0).getTitle());
			nav.setVisibility(View.VISIBLE);
			footer.setVisibility(View.VISIBLE);
		}

	}

	public void onPause() {
		// Only stops the pager from moving; the auto-scroll chain keeps rescheduling itself.
		this.paused = true;
	}

	public void onResume() {
		this.paused = false;
	}

	/**
	 * An interval of 0 or less posts nothing and ends the chain. The constructor starts it once,
	 * and each task run posts exactly one successor.
	 */
	final void scheduleAutoScroll(int interval) {
		if (interval > 0) {
			new Handler().postDelayed(new AutoScrollTask(this, interval), interval);
		}
	}

	/**
	 * Returns the stored list itself, which setData hands to the adapter.
	 */
	public List<HeadLine> getHeadLines() {
		List<HeadLine> showList = new ArrayList<>();
		List<HeadLine> extraList = new ArrayList<>();

		ZhiyueApplication app = (ZhiyueApplication) context.getApplicationContext();

		return headLines;
	}

	public NormalListTagView getTagView() {
		return this.tagView;
	}

	public LinearLayout getSortBar() {
		return this.sortBar;
	}

	/**
	 * 显示顶部搜索条
	 */
	public void showSearchHeader() {
		getRoot().findViewById(R.id.rl_header_search).setVisibility(View.VISIBLE);
	}

	/**
	 * Pin type 1 shows the title-only row; any other type uses the base holder's binding. An atom
	 * without an article shows the pin icon.
	 */
	public static class PinItemHolder extends DistrictMenuViewHolder {
		TextView titleView;
		private final View layoutPin1;
		private final View layoutPin;
		private final View imagePin1;
		private final TextView shareText;
		private final View lineView;

		public PinItemHolder(View root, Context context) {
			super((ViewGroup) root, context);

			titleView = (TextView) root.findViewById(R.id.text_title_pin);
			layoutPin1 = root.findViewById(R.id.layout_pin1);
			layoutPin = root.findViewById(R.id.layout_pin);
			imagePin1 = root.findViewById(R.id.image_pin1);
			shareText = (TextView) root.findViewById(R.id.text_share1);
			lineView = root.findViewById(R.id.v_line);
		}

		@Override
		public void bindArticle(CardMetaAtom atom) {
			boolean isPin1 = false;
			if (atom.getPinType() == 1) {
				isPin1 = true;
			}

			layoutPin1.setVisibility(isPin1 ? View.VISIBLE : View.GONE);
			layoutPin.setVisibility(isPin1 ? View.GONE : View.VISIBLE);

			if (isPin1) {
				titleView.setText(atom.getArticleTitle());
			} else {
				super.bindArticle(atom);
			}

			if (atom.getArticle() != null && atom.getArticle().getShareExtScore() == 1) {
				shareText.setVisibility(View.VISIBLE);
				if (StringUtils.isNotBlank(atom.getArticle().getShareExtScoreText())) {
					shareText.setText(atom.getArticle().getShareExtScoreText());
				} else {
					shareText.setText(R.string.text_share_item_list);
				}
				imagePin1.setVisibility(View.GONE);

				if (isPin1) {
					titleView.setText(atom.getArticleTitle());
				} else {
					super.bindArticle(atom);
				}
			} else {
				shareText.setVisibility(View.GONE);
				imagePin1.setVisibility(View.VISIBLE);
			}

		}

	}

	/**
	 * onItemClick gets the tapped page's atom and adapter position; onScrollStateChanged gets the
	 * ViewPager scroll state and the current item.
	 */
	public interface CardClickCallback {

		void onItemClick(CardMetaAtom item, int position);

		void onScrollStateChanged(int i, int currentPage);
	}

	/**
	 * Listen the ViewPager's animating.
	 *
	 */
	@NBSInstrumented
	private class HeadlinePageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int pageState) {
			// Forwards every scroll-state change together with the page shown at that moment.
			listener.onScrollStateChanged(pageState, pager.getCurrentItem());
		}

		@Override
		public void onPageScrolled(int postion, float offset, int offsetPixel) {

		}

		@Override
		public void onPageSelected(int postion) {
			NBSEventTraceEngine.onPageSelectedEnter(postion,this);
			// Expects the position to be within the adapter's list and the indicator array built
			// by updateIndicators.
			title.setText(adapter.getHeadLines().get(postion).getTitle());
			LinearLayout.LayoutParams defaultParams = HeadLineView.createIndicatorParams();
			// Resets every other dot before focusing the selected one, so exactly one dot looks
			// focused.
			for (int i = 0; i < indicators.length; i++) {
				if (postion != i) {
					indicators[i].setBackgroundResource(R.drawable.indicator_headline_pager_normal);
					indicators[i].setLayoutParams(defaultParams);
				}
			}
			indicators[postion].setBackgroundResource(R.drawable.indicator_headline_pager_focus_new);
			indicators[postion].setLayoutParams(HeadLineView.createFocusedIndicatorParams());

			nav.setVisibility(View.VISIBLE);
			footer.setVisibility(View.VISIBLE);
			NBSEventTraceEngine.onPageSelectedExit();
		}

	}

	class HeadLinePagerAdapter extends PagerAdapter {

		List<HeadLine> headLines;

		// outer view, reached by the item listeners
		final CardListView cardListView = CardListView.this;

		private HeadLinePagerAdapter() {
		}

		public List<HeadLine> getHeadLines() {
			return headLines;
		}

		public void setHeadLines(List<HeadLine> headLines) {
			this.headLines = headLines;
		}

		@Override
		public int getCount() {
			// A null list counts as zero pages, which stops the auto-scroll from advancing.
			return headLines == null ? 0 : headLines.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			return view == obj;
		}

		/**
		 * Inflates one page per call, loads the headline image into it, and wires the tap,
		 * long-press and touch listeners.
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View convertView = inflater.inflate(R.layout.headline_item, null);
			HeadLine headLine = headLines.get(position);
			if (headLine != null && headLine.getAtom() != null) {
				CardMetaAtom atom = headLine.getAtom();
				ImageView img = (ImageView) convertView.findViewById(R.id.img);
				ZhiyueApplication app = (ZhiyueApplication) context.getApplicationContext();
				// The image and tap listener are set only when this condition is false, that is,
				// unless sharing is enabled, the share type is 1 and the article's ad has
				// non-blank Android text.
				if (app.isShareEnabled() && app.getShareType() == 1 && headLine.getAtom().getArticle() != null && headLine.getAtom().getArticle().getAd() != null
						&& StringUtils.isNotBlank(headLine.getAtom().getArticle().getAd().getAndroid())) {

				} else {
					ImageLoader.getInstance().displaySizedStyledRound(img,
							headLines.get(position).getImageId(), width, height, null,
							ImageLoader.getHeadlineStyle());

					if (atom != null) {
						convertView.setOnClickListener(new PagerItemClickListener(this, atom, position));
					} else {
						convertView.setOnClickListener(null);
					}
				}
				container.addView(convertView);
				convertView.setOnLongClickListener(new PagerItemLongClickListener(this));
				// The touch listener feeds the touching flag that pauses auto-scroll.
				convertView.setOnTouchListener(new PagerItemTouchListener(this));

			}
			return convertView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Detaches the page and empties it of its child views.
			container.removeView((View) object);
			if (object instanceof ViewGroup) {
				((ViewGroup) object).removeAllViews();
			}
		}

		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}
	}
}
