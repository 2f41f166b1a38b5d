/*
 * Keeps one ContribManager per ContribType in an array indexed by ordinal, plus a message manager
 * and a blocked-user manager, and forwards calls to them. Liking or unliking first finds the item
 * through ContribList's static lookup and calls likeNegation on it. It then mirrors the change
 * into the MYLIKE list if that list is loaded. List queries map each type to a string filter
 * through getFilter.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ApiFacade;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.client.exception.NetworkException;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy.FetchPolicy;
import com.dormevio.zhiyue.android.api.service.ContribService.ContribType;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.ContribMessageBvo;
import com.dormevio.zhiyue.android.model.meta.contrib.BlockedUser;
import com.dormevio.zhiyue.android.model.meta.contrib.ContribItem;
import com.dormevio.zhiyue.android.model.meta.contrib.ContribList;
import com.dormevio.zhiyue.android.model.transform.HtmlParserImpl;
import com.dormevio.zhiyue.android.utils.Logger;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpException;

public class ContribManagers {

	/**
	 * Sized to the enum, so each type's ordinal is a valid index.
	 */
	ContribManager[] managers = new ContribManager[ContribType.values().length];
	final ContribMessageManager contribMessageManager;
	final ContribUserManagers contribUserManagers;
	ApiFacade zhiyueApi;

	public ContribManagers(HtmlParserImpl htmlParserImpl,
			int maxArticleImageWidthPixels, ApiFacade zhiyueApi) {
		this.zhiyueApi = zhiyueApi;
		// Every type gets a manager here, so later lookups by ordinal never hit an empty slot.
		for (int i = 0; i < managers.length; i++) {
			ContribType type = ContribType.values()[i];
			managers[i] = new ContribManager(type, this.zhiyueApi,
					htmlParserImpl, maxArticleImageWidthPixels);
		}
		contribMessageManager = new ContribMessageManager(this.zhiyueApi);
		contribUserManagers = new ContribUserManagers(this.zhiyueApi);
	}

	/**
	 * Returns false when no item with that id is found, and makes no change then.
	 */
	public boolean likeContrib(String itemId) {
		ContribItem contribItem = ContribList.get(itemId);
		if (contribItem != null) {
			contribItem.likeNegation();

			// 同步更新"我喜欢"
			ContribList myLikes = getContribList(ContribType.MYLIKE);
			if (myLikes != null) {
				// 将刚点击“喜欢”的稿件放置栏目指定位置（置顶下面一条）
				int insertPosition;
				// Skips the leading pinned items; for example, with pins at 0 and 1 the item goes
				// to index 2, an empty list gives 0 and an all-pinned list puts it at the end.
				for (insertPosition = 0; insertPosition < myLikes.size()
						&& myLikes.get(insertPosition).isPin(); insertPosition++) {
					// do nothing
				}
				myLikes.add(insertPosition, contribItem);
			}
			return true;
		}
		return false;
	}

	/**
	 * Mirrors likeContrib but removes the item from MYLIKE by id instead of inserting it.
	 */
	public boolean cancelLikeContrib(String itemId) {
		ContribItem contribItem = ContribList.get(itemId);
		if (contribItem == null) {
			return false;
		}
		contribItem.likeNegation();

		// 同步更新"我喜欢"
		ContribList myLikes = getContribList(ContribType.MYLIKE);
		if (myLikes != null) {
			myLikes.remove(itemId);
		}
		return true;
	}

	public void ifNullThenSet(ContribType type, ContribList contribList) {
		// Fills the type's list only if it is still unset.
		managers[type.ordinal()].ifNullThenSet(contribList);
	}

	public ContribList getContribList(ContribType type) {
		Logger.d("ContribManagers", "getContribList data type = " + type.name());
		return managers[type.ordinal()].getContribList();
	}

	public ContribList queryNewContribList(String userId, FetchPolicy fetchPolicy,ContribType type,
			final String userType, final String order) throws HttpException,
			ApiException, NetworkException, IOException {
		Logger.d("ContribManagers", "queryNewContribList data type = " + type.name());
		return managers[type.ordinal()].getNewContribList(userId, fetchPolicy,
				userType, order, getFilter(type));
	}

	public int queryMoreContribList(String userId, ContribType type, final String userType,
			final String order) throws HttpException, ApiException,
			NetworkException, IOException {
		Logger.d("ContribManagers", "queryMoreContribList data type = " + type.name());
		return managers[type.ordinal()].getMoreContribList(userId, userType,
				order, getFilter(type));
	}

	public List<ContribMessageBvo> getContribMessage() {
		return contribMessageManager.getContribMessage();
	}

	public void removeContribByUser(final String contribUserId) {

		// Applies to every type's list, each under its own manager's write lock.
		for (ContribManager contribManager : managers) {
			contribManager.removeContribByUser(contribUserId);
		}
	}

	public void clearContribMessage() {
		contribMessageManager.clear();
	}

	public boolean hasMoreContribMessage() {
		return contribMessageManager.hasMore();
	}

	public List<ContribMessageBvo> queryNewContribMessage(
			FetchPolicy fetchPolicy, String abtest, String type)
			throws HttpException, ApiException, NetworkException, IOException {
		return contribMessageManager.queryNewContribMessage(fetchPolicy, null,
				abtest, null, type);
	}

	public int queryMoreContribMessage(String abtest, String type)
			throws NetworkException, IOException, ApiException, HttpException {
		return contribMessageManager.queryMoreContribMessage(abtest, type);
	}

	public ActionMessage contribBlock(final String userId)
			throws HttpException, ApiException {
		return contribUserManagers.contribBlock(userId);
	}

	public List<BlockedUser> getBlockedUser() {
		return contribUserManagers.getBlockedUser();
	}

	public boolean hasMoreBlockedUser() {
		return contribUserManagers.hasMore();
	}

	public List<BlockedUser> queryNewBlockedUsers(FetchPolicy fetchPolicy,
			String abtest) throws HttpException, ApiException,
			NetworkException, IOException {
		return contribUserManagers.queryNewBlockedUsers(fetchPolicy, abtest);
	}

	public int queryMoreBlockedUsers(String abtest) throws NetworkException,
			IOException, ApiException, HttpException {
		return contribUserManagers.queryMoreBlockedUsers(abtest);
	}

	public ActionMessage contribRemoveBlock(final String userId)
			throws HttpException, ApiException {
		return contribUserManagers.contribRemoveBlock(userId);
	}

	/**
	 * MYPARTAKE maps to "2", ACTIVE to "1", and every other type to "0".
	 */
	private String getFilter(ContribType type) {
		String f = "0";
		switch (type) {
		case MYPARTAKE:
			f = "2";
			break;
		case ACTIVE:
			f = "1";
			break;
		}

		return f;

	}

}
