/*
 * Declares what callers do with a clip's paged article list without depending on a concrete
 * manager. It covers reading the clip id and loaded clip, fetching the newest page (getNew,
 * getNewRemote) or the next page (getMore) as a CardLink, reading the current CardLink, removing
 * stored clip data and merging a CardLink with a prepend flag. ClipItemManagers stores and returns
 * instances of this type, built as ClipItemManager or ClipItemNewManager.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.client.exception.NetworkException;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.model.exception.GetClipFailedException;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.clip.Clip;

import java.io.IOException;

import org.apache.http.HttpException;

public interface ClipItemManagerHandle {

	String getClipId();

	Clip getClip();

	CardLink getNew(String timeline, int forwardType, ApiCachePolicy.ApiSource apiSource,
			String favourId, String touch, AbstractClipItemManager.IClipItemFiler clipItemFiler)
			throws NetworkException, IOException, GetClipFailedException,
			ApiException, HttpException;

	CardLink getNewRemote(String timeline, int forwardType,
			ApiCachePolicy.ApiSource apiSource, String favourId, String touch,
			AbstractClipItemManager.IClipItemFiler clipItemFiler) throws NetworkException, IOException,
			GetClipFailedException, ApiException, HttpException;

	CardLink getMore(int forwardType, ApiCachePolicy.ApiSource apiSource, String favourId,
			String touch, AbstractClipItemManager.IClipItemFiler clipItemFiler) throws NetworkException,
			IOException, GetClipFailedException, ApiException, HttpException;

	CardLink getCardLink();

	void removeStoredClip(String favourId, String host, String insert, String colDepth) throws IOException;

	CardLink handleCardLink(CardLink _nowCardLink, boolean prepend);
}
