/*
 * Keeps the chat task manager of one user at a time. getManagers returns the cached
 * ChattingMessageManagers for a user id; for any other id it clears the map and builds a new one,
 * so switching users discards the previous user's managers. A null id yields null. The upload
 * manager, directories and api are handed to every manager it creates.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ApiFacade;

import java.util.HashMap;

public class ChattingMessageUserManager {

	final HashMap<String, ChattingMessageManagers> userManagers;

	final QiniuUploadManager qiniuUploadManager;
	final String audioDir;
	final String imgDir;
	ApiFacade zhiyueApi;

	public ChattingMessageUserManager(QiniuUploadManager qiniuUploadManager,
			String audioDir, String imgDir, ApiFacade zhiyueApi) {
		super();
		this.qiniuUploadManager = qiniuUploadManager;
		this.audioDir = audioDir;
		this.imgDir = imgDir;
		this.userManagers = new HashMap<String, ChattingMessageManagers>(1);
		this.zhiyueApi = zhiyueApi;
	}

	public ChattingMessageManagers getManagers(String userId) {

		if (userId == null)
			return null;
		ChattingMessageManagers chattingMessageManagers = userManagers
				.get(userId);
		if (chattingMessageManagers == null) {
				userManagers.clear();
				chattingMessageManagers = new ChattingMessageManagers(
						zhiyueApi, qiniuUploadManager, audioDir, imgDir, userId);
				userManagers.put(userId, chattingMessageManagers);
		}

		return chattingMessageManagers;
	}

}
