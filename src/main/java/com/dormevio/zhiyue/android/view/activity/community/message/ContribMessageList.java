package com.dormevio.zhiyue.android.view.activity.community.message;

import com.dormevio.zhiyue.android.api.model.meta.ContribMessageBvo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Flat item list read by the message adapter. Comment and reply messages stay as single items;
 * every other message is folded into one LikeMessage per post id.
 */
public class ContribMessageList {

	private final List<Object> items = new LinkedList<Object>();

	private void add(Object item) {
		items.add(item);
	}

	public static ContribMessageList fromMessages(
			List<ContribMessageBvo> messages) {
		ContribMessageList cml;

		// Null and empty input both give an empty list.
		if (messages == null || messages.isEmpty()) {
			cml = new ContribMessageList();
		} else {
			cml = new ContribMessageList();
			// messages that are not comments or replies are grouped by post id
			Map<String, List<ContribMessageBvo>> map = new HashMap<String, List<ContribMessageBvo>>(
					messages.size());
			for (ContribMessageBvo cmb : messages) {
				// Types 2 and 14 are added one by one in input order, always ahead of every
				// LikeMessage.
				if (MessageType.isCommentOrTarget(cmb.getType())) {
					cml.add(cmb);
				} else {
					if (map.containsKey(cmb.getPost().getId())) {
						List<ContribMessageBvo> ls = map.get(cmb.getPost()
								.getId());
						ls.add(cmb);
					} else {
						List<ContribMessageBvo> ls = new LinkedList<ContribMessageBvo>();
						ls.add(cmb);
						map.put(cmb.getPost().getId(), ls);
					}
				}
			}
			// HashMap iteration order decides the group order, so groups do not follow message
			// order.
			if (!map.isEmpty()) {
				Iterator<Entry<String, List<ContribMessageBvo>>> it = map
						.entrySet().iterator();
				while (it.hasNext()) {
					Entry<String, List<ContribMessageBvo>> entry = it.next();
					String postId = entry.getKey();
					LikeMessage lz = new LikeMessage();
					lz.setNum(map.get(postId).size());
					lz.setPostId(postId);
					lz.setText(map.get(postId).get(0).getPost().getText());
					// The group takes the newest time of its messages: times 100, 250 and 180 give
					// 250.
					lz.setTime(latestTime(map.get(postId)));
					lz.setPost(map.get(postId).get(0).getPost());
					cml.add(lz);
				}
			}
		}
		return cml;
	}

	/**
	 * Starts from 0, so an empty list, or only non-positive times, gives 0.
	 */
	private static long latestTime(List<ContribMessageBvo> list) {
		long time = 0;
		for (ContribMessageBvo cmb : list) {
			time = cmb.getTime() > time ? cmb.getTime() : time;
		}
		return time;
	}

	public int size() {
		return items.size();
	}

	public Object get(int which) {
		// An empty list returns null for any index. Otherwise an index out of range throws.
		return items.isEmpty() ? null : items.get(which);
	}

}
