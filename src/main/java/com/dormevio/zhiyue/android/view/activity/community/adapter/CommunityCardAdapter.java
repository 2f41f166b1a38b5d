/*
 * Shows a community card feed as a list, with an optional rotating headline row at the top
 * followed by one row per card. The constructor and setCardLink pass a CardLink through
 * rebuildCards, which splits out the headline, refreshes the headline view and rebuilds the card
 * list. getCount, getItem and getView all shift positions by one when a headline exists. Click,
 * like, share and block listeners are stored by setters and handed to each row as it is bound. The
 * inner listeners remove cards or contributors and then refresh the list.
 */
package com.dormevio.zhiyue.android.view.activity.community.adapter;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.contrib.CommunityCardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.contrib.CommunityItem;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.view.activity.community.ArticleMoreDialog;
import com.dormevio.zhiyue.android.view.activity.community.CommunityActions;
import com.dormevio.zhiyue.android.view.activity.community.CommunityItemView;
import com.dormevio.zhiyue.android.view.activity.main.ClipArgs;
import com.dormevio.zhiyue.android.view.activity.main.card.CardLinkItems;
import com.dormevio.zhiyue.android.view.order.ActionDispatcher;
import com.dormevio.zhiyue.android.view.commen.CommentViewFactory;
import com.dormevio.zhiyue.android.view.widget.HeadLineView;

import java.util.ArrayList;
import java.util.List;

public class CommunityCardAdapter extends BaseAdapter {

	/**
	 * Supplies the context, model and adapter callback used to build each row and the comment view
	 * factory.
	 */
	final CommunityItemView.ItemViewConfig clipHost;
	final CommentViewFactory clipDataSource;

	/**
	 * Stays null until a non-null CardLink has been processed; hasCards records whether it was
	 * built.
	 */
	List<CommunityCardMetaAtom> communityCards;

	CardLink cardLink;
	/**
	 * hasHeadline reads this wrapper, so it must be replaced whenever the card link changes.
	 */
	private CardLinkItems cardLinkWrapper;

	DisplayMetrics displayMetrics;

	boolean hasCards;

	HeadLineView.HeadLineListener headlineListener;

	CommunityItemView.LikeCallback itemActionListener;

	ActionDispatcher.ActionListener shareListener;

	// 按钮
	View.OnClickListener leftClickListener;
	View.OnClickListener rightClickListener;

	CommunityActions.CommunityActionListener blListener;

	ClipArgs session;

	/**
	 * Created lazily by headlineView() and then reused, so pause and resume do nothing before the
	 * first headline row is built.
	 */
	private HeadLineView headlineView;

	public CommunityCardAdapter(CardLink cardLink, ClipArgs session,
			CommunityItemView.ItemViewConfig clipHost, DisplayMetrics displayMetrics,
			HeadLineView.HeadLineListener headlineListener) {
		this.clipHost = clipHost;
		this.clipDataSource = new CommentViewFactory(clipHost.getContext(),
				clipHost.getModel(), clipHost.getAdapterCallback());

		// 卡片列表
		this.cardLink = cardLink;
		// Built before rebuildCards runs, because rebuildCards calls hasHeadline, which reads this
		// wrapper; displayMetrics and headlineListener are also assigned first because
		// rebuildCards may create the headline view.
		cardLinkWrapper = new CardLinkItems(cardLink);

		// 屏幕尺寸
		this.displayMetrics = displayMetrics;

		// 设置可轮播头条
		this.headlineListener = headlineListener;

		// 处理卡片列表
		rebuildCards(cardLink);

		// The listeners stay null until their setters are called; rows bound earlier receive null
		// callbacks.
		itemActionListener = null;

		shareListener = null;

		// 按钮
		leftClickListener = null;
		rightClickListener = null;

		blListener = null;

		// 是否有卡片
		hasCards = this.communityCards != null;

		this.session = session;
	}

	public boolean hasHeadline() {
		return this.cardLinkWrapper.hasHeadLines();
	}

