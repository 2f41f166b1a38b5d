/*
 * Keeps one tracking stamp per group: a new group stores the given stamp, and a known group merges
 * the new stamp into the stored one.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.utils.TrackingConstants.TraceActionStamp;

import java.util.HashMap;

public class TraceActionManager {
	final HashMap<String, TraceActionStamp>		actionMap		= new HashMap<String, TraceActionStamp>();

	public TraceActionStamp getTraceActionStamp(String group) {
		return actionMap.get(group);
	}

	public TraceActionStamp upDataTraceActionStamp(TraceActionStamp stamp) {
		TraceActionStamp stampTmp = getTraceActionStamp(stamp.getGroup());
		if (stampTmp == null) {
			stampTmp = stamp;
		} else {
			// Merging changes the stored stamp in place, and that stored object is returned rather
			// than the argument.
			stampTmp.merge(stamp);
		}
		actionMap.put(stamp.getGroup(), stampTmp);
		return stampTmp;
	}

}
