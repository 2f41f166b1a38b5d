/*
 * Maps flat list positions onto a card link. Positions below the headline count go through that
 * headline's item id to an atom, and later positions map to atoms shifted down by the count.
 * Counts treat a null card link or a null headline list as empty.
 */
package com.dormevio.zhiyue.android.view.activity.main.card;

import com.dormevio.zhiyue.android.api.model.meta.HeadLine;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;

/**
 * Head lines come first, followed by the atoms of the card link.
 */
public class CardLinkItems {

	CardLink cardLink;

	public CardLinkItems(CardLink cardLink) {
		this.cardLink = cardLink;
	}

	public CardLink getCardLink() {
		return cardLink;
	}

	public void setCardLink(CardLink cardLink) {
		this.cardLink = cardLink;
	}

	public Entry getEntry(int index) {
		int headLineCount = getHeadLineCount();
		boolean headLine;
		CardMetaAtom cardMetaAtom;
		// With 2 headlines, index 1 gives the atom named by headline 1, flagged as a headline.
		// Index 3 gives atom 1, flagged as not a headline.
		if (index < headLineCount && headLineCount > 0) {
			headLine = true;
			HeadLine headLines = cardLink.getHeadLines().get(index);
			cardMetaAtom = cardLink.getAtom(headLines.getItemId());
		} else {
			headLine = false;
			cardMetaAtom = cardLink.getAtom(index - headLineCount);
		}
		return new Entry(cardMetaAtom, headLine);
	}


	public int getItemCount() {
		int totalCount = 0;
		if (cardLink != null) {
			totalCount += cardLink.atomSize();
			if (cardLink.getHeadLines() != null)
				totalCount += cardLink.getHeadLines().size();
		}
		return totalCount;
	}

	public CardMetaAtom getAtomAt(int pos) {
		// Only the upper bound is checked, so positions past the last atom give null.
		if (cardLink != null && cardLink.atomSize() > pos)
			return cardLink.getAtom(pos);

		return null;
	}

	/**
	 * Unlike getItemCount, all headlines together take one slot here. For example, 5 atoms and 3
	 * headlines give 6 here but 8 there.
	 */
	public int getDisplayCount() {
		int count = 0;
		if (cardLink != null) {
			count += cardLink.atomSize();
			if (cardLink.getHeadLines() != null && cardLink.getHeadLines().size() > 0)
				count++;
		}
		return count;
	}

	public int getAtomCount() {
		int count = 0;
		if (cardLink != null)
			count += cardLink.atomSize();
		return count;
	}

	public int getHeadLineCount() {
		if (cardLink != null && cardLink.getHeadLines() != null) {
			return cardLink.getHeadLines().size();
		}
		return 0;
	}

	public boolean hasHeadLines() {
		return getHeadLineCount() > 0;
	}

	public class Entry {
		public CardMetaAtom cardMetaAtom;
		public boolean headLine;

		public Entry(CardMetaAtom cardMetaAtom, boolean headLine) {
			this.cardMetaAtom = cardMetaAtom;
			this.headLine = headLine;
		}

	}

}
