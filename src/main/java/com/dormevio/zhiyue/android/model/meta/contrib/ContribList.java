/*
 * Accumulates contribution models from server responses that carry contributions plus a creator
 * map. Each bean is built into a ContribItem and routed through a static ContribItemMap shared by
 * every list, so the same contribution in different lists is one merged object. next holds the
 * paging cursor, with "-1" meaning no further pages. counts holds the feedback counts from the
 * latest response.
 */
package com.dormevio.zhiyue.android.model.meta.contrib;

import com.dormevio.zhiyue.android.api.model.meta.ContribBvo;
import com.dormevio.zhiyue.android.api.model.meta.ContribWithUserBvo;
import com.dormevio.zhiyue.android.api.model.meta.MyFeedback;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.model.transform.HtmlParserImpl;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ContribList extends ArrayList<ContribItem> {

	private int maxArticleImageWidthPixels;
	/**
	 * Static and shared by all lists; delete removes entries from it, but removeContribByUser and
	 * remove(String) change only this list.
	 */
	private static ContribItemMap contribItemMap = new ContribItemMap();

	private MyFeedback counts;

	/**
	 * Starts as "" so noMore is false before any response arrives.
	 */
	private String next = "";

	public ContribList() {
	}

	/**
	 * transform every contrib from bean to model immediately
	 */
	public ContribList(ContribWithUserBvo contribWithUserBvo,
			HtmlParserImpl htmlParser, int maxArticleImageWidthPixels) {
		this.maxArticleImageWidthPixels = maxArticleImageWidthPixels;
		if (contribWithUserBvo != null) {
			add(contribWithUserBvo, htmlParser);
			this.next = contribWithUserBvo.getNext();
			this.counts = contribWithUserBvo.getCounts();
		}
	}

	public void removeContribByUser(String userId) {
		Iterator<ContribItem> iterator = iterator();
		while (iterator.hasNext()) {
			ContribItem item = iterator.next();
			if (StringUtils.equals(item.getCreater(), userId)) {
				iterator.remove();
			}
		}
	}

	/**
	 * Removes only the first match, from this list and from the shared map.
	 */
	public boolean delete(String contribId) {
		boolean deleted = false;
		for (int i = 0; i < size(); i++) {
			if (StringUtils.equals(get(i).getId(), contribId)) {
				remove(i);
				contribItemMap.delete(contribId);
				deleted = true;
				break;
			}
		}
		return deleted;
	}

	/**
	 * Reads the shared map, so it finds items loaded through any list.
	 */
	public static ContribItem get(String contribId) {
		return contribItemMap.get(contribId);
	}

	public MyFeedback getCounts() {
		return counts;
	}

	public void setCounts(MyFeedback feedback) {
		this.counts = feedback;
	}

	public String getNext() {
		return next;
	}

	public boolean noMore() {
		return next.equalsIgnoreCase("-1");
	}

	public void remove(String id) {
		for (int i = 0; i < size(); i++) {
			if (get(i).getId().equals(id))
				remove(i);
		}
	}

	/**
	 * The creator map must be present whenever contribs are. Beans whose creator is missing from
	 * the map, or whose item fails to build, are skipped. next and counts change only when the
	 * response has a contrib list.
	 */
	public void add(ContribWithUserBvo contribWithUserBvo,
			HtmlParserImpl htmlParser) {
		List<ContribBvo> contribBvo = contribWithUserBvo.getContribs();
		HashMap<String, UserInfo> createrMap = contribWithUserBvo
				.getCreaterMap();
		if (contribBvo != null) {
			for (ContribBvo listItem : contribBvo) {
				UserInfo createrBvo = createrMap.get(listItem.getCreator());

				if (createrBvo != null) {
					ContribItem contribItem = ContribItem.build(
							listItem,
							htmlParser,
							createrBvo.getName(),
							createrBvo.getLevel(),
							createrBvo.getRole(),
							createrBvo.getRoleTitle(),
							createrBvo.getAvatar(),
							createrBvo.getBlocked(),
							maxArticleImageWidthPixels
					);
					if (contribItem != null)
						this.add(contribItemMap.add(contribItem));
				}
			}
			this.next = contribWithUserBvo.getNext();
			this.counts = contribWithUserBvo.getCounts();
		}
	}
}