	/**
	 * Builds the headline view once at full screen width and seeds it with the current headlines;
	 * later calls return the same instance.
	 */
	private HeadLineView headlineView() {
		if (headlineView == null) {
			headlineView = new HeadLineView(clipHost.getContext(),
					displayMetrics.widthPixels, 4000, headlineListener);
			// 根据内容宽度拿到内容高度
			int headlineHeight = (int) (displayMetrics.widthPixels * 0.4667f);
			// The height is about 0.4667 of the width: for example 1080 pixels wide gives 1080 ×
			// 0.4667 = 504.036, which is truncated to 504.
			headlineView.setHeight(headlineHeight);

			CardLink cardLink = this.cardLinkWrapper.getCardLink();
			cardLink.splitHeadline(false);

			headlineView.setData(cardLink.getHeadLines());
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

	/**
	 * Rebuilds the cards and headline from the new link, recomputes hasCards and redraws the list;
	 * a null link leaves the old cards in place.
	 */
	public void setCardLink(CardLink cardLink) {
		this.cardLink = cardLink;
		rebuildCards(cardLink);
		hasCards = this.communityCards != null;

		super.notifyDataSetChanged();
	}

	public CardLink getCardLink() {
		return cardLink;
	}

	/**
	 * Does nothing for a null link; otherwise it separates the headlines from the cards before
	 * reading the atoms.
	 */
	private void rebuildCards(CardLink cardLink) {
		if (cardLink == null)
			return;

		if (cardLink != null)
			cardLink.splitHeadline(false);

		if (hasHeadline()) {
			headlineView().setData(
					cardLink == null ? null : cardLink.getHeadLines());
		}

		// From here on hasHeadline and the headline view follow the new link.
		CardLinkItems cardlinkWrapper = new CardLinkItems(cardLink);
		this.cardLinkWrapper = cardlinkWrapper;
		if (hasHeadline()) {
			headlineView().setData(
					cardLink == null ? null : cardLink.getHeadLines());
		}

		int atomCount = cardlinkWrapper.getAtomCount();

		communityCards = new ArrayList<CommunityCardMetaAtom>(atomCount);
		for (int i = 0; i < atomCount; ++i) {
			CardMetaAtom cardAtom = cardlinkWrapper.getAtomAt(i);
			// Null atoms are skipped, so the list can be shorter than atomCount.
			if (cardAtom == null)
				continue;

			CommunityCardMetaAtom ca = CommunityCardMetaAtom.build(cardAtom);
			communityCards.add(ca);
		}
	}

	/**
	 * Updates the first card whose id matches clipId with the comments and the comment count, then
	 * redraws. When there are no cards or no card matches, nothing happens.
	 */
	public void setComments(String clipId, List<ArticleComment> comments,
			int commentCount) {
		if (this.communityCards == null || this.communityCards.size() <= 0)
			return;

		for (CommunityCardMetaAtom ia : this.communityCards) {
			if (ia.getId().equals(clipId)) {
				ia.setComments(comments);
				ia.getStat().setCommentCount(commentCount);
				super.notifyDataSetChanged();
				break;
			}
		}
	}

	@Override
	public int getItemViewType(int position) {
		// 可轮播的头条在列表头部
		if (position == 0 && hasHeadline())
			return 1;
		else
			return 0;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	/**
	 * Example: 5 cards plus a headline gives 6 rows, and without cards the result is only 0 or 1.
	 */
	@Override
	public int getCount() {
		int totalCount = 0;

		totalCount += hasCards ? this.communityCards.size() : 0;
		totalCount += hasHeadline() ? 1 : 0;

		return totalCount;
	}

	/**
	 * With a headline, index 0 is the headline and returns null, and index 3 maps to card 2.
	 */
	@Override
	public Object getItem(int index) {
		if (hasHeadline()) {
			if (index == 0)
				return null;
			index -= 1;
		}
		return hasCards ? this.communityCards.get(index) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setRightClickListener(View.OnClickListener rightClickListener) {
		this.rightClickListener = rightClickListener;
	}

	public void setItemActionListener(
			CommunityItemView.LikeCallback itemActionListener) {
		this.itemActionListener = itemActionListener;
	}

	public void setShareListener(ActionDispatcher.ActionListener listener) {
		this.shareListener = listener;
	}

	public void setBlListener(CommunityActions.CommunityActionListener blListener) {
		this.blListener = blListener;
	}

	public void setLeftClickListener(View.OnClickListener leftClickListener) {
		this.leftClickListener = leftClickListener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// 单独处理头部滚动头条
		if (getItemViewType(position) == 1) {
			// The headline row always returns the same shared view, so it never takes convertView.
			View headView = this.headlineView().getRootView();
			BitmapRecycler.hasRecycledBitmap(headView);
			return headView;
		}

		// Removes the headline offset so that row 1 binds card 0 when a headline is shown.
		int itemPosition = hasHeadline() ? position - 1 : position;
		final CommunityItemView holder = obtainHolder(convertView, parent);
		holder.bind(this.communityCards.get(itemPosition), this.session,
				leftClickListener, rightClickListener);

		holder.setLikeCallback(itemActionListener);

		// New inner listeners are created on each bind; they act on this adapter's card list and
		// model.
		holder.setItemCallbacks(new ItemRemovedListener(),
				new ContribRemoveListener());
		holder.setCommentCallback(shareListener);
		holder.setShareCallback(blListener);

		BitmapRecycler.hasRecycledBitmap(holder.getRootView());
		return holder.getRootView();
	}

	/**
	 * Reuses the same removal path as the row callback, matching the card by id.
	 */
	public void removeItem(CommunityItem communityItem) {
		new ItemRemovedListener().onAction(communityItem);
	}

	public void removeContribUser(String userId) {
		new ContribRemoveListener().onBlocked(userId);
	}

	/**
	 * A reused row is expected to carry its CommunityItemView as its tag; its bitmaps are recycled
	 * before a new holder is built from it.
	 */
	private CommunityItemView obtainHolder(View convertView, ViewGroup vg) {
		CommunityItemView holder;
		if (convertView == null) {
			holder = new CommunityItemView(this.clipHost,
					R.layout.community_clip_item, vg, this.clipDataSource);
		} else {
			CommunityItemView holderCast = (CommunityItemView) convertView
					.getTag();
			BitmapRecycler
					.recycleViews(holderCast.getRootView());

			holder = new CommunityItemView(holderCast);
		}

		return holder;
	}

	class ItemRemovedListener implements CommunityItemView.ItemCallback {
		@Override
		public void onAction(CommunityItem item) {
			for (CommunityCardMetaAtom cc : communityCards) {
				if (cc.getId().equals(item.getId())) {
					// Breaking right after the removal stops the for-each loop before it touches
					// the changed list again, which avoids a ConcurrentModificationException.
					communityCards.remove(cc);
					CommunityCardAdapter.this.notifyDataSetChanged();
					break;
				}
			}
		}
	}

	/**
	 * Removes the blocked user's contributions from the shared model and redraws; the card list
	 * itself is left unchanged.
	 */
	class ContribRemoveListener implements ArticleMoreDialog.BlockListener {
		@Override
		public void onBlocked(String userId) {
			clipHost.getModel().getContribManagers()
					.removeContribByUser(userId);
			CommunityCardAdapter.this.notifyDataSetChanged();
		}
	}

}
