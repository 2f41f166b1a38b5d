/*
 * Holds one chat message and converts it to and from the API's MpMessageBvo. The bvo constructor
 * copies every scalar field and builds a nested reply list only when the bvo carries a non-empty
 * one. The local constructor makes an outgoing message that ChattingMessages tracks as a session.
 * When the server answers, clone overwrites that placeholder in place, so the list entry keeps its
 * position. toBvo writes the scalar fields back but carries neither the nested list nor the
 * posting flag.
 */
package com.dormevio.zhiyue.android.model.meta.chatting;

import com.dormevio.zhiyue.android.api.model.meta.MpMessageBvo;
import com.dormevio.zhiyue.android.api.model.meta.MpMessageListBvo;

import java.util.List;

public class ChattingMessage {
	public ChattingMessage(MpMessageBvo bvo) {
		this.id = bvo.getId();
		this.message = bvo.getMessage();
		this.type = bvo.getType();
		this.postTime = bvo.getPostTime();
		this.dir = bvo.getDir();
		this.second = bvo.getSecond();
		this.taskid = bvo.getTaskId();
		avatar = bvo.getAvatar();
		name = bvo.getName();
		userId = bvo.getUserId();
		sticker = bvo.getSticker();
		// result decides the outcome in ChattingMessages.updateSession: 0 makes the placeholder
		// take the reply's fields, and any other value drops the placeholder from the list.
		result = bvo.getResult();
		posting = false;

		// Nested messages go through ChattingMessages, so entries with dir 2 never reach this
		// list; they are held only in that temporary object. With no or empty nested messages, the
		// list stays null.
		MpMessageListBvo messagesBvo = bvo.getMessages();
		if (messagesBvo != null && messagesBvo.getMessages() != null
				&& messagesBvo.getMessages().size() > 0) {
			ChattingMessages messages = new ChattingMessages(messagesBvo);
			this.messages = messages.getMessages();
		}
	}

	int result;

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public Sticker getSticker() {
		return sticker;
	}

	public void setSticker(Sticker sticker) {
		this.sticker = sticker;
	}

	private String name;
	private String userId;
	private String avatar;

	private String taskid;
	private Sticker sticker;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getTaskid() {
		return taskid;
	}

	public void setTaskid(String taskid) {
		this.taskid = taskid;
	}

	public ChattingMessage() {
		posting = false;
	}

	/**
	 * Null unless the bvo constructor found nested messages or setMessages was called;
	 * updateSession appends these entries to the conversation list.
	 */
	private List<ChattingMessage> messages;

	public List<ChattingMessage> getMessages() {
		return messages;
	}

	public void setMessages(List<ChattingMessage> messages) {
		this.messages = messages;
	}

	/**
	 * Produces a new bvo from the scalar fields only; the nested messages and the posting flag are
	 * not written.
	 */
	public MpMessageBvo toBvo() {
		MpMessageBvo b = new MpMessageBvo();
		b.setId(this.id);
		b.setMessage(this.message);
		b.setType(this.type);
		b.setPostTime(this.postTime);
		b.setDir(this.dir);
		b.setSecond(this.second);
		b.setTaskId(this.taskid);
		b.setAvatar(this.avatar);
		b.setName(this.name);
		b.setUserId(this.userId);
		b.setSticker(this.sticker);
		b.setResult(result);
		return b;
	}

	private long id;

	private String message;

	private int type;

	private long postTime;

	private int dir;

	private boolean posting;

	private int second;

	/**
	 * Copies every scalar field from other and resets posting to false, leaving this object's
	 * nested messages untouched. Because the object itself is kept, a list that already holds it
	 * shows the server's values without being re-sorted.
	 */
	public void clone(ChattingMessage other) {
		this.id = other.getId();
		this.message = other.getMessage();
		this.type = other.getType();
		this.postTime = other.getPostTime();
		this.dir = other.getDir();
		this.second = other.getSecond();
		this.taskid = other.getTaskid();
		this.posting = false;
		this.avatar = other.avatar;
		this.name = other.name;
		this.userId = other.userId;
		this.sticker = other.sticker;
		this.result=other.result;
	}

	public boolean isPosting() {
		return posting;
	}

	public void setPosting(boolean posting) {
		this.posting = posting;
	}

	/**
	 * id -1 marks a message the server has not numbered yet, postTime is the device clock, and dir
	 * is 0. name, userId, avatar and taskid stay null, and posting stays false until addSession
	 * sets it.
	 */
	public ChattingMessage(String message, int type, int second, Sticker sticker) {
		id = -1;
		this.message = message;
		this.type = type;
		postTime = System.currentTimeMillis();
		dir = 0;
		this.second = second;
		this.sticker = sticker;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public long getPostTime() {
		return postTime;
	}

	public void setPostTime(long postTime) {
		this.postTime = postTime;
	}

	public int getDir() {
		return dir;
	}

	public void setDir(int dir) {
		this.dir = dir;
	}

	public int getSecond() {
		return second;
	}

	public void setSecond(int second) {
		this.second = second;
	}

	/**
	 * Type 0 returns the message text, types 1 and 2 return fixed Chinese labels for an image and
	 * a voice clip, and any other type returns the empty string.
	 */
	public String getTextMessage() {
		String text = "";
		switch (type) {
		case 0:
			text = message;
			break;
		case 1:
			text = "图片";
			break;
		case 2:
			text = "语音";
			break;
		}
		return text;
	}
}
