/*
 * Holds the counters and timestamps from one server poll and compares them with a newer snapshot.
 * clipModified and cClipModified walk the newer snapshot's time or ctime map. They return, from
 * this older instance, each key whose stored timestamp is non-zero and which
 * StringUtils.isApproxEqual with tolerance argument 3 does not accept as matching the new value.
 * Entries in count are strings parsed into ints on demand, with a fallback default. The nested
 * classes carry grab and chatting-change data.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.chatting.ChattingTask;
import com.dormevio.zhiyue.android.model.meta.personal.UserMessageCount;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class AppCounts {

	/**
	 * Key in the count map that getMpNewCount reads.
	 */
	private static final String mpNew_att = "mpNew";

	ChattingInfo mp;

	Map<String, String> time;

	Map<String, String> ctime;

	Map<String, String> count;

	MyFeedback contrib;

	Map<String, String> order;

	Map<String, Integer> tasks;

	UserMessageCount user;

	PacketInfo flag;

	Map<String, String> last;

	UserExtMeta userExt;

	Map<String, String> event;

	/**
	 * return the cliped data which have changed
	 */
	public Map<String, String> clipModified(AppCounts newCounts) {
		// Comparing a snapshot with itself gives null, not an empty map; newCounts must be
		// non-null because it is dereferenced next.
		if (newCounts == this)
			return null;
		// Stays null unless both maps exist, so null means nothing could be compared, while an
		// empty map means no key changed.
		Map<String, String> clipedTime = null;
		Map<String, String> newTime = newCounts.getTime();
		if (newTime != null && time != null) {
			// Sized from the old map, because only keys that are present in it can be collected.
			clipedTime = new HashMap<String, String>(time.size());
			Iterator<Entry<String, String>> iterator = newTime.entrySet()
					.iterator();
			while (iterator.hasNext()) {
				Entry<String, String> entry = iterator.next();
				String key = entry.getKey();
				String value = entry.getValue();
				String oldTime = time.get(key);
				// Example: with old {a:"0", b:"50"} and new {a:"70", b:X, c:"1"}, a is skipped
				// because its old value is "0" and c is skipped because it is absent from the old
				// map. b is added only if isApproxEqual(X, "50", 3) is false.
				if (oldTime != null
						&& !StringUtils.equals(oldTime, "0")
						&& !StringUtils.isApproxEqual(value, oldTime, 3)) {
					// The result holds the old timestamp, not the new one.
					clipedTime.put(key, oldTime);
				}
			}
		}

		return clipedTime;
	}

	/**
	 * Same comparison as clipModified, applied to the ctime maps instead of time.
	 */
	public Map<String, String> cClipModified(AppCounts newCounts) {
		if (newCounts == this)
			return null;
		Map<String, String> clipedTime = null;
		Map<String, String> newTime = newCounts.getCtime();
		if (newTime != null && ctime != null) {
			clipedTime = new HashMap<String, String>(ctime.size());
			Iterator<Entry<String, String>> iterator = newTime.entrySet()
					.iterator();
			while (iterator.hasNext()) {
				Entry<String, String> entry = iterator.next();
				String key = entry.getKey();
				String value = entry.getValue();
				String oldTime = ctime.get(key);
				if (oldTime != null
						&& !StringUtils.equals(oldTime, "0")
						&& !StringUtils.isApproxEqual(value, oldTime, 3)) {
					clipedTime.put(key, oldTime);
				}
			}
		}

		return clipedTime;
	}

	public Map<String, String> getOrder() {
		return order;
	}

	public void setOrder(Map<String, String> order) {
		this.order = order;
	}

	public ChattingInfo getMp() {
		return mp;
	}

	public void setMp(ChattingInfo mp) {
		this.mp = mp;
	}

	public Map<String, Integer> getTasks() {
		return tasks;
	}

	public void setTasks(Map<String, Integer> tasks) {
		this.tasks = tasks;
	}

	public Map<String, String> getTime() {
		return time;
	}

	public void setTime(Map<String, String> time) {
		this.time = time;
	}

	public Map<String, String> getCount() {
		return count;
	}

	public void setCount(Map<String, String> count) {
		this.count = count;
	}

	public void setContrib(MyFeedback contrib) {
		this.contrib = contrib;
	}

	/**
	 * Gives 0 when the mpNew entry is absent, blank or not a number.
	 */
	public int getMpNewCount() {
		return getCount(mpNew_att, 0);
	}

	/**
	 * Falls back to defValue when count is null, the entry is blank, or parsing throws; for
	 * example, "12" gives 12 and "abc" gives defValue.
	 */
	private int getCount(String key, int defValue) {
		String stringValue;
		// Because && short-circuits, the assignment inside the condition runs only when count is
		// non-null.
		if (count != null
				&& StringUtils.isNotBlank(stringValue = count.get(key))) {
			try {
				return Integer.parseInt(stringValue);
			} catch (Exception e) {
			}
		}

		return defValue;
	}

	public MyFeedback getContrib() {
		return contrib;
	}

	/**
	 * A missing contrib counts as zero.
	 */
	public int getContribNewCount() {
		if (contrib == null)
			return 0;
		return contrib.getContribCount();
	}

	public UserMessageCount getUser() {
		return user;
	}

	public void setUser(UserMessageCount user) {
		this.user = user;
	}

	public PacketInfo getFlag() {
		return flag;
	}

	public void setFlag(PacketInfo flag) {
		this.flag = flag;
	}

	public Map<String, String> getCtime() {
		return ctime;
	}

	public void setCtime(Map<String, String> ctime) {
		this.ctime = ctime;
	}

	public UserExtMeta getUserExt() {
		return userExt;
	}

	public void setUserExt(UserExtMeta userExt) {
		this.userExt = userExt;
	}

	public static class PacketInfo {
		String grab;

		public String getGrab() {
			return grab;
		}

		public void setGrab(String grab) {
			this.grab = grab;
		}

	}

	public static class ChattingInfo {
		List<ChattingTask> changes;

		long time;

		public long getTime() {
			return time;
		}

		public void setTime(long time) {
			this.time = time;
		}

		public List<ChattingTask> getChanges() {
			return changes;
		}

		public void setChanges(List<ChattingTask> changes) {
			this.changes = changes;
		}

	}

	public static String getMpNew_att() {
		return mpNew_att;
	}

	public Map<String, String> getLast() {
		return last;
	}

	public void setLast(Map<String, String> last) {
		this.last = last;
	}

	public Map<String, String> getEvent() {
		return event;
	}

	public void setEvent(Map<String, String> event) {
		this.event = event;
	}

}
