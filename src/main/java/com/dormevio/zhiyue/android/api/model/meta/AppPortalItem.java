/*
 * Pairs a card atom with its clip metadata. The card is fixed at construction and read through
 * get(), while the clip can be replaced later.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;

public class AppPortalItem {

	private CardMetaAtom cardMetaAtom;
	private ClipMeta clipMeta;

	public AppPortalItem(CardMetaAtom cardMetaAtom, ClipMeta clipMeta) {
		this.cardMetaAtom = cardMetaAtom;
		this.clipMeta = clipMeta;
	}

	public CardMetaAtom get() {
		return this.cardMetaAtom;
	}

	public ClipMeta getClipMeta() {
		return clipMeta;
	}

	public void setClipMeta(ClipMeta clipMeta) {
		this.clipMeta = clipMeta;
	}
}
