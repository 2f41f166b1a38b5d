/*
 * Feeds a ListView of second-hand posts whose row 0 is always a headline header and whose other
 * rows are the atoms of one CardLink. setCardLink loads a link, splits out headlines and moves
 * pinned atoms with a non-zero pin type into the header. notifyDataSetChanged recounts the leading
 * pinned atoms, which getItemViewType marks as type 2 and createView backs with PinnedItemHolder.
 * The header CardListView and the topic pager are built lazily and then kept. Dismissals go
 * through FeedDismissCallback and topic taps through TopicClickHandler.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.manager.ArticleBuilder;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.second_hand.SecondHandPortalData;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.view.activity.article.topic.NormalListTagView;
import com.dormevio.zhiyue.android.view.activity.main.ArticleNavigator;
import com.dormevio.zhiyue.android.view.activity.main.ClipArgs;
import com.dormevio.zhiyue.android.view.activity.main.MainViewHost;
import com.dormevio.zhiyue.android.view.activity.main.card.CardLinkItems;
import com.dormevio.zhiyue.android.view.commen.FeedItemViewHelper;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;
import com.dormevio.zhiyue.android.view.controller.ViewPagerGridViewController;
import com.dormevio.zhiyue.android.view.widget.CardListView;

import java.util.ArrayList;

public class SecondHandAdapter extends BaseAdapter {

	final MainViewHost host;
	/**
	 * Starts around a null link until setCardLink replaces it.
	 */
	CardLinkItems cardData;
	ArticleNavigator contentListener;
	final CardListView.CardClickCallback headlineListener;
	SecondHandViewController feedSource;
	View.OnClickListener clickListener;
	ClipArgs linkListener;
	FeedItemViewHelper.FeedItemOptions itemStyle;
	/**
	 * Number of pinned rows right after the header, all of view type 2; setCardLink sets it and
	 * each notifyDataSetChanged computes it again.
	 */
	int pinnedCount = 0;

	FeedItemViewHelper.FeedItemHandler pinCallback;
	FeedItemViewHelper.ArticleDetailHandler actionCallback;

	private CardListView headlineView;

	/**
	 * Built only once the card link has subjects; later setCardLink calls just refresh its
	 * subjects.
	 */
	private ViewPagerGridViewController subjectPager;

	public SecondHandAdapter(MainViewHost host,
							 ArticleNavigator contentListener,
							 CardListView.CardClickCallback headlineListener,
							 SecondHandViewController feedListController,
							 ClipArgs linkListener,
							 FeedItemViewHelper.ArticleDetailHandler articleListener) {
		this.host = host;
		feedSource = feedListController;

		cardData = new CardLinkItems(null);
		this.contentListener = contentListener;
		this.headlineListener = headlineListener;
		this.clickListener = null;
		this.linkListener = linkListener;

		actionCallback = articleListener;
		pinCallback = new FeedDismissCallback(this);
	}

	public void setPortalData(SecondHandPortalData portal, String url) {
		getCardListView().bindPortalData(portal, url);
	}

	public boolean hasHeader() {
		return true;
	}

	private CardListView getCardListView() {
		if (headlineView == null) {
			headlineView = new CardListView(host, host.getDisplayMetrics().widthPixels, 4000, headlineListener, contentListener, linkListener);
			// The header takes the full screen width and a height of 0.312 of it, so 1080 px wide
			// gives (int) 336.96 = 336 px.
			headlineView.setHeight((int) (host.getDisplayMetrics().widthPixels * 0.312f));
		}

		return headlineView;
	}

	public void pauseHeadline() {
		if (headlineView != null) {
			headlineView.onPause();
		}
	}

	public void resumeHeadline() {
		if (headlineView != null) {
			headlineView.onResume();
		}
	}

	public CardLink currentCardLink() {
		return cardData.getCardLink();
	}

	@Override
	public int getItemViewType(int position) {
		// Row 0 is the header (type 1). Other rows drop by one to index atoms, the first
		// pinnedCount atoms are type 2 and the rest type 0. With pinnedCount 2, rows 1 and 2 are
		// type 2 and row 3 is type 0.
		if (position == 0) {
			return 1;
		}

		if (hasHeader()) {
			--position;
		}

		if (pinnedCount != 0 || position >= 0) {
			if (0 <= position && position < pinnedCount) {
				return 2;
			} else {
				return 0;
			}
		} else {
			return 0;
		}
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public int getCount() {
		return 1 + cardData.getAtomCount();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public void notifyDataSetChanged() {
		// The header is refreshed only if it is already built, so notifying early never creates
		// it.
		if (headlineView != null) {
			CardLink card = cardData.getCardLink();

			if (card != null) {
				card.splitHeadline(true);
			}

			getCardListView().setData(card != null ? card.getHeadLines() : null);
			getCardListView().notifyDataSetChanged();
		}

		// Counts only the leading run: the loop stops at the first null atom, atom without an
		// article or unpinned atom, so pinned, pinned, plain, pinned gives 2. This replaces the
		// count that setCardLink made.
		pinnedCount = 0;
		int n = cardData.getAtomCount();
		for (int i = 0; i < n; ++i) {
			CardMetaAtom atom = cardData.getAtomAt(i);
			if (null == atom)
				break;
			MixFeedItemBvo mfBvo = atom.getMixFeedItemBvo();
			if (null == mfBvo || null == mfBvo.getArticle())
				break;
			if (atom.isPin())
				++pinnedCount;
			else
				break;
		}

		super.notifyDataSetChanged();
	}

	public void clear() {
		setCardLink(null);

		notifyDataSetChanged();
	}

	public SecondHandAdapter setCardLink(CardLink cardLink) {
		// Collects pinned atoms whose pin type is not 0; they leave the list and are handed to the
		// header.
		ArrayList<CardMetaAtom> pinned = new ArrayList<CardMetaAtom>();

		if (cardLink != null) {
			cardLink.splitHeadline(true);
		}

		if (hasHeader()) {
			getCardListView().setData(cardLink == null ? null : cardLink.getHeadLines());
		}

		cardData.setCardLink(cardLink);

		if (hasHeader()) {
			getCardListView().setData(cardLink != null ? cardLink.getHeadLines() : null);
		}

		// If no pager exists yet, getSubjectPager builds one from the new subjects when the header
		// is next prepared.
		if (subjectPager != null && cardLink != null && cardLink.getSubject() != null) {
			subjectPager.setSubjects(cardLink.getSubject());
		}

		// Unlike notifyDataSetChanged, this pass skips null or article-less atoms and keeps going,
		// so it counts pin-type-0 atoms anywhere in the list.
		pinnedCount = 0;
		int n = cardData.getAtomCount();
		for (int i = 0; i < n; ++i) {
			CardMetaAtom atom = cardData.getAtomAt(i);
			if (null == atom)
				continue;

			MixFeedItemBvo mfBvo = atom.getMixFeedItemBvo();
			if (null == mfBvo || null == mfBvo.getArticle())
				continue;

			if (atom.isPin()) {
				if (atom.getPinType() == 0) {
					++pinnedCount;
				} else {
					pinned.add(atom);
				}
			}
		}

		// Atoms are removed only after the scan, so the indices read by getAtomAt stay valid
		// during the loop.
		for (CardMetaAtom atom : pinned) {
			cardData.getCardLink().removeAtom(atom.getAtomId());
		}

		getCardListView().setPinAtoms(pinned);

		return this;
	}

	private View prepareHeaderView() {
		ViewGroup root = getCardListView().getRoot();

		// The topic container is emptied before the pager is added, so preparing the header again
		// does not add the pager twice.
		if ((root != null) && (getSubjectPager() != null)) {
			View topicLayout = getSubjectPager().getContentView();
			if (topicLayout != null) {
				getCardListView().setTopMarginEnabled(true);
				LinearLayout llRecommTopicContainer = (LinearLayout) root.findViewById(R.id.topic_container);
				llRecommTopicContainer.removeAllViews();
				llRecommTopicContainer.addView(topicLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				llRecommTopicContainer.setVisibility(View.VISIBLE);
			}
		}
		return root;
	}

	private ViewPagerGridViewController getSubjectPager() {
		if (subjectPager == null) {
			CardLink cardLink = cardData.getCardLink();
			// Stays null while there is no link or no subject, so prepareHeaderView leaves the
			// topic container alone.
			if (cardLink != null && cardLink.getSubject() != null && cardLink.getSubject().size() > 0) {
				subjectPager = new ViewPagerGridViewController(host.context, cardLink.getSubject(), new TopicClickHandler(this));
			}
		}
		return subjectPager;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int viewType = getItemViewType(position);

		if (viewType == 1) {
			convertView = prepareHeaderView();
			return convertView;
		}

		// position in the card link, without the header row
		int atomPosition = position;
		if (hasHeader()) {
			--atomPosition;
		}

		CardMetaAtom atom = getAtom2(atomPosition);
		MixFeedItemBvo itemBvo = atom != null ? atom.getMixFeedItemBvo() : null;
		int layout = resolveLayout(viewType, itemBvo);

		// A recycled view is reused only when its tag holder matches the row type, as isReusable
		// checks; otherwise a new view and holder are inflated.
		if (convertView == null || convertView.getTag() == null || !isReusable(convertView.getTag(), viewType)) {
			convertView = createView(viewType, layout);
		}

		if (atom != null) {
			if (itemStyle == null) {
				itemStyle = new FeedItemViewHelper.FeedItemOptions();
				itemStyle.setShowDivider(true);
			}

			if (atom.getMixFeedItemBvo() != null && atom.getMixFeedItemBvo().getArticle() != null) {
				convertView.setOnClickListener(new ItemClickListener(this, position));
			}

			// A new helper is made for each bound row and carries this atom's open handler plus
			// the shared article and dismiss callbacks; bindInfo takes the atom index, not the
			// list position.
			FeedItemViewHelper viewAdapter = new FeedItemViewHelper((Activity) host.getContext(), new ArticleOpenHandler(this, atom, viewType, position), actionCallback, pinCallback);
			ItemAdapterBase.BindInfo bindInfo = new ItemAdapterBase.BindInfo(atomPosition, layout);
			viewAdapter.bindItem(convertView, atom.getMixFeedItemBvo(), bindInfo, itemStyle);
		}


		// Each row is wrapped in a new vertical LinearLayout, followed by a 5dp strip in the
		// district colour that forms the gap between rows.
		LinearLayout linearLayout = new LinearLayout(convertView.getContext());
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.addView(convertView);

		View v = new View(convertView.getContext());
		v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(convertView.getContext(), 5)));
		v.setBackgroundColor(convertView.getResources().getColor(R.color.iOS7_l__district));
		linearLayout.addView(v);

		return linearLayout;
	}

	/**
	 * Type 0 takes its layout from FeedItemViewHelper with the flags false, false, true; any other
	 * type uses secondhand_item_new.
	 */
	private int resolveLayout(int viewType, MixFeedItemBvo item) {
		int layout;
		if (viewType == 0) {
			layout = FeedItemViewHelper.layoutForItemFull(item, false, false, true);
		} else {
			layout = R.layout.secondhand_item_new;
		}
		return layout;
	}

	/**
	 * Indexes the card link directly, so position must already exclude the header row.
	 */
	public CardMetaAtom getAtom2(int position) {
		return cardData.getCardLink().getAtom(position);
	}

	/**
	 * The holder is stored as the tag that isReusable later tests; types other than 0 and 2 get
	 * null.
	 */
	private View createView(final int viewType, int layout) {
		View convertView = null;
		ItemAdapterBase.ItemViewHolder viewHolder;

		if (viewType == 0) {
			convertView = host.getInflater().inflate(layout, null);
			FeedItemViewHelper viewAdapter = new FeedItemViewHelper((Activity) host.getContext());
			viewHolder = viewAdapter.createViewHolder(convertView, layout);
		} else if (viewType == 2) {
			convertView = host.getInflater().inflate(layout, null);
			viewHolder = new PinnedItemHolder(convertView, host.getContext());
		} else {
			return convertView;
		}

		convertView.setTag(viewHolder);
		return convertView;
	}

	private boolean isReusable(Object holder, final int viewType) {
		if ((viewType == 0) && (holder instanceof com.dormevio.zhiyue.android.view.activity.card.CardViewHolder)) {
			return true;
		}
		if ((viewType == 2) && (holder instanceof PinnedItemHolder)) {
			return true;
		}
		return false;
	}

	public int getPinnedCount() {
		return pinnedCount;
	}

	public NormalListTagView getTagView() {
		return getCardListView().getTagView();
	}

	/**
	 * Returns the header's height minus the sort bar, plus the tag view's height when that view is
	 * GONE, or 0 if any of the three views is missing. Root 600, sort bar 100 and a gone tag view
	 * of 80 give 580.
	 */
	public int computeTopOffset() {
		int offset = 0;

		if (getCardListView().getRoot() != null && getCardListView().getTagView() != null && getCardListView().getSortBar() != null) {
			offset += getCardListView().getRoot().getHeight() - getCardListView().getSortBar().getHeight();

			if (getCardListView().getTagView().getVisibility() == View.GONE) {
				offset += getCardListView().getTagView().getHeight();
			}
		}

		return offset;
	}

	public void resetHeadlineScroll() {
		getCardListView().showSearchHeader();
	}

	/**
	 * A null listener leaves a root click handler that does nothing.
	 */
	public void setHeaderClickListener(final View.OnClickListener clickListener) {
		getCardListView().getRoot().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (clickListener != null) {
					clickListener.onClick(v);
				}
			}
		});
	}

	/**
	 * Holder for pinned rows: it binds like a normal item, then may show the title flag.
	 */
	class PinnedItemHolder extends SecondHandViewHolder {

		public PinnedItemHolder(View convertView, Context context) {
			super(convertView, context);
		}

		@Override
		public void bindArticle(VoArticleDetail detail) {
			super.bindArticle(detail);


			try {
				Article article = ArticleBuilder.make(detail, null, ZhiyueApplication.sharedApp.getHtmlParserImpl(),
						ZhiyueApplication.sharedApp.getWallpaperDesiredMinimumWidth());
				if (article == null) {
					return;
				}

				// The base bindArticle hid titleFlagText through resetHolder, so the flag shows
				// only when the pin value is above 0.
				if (article.getPin() > 0)
					titleFlagText.setVisibility(View.VISIBLE);

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}
}
