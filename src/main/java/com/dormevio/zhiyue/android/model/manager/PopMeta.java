/*
 * Serializable set of public fields for one message item, with noticeType defaulting to 15 and
 * msgType to "-1"; two more fields hold a conversation type from io.rong.imlib and a source flag.
 */
package com.dormevio.zhiyue.android.model.manager;

import io.rong.imlib.model.Conversation;

import java.io.Serializable;

public class PopMeta implements Serializable {
	public String articleId;
	public String name;
	public String taskId;
	public String content;
	public String tiid;
	public int noticeType = 15;
	public String msgType = "-1";
	public String floor;
	
	//融云
	public Conversation.ConversationType chattingType;
	public boolean isFromRongyun;

	public PopMeta() {
	}



}
