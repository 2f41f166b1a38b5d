/*
 * Keeps one ContribItem per contribution id, so repeated loads reuse a single instance. add merges
 * a newcomer into the stored item and returns the stored one, so callers must keep the returned
 * object.
 */
package com.dormevio.zhiyue.android.model.meta.contrib;

import java.util.HashMap;

public class ContribItemMap {

	HashMap<String, ContribItem> data = new HashMap<>();

	public ContribItem get(String id) {
		return data.get(id);
	}

	public ContribItem delete(String id) {
		return data.remove(id);
	}

	public ContribItem add(ContribItem contribItem) {
		ContribItem exists = data.get(contribItem.getId());
		if (exists != null) {
			exists.merge(contribItem);
		} else {
			data.put(contribItem.getId(), contribItem);
			exists = contribItem;
		}
		return exists;
	}

}
