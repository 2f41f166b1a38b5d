/*
 * Concurrent map of CardLink objects keyed by each link's own id. Putting a link whose id is
 * already present replaces the old one. A null id is rejected by ConcurrentHashMap.
 */
package com.dormevio.zhiyue.android.model.meta.card;

import java.util.concurrent.ConcurrentHashMap;

public class CardLinkMap {
	ConcurrentHashMap<String, CardLink> data;

	public CardLinkMap(int capacity) {
		data = new ConcurrentHashMap<String, CardLink>(capacity);
	}

	public void put(CardLink cardLink) {
		data.put(cardLink.getId(), cardLink);
	}

	public void remove(String itemId) {
		data.remove(itemId);
	}

	public CardLink get(String itemId) {
		return data.get(itemId);
	}
}
