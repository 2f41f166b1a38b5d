/*
 * Read-only update notice: a list of names, counts of updated friends and updated articles, and
 * the update date kept as a string that is not parsed here.
 */
package com.dormevio.zhiyue.android.model.meta.message;

import java.util.List;
import java.io.Serializable;

public class FriendArticleUpdateMsg implements Serializable {

	List<String> name;
	int updateFriendCnt;
	int updateArticleCnt;
	String updateDate;

	public List<String> getName() {
		return name;
	}

	public int getUpdateFriendCnt() {
		return updateFriendCnt;
	}

	public int getUpdateArticleCnt() {
		return updateArticleCnt;
	}

	public String getUpdateDate() {
		return updateDate;
	}
}
