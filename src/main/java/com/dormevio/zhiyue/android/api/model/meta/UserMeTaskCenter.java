/*
 * Bundles a list of task entries with two link strings. All three are stored as given, so tasks is
 * null rather than empty when it was never set.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;
import java.util.List;

public class UserMeTaskCenter implements Serializable {
	/**
	 * The setter keeps the caller's list reference, so later changes to that list show up here.
	 */
	private List<UserMeTaskCenterTasks> tasks;
	private String taskCenterUrl;
	private String rewardRecordUrl;

	public List<UserMeTaskCenterTasks> getTasks() {
		return tasks;
	}

	public void setTasks(List<UserMeTaskCenterTasks> tasks) {
		this.tasks = tasks;
	}

	public String getTaskCenterUrl() {
		return taskCenterUrl;
	}

	public void setTaskCenterUrl(String taskCenterUrl) {
		this.taskCenterUrl = taskCenterUrl;
	}

	public String getRewardRecordUrl() {
		return rewardRecordUrl;
	}

	public void setRewardRecordUrl(String rewardRecordUrl) {
		this.rewardRecordUrl = rewardRecordUrl;
	}
}
