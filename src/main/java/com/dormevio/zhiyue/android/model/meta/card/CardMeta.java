/*
 * One node of a CardLink: an ordered group of atoms backed by an ArrayList. The capacity only
 * sizes the list initially. Indexes out of range throw, as they do for ArrayList.
 */
package com.dormevio.zhiyue.android.model.meta.card;

import java.util.ArrayList;

/**
 * CardLink 中的一个节点, 包含若干 CardMetaAtom
 * 
 */
public class CardMeta {

	// 卡片信息
	ArrayList<CardMetaAtom> cardAtom;

	public CardMeta(int capacity) {
		cardAtom = new ArrayList<CardMetaAtom>(capacity);
	}

	public void remove(int pos) {
		cardAtom.remove(pos);
	}

	public int size() {
		return cardAtom.size();
	}

	public void add(CardMetaAtom atom) {
		cardAtom.add(atom);
	}

	public CardMetaAtom get(int i) {
		return cardAtom.get(i);
	}
}
