/*
 * Caches one clip item manager for each combination of clip id, tag id, sort and filter in a
 * concurrent map. grab creates a manager on first request. It picks ClipItemNewManager without
 * full articles when the clip's template resolves to list type 7, 8 or 9 or the clip type is 37 or
 * higher, and ClipItemManager with full articles otherwise. get looks up without creating; the two
 * remove methods evict one exact key or every key of a clip that meets tag and filter conditions.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.ApiFacade;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ClipItemManagers {

	final ArticleManager articleManager;
	final UserManager userManager;
	final AppCountsManager appCountsManager;
	/**
	 * grab is synchronized and is the only writer of new entries, so concurrent grabs for one key
	 * create a single manager. get and remove read the concurrent map without that lock.
	 */
	ConcurrentHashMap<Key, ClipItemManagerHandle> data;
	final AppClipManager appClipManager;
	final CardMetaBuilder cardMetaBuilder;
	final ApiFacade api;

	public ClipItemManagers(int initialCapacity, ArticleManager articleManager,
			UserManager userManager, AppCountsManager appCountsManager,
			AppClipManager appClipManager, CardMetaBuilder cardMetaBuilder,
			ApiFacade api) {
		this.articleManager = articleManager;
		this.userManager = userManager;
		this.appCountsManager = appCountsManager;
		this.cardMetaBuilder = cardMetaBuilder;
		this.appClipManager = appClipManager;
		this.api = api;
		data = new ConcurrentHashMap<Key, ClipItemManagerHandle>(initialCapacity);
	}

	/**
	 * Value key compared field by field, with null equal only to null, so a missing tag, sort or
	 * filter still forms a distinct key.
	 */
	private static class Key {
		public final String clipId;
		public final String tagId;
		public final String sort;
		public final String filter;

		private Key(String clipId, String tagId, String sort, String filter) {
			this.clipId = clipId;
			this.tagId = tagId;
			this.sort = sort;
			this.filter = filter;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o)
				return true;
			if (o == null || getClass() != o.getClass())
				return false;

			Key key = (Key) o;

			if (clipId != null ? !clipId.equals(key.clipId)
					: key.clipId != null)
				return false;
			if (tagId != null ? !tagId.equals(key.tagId) : key.tagId != null)
				return false;
			if (sort != null ? !sort.equals(key.sort) : key.sort != null)
				return false;
			if (filter != null ? !filter.equals(key.filter) : key.filter != null)
				return false;

			return true;
		}

		@Override
		public int hashCode() {
			int result = clipId != null ? clipId.hashCode() : 0;
			result = 31 * result + (tagId != null ? tagId.hashCode() : 0);
			result = 31 * result + (sort != null ? sort.hashCode() : 0);
			result = 31 * result + (filter != null ? filter.hashCode() : 0);
			return result;
		}
	}

	/**
	 * Removes entries for the clip id, narrowed by flags: hasTagid spares keys with a blank tag,
	 * and hasTouch spares keys with a blank filter. E.g. with both flags false every key of the
	 * clip goes; with hasTagid true a key whose tagId is null stays.
	 */
	public void remove(String clipId, boolean hasTagid, boolean hasTouch) {
		if (data != null && data.size() > 0) {
			Iterator<Map.Entry<Key, ClipItemManagerHandle>> it = data
					.entrySet().iterator();
			while (it.hasNext()) {
				Key k = it.next().getKey();
				if (k != null && StringUtils.equals(k.clipId, clipId)) {
					if (!hasTagid || StringUtils.isNotBlank(k.tagId)) {
						if (!hasTouch || StringUtils.isNotBlank(k.filter)) {
							// Removing through the iterator is supported on ConcurrentHashMap
							// views, so entries can be dropped while iterating.
							it.remove();
						}
					}
				}
			}
		}
	}
	/**
	 * All four values must match exactly, nulls included.
	 */
	public void remove(String clipId, String tagId, String sort, String filter) {
		Key k = new Key(clipId, tagId, sort, filter);
		data.remove(k);
	}
	
	public ClipItemManagerHandle get(String clipId, String tagId, String sort,
			String filter) {
		Key k = new Key(clipId, tagId, sort, filter);
		return data.get(k);
	}

	public synchronized ClipItemManagerHandle grab(String clipId, String tagId,
			String sort, String filter) {
		Key k = new Key(clipId, tagId, sort, filter);
		ClipItemManagerHandle clipItemManager = data.get(k);
		if (clipItemManager == null) {
			// Defaults, also used when the clip is not in the app clip list: full articles and the
			// plain ClipItemManager.
			boolean fullArticle = true;
			boolean showDetailClip = false;
			if (appClipManager != null && appClipManager.getAppClips() != null) {
				ClipMeta clipMeta = appClipManager.getAppClips().getClip(
						clipId);
				if (clipMeta != null) {
					// The list type depends on both the clip template and the app-wide list style.
					final int type = CardLink.getType(clipMeta.getTemplate(),
							ZhiyueApplication.getInstance().getListStyle());
					if (type == 7
							|| type == 8
							|| type == 9) {
						fullArticle = false;
						showDetailClip = true;
					}
					// Either condition alone switches to ClipItemNewManager without full articles.
					if (clipMeta.getType() >= 37) {
						showDetailClip = true;
						fullArticle = false;
					}
				}
			}

			if (showDetailClip) {
				clipItemManager = new ClipItemNewManager(api, articleManager,
						userManager, appCountsManager, cardMetaBuilder, clipId, fullArticle);
			} else {
				clipItemManager = new ClipItemManager(api, articleManager,
						userManager, appCountsManager, cardMetaBuilder, clipId, fullArticle);
			}
			data.put(k, clipItemManager);
		}
		return clipItemManager;
	}

}
