package com.dormevio.zhiyue.android.model.meta.message;

import java.io.Serializable;

public class FriendArticleUpdateMsg implements Serializable {

	String name;
	String updateFriendCnt;
	String updateArticleCnt;
	long updateDate;

	public String getName() {
		return name;
	}

	public String getUpdateFriendCnt() {
		return updateFriendCnt;
	}

	public String getUpdateArticleCnt() {
		return updateArticleCnt;
	}

	public long getUpdateDate() {
		return updateDate;
	}
}
