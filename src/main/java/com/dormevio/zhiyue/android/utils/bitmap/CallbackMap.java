/*
 * Keeps, per query, the list of callbacks waiting on it, so several requests for one query share a
 * single entry and are handed back together when it is removed; every access locks on locker.
 */
package com.dormevio.zhiyue.android.utils.bitmap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CallbackMap<Query, Callback> {
	protected HashMap<Query, ArrayList<Callback>> data = new HashMap<Query, ArrayList<Callback>>();
	protected Object locker = new Object();

	public void put(Query query, Callback callback) {
		synchronized (this.locker) {
			ArrayList<Callback> queryCallbacks = this.data.get(query);
			// The first callback for a query creates its list; later ones for the same query are
			// appended in arrival order.
			if (queryCallbacks != null)
				queryCallbacks.add(callback);
			else {
				queryCallbacks = new ArrayList<Callback>();
				queryCallbacks.add(callback);
				this.data.put(query, queryCallbacks);
			}

		}
	}

	public List<Callback> remove(Query query) {
		synchronized (this.locker) {
			// Returns null when nothing is registered for the query, and a later put then starts a
			// fresh list.
			return (List<Callback>) this.data.remove(query);
		}
	}
}
