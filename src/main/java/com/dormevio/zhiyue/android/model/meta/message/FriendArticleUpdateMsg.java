package com.dormevio.zhiyue.android.model.meta.message;

import java.io.Serializable;

public class FriendArticleUpdateMsg implements Serializable {

	String name;
	int updateFriendCnt;
	int updateArticleCnt;
	String updateDate;

	public String getName() {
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
