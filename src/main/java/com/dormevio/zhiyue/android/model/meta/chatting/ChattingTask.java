/*
 * Serializable chat task state. taskId and type are read-only, updateTime can be read and set, and
 * modified and message can only be set here.
 */
package com.dormevio.zhiyue.android.model.meta.chatting;

import java.io.Serializable;

public class ChattingTask implements Serializable {

	String taskId;
	long updateTime;
	boolean modified;
	String message;
	int type;

	public String getTaskId() {
		return taskId;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public void setModified(boolean modified) {
		this.modified = modified;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public int getType() {
		return type;
	}


	/**
	 * No code in this class ties TaskType to the int type field.
	 */
	public enum TaskType {
		USER, GROUP
	}
}
