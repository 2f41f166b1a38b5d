/*
 * Maps each type id to its listeners and adds each listener once per id; a list is created on the
 * first add for its id and is never removed.
 */
package com.dormevio.zhiyue.android.view.controller;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The badge listeners of one controller, kept per type id.
 */
class BadgeListenerMap {
	private final Map<String, List<ActivityController>> listeners = new HashMap<String, List<ActivityController>>();

	boolean hasListeners(String typeId) {
		List<ActivityController> list = listeners.get(typeId);
		return list != null && !list.isEmpty();
	}

	/**
	 * Returns the stored list itself, or null for an id that was never added.
	 */
	List<ActivityController> getListeners(String typeId) {
		return listeners.get(typeId);
	}

	void add(String typeId, ActivityController listener) {
		List<ActivityController> list = listeners.get(typeId);
		if (list == null) {
			list = new ArrayList<ActivityController>();
			listeners.put(typeId, list);
		}
		// Duplicates are found with equals, so adding the same listener twice keeps one entry.
		if (!list.contains(listener)) {
			list.add(listener);
		}
	}
}
