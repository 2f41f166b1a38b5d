/*
 * Sorts chatting tasks into a group list (type 0x2) and a people list, and holds two lists of
 * discover types. getChattingTaskHashMap indexes both task lists by task id. The discover helpers
 * count across both type lists and treat null as empty.
 */
package com.dormevio.zhiyue.android.model.meta.chatting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChattingTasksWithDiscover {
	List<ChattingTask> peopleTasks, groupTasks;
	List<DiscoverType> pepoleDiscoverTypes;
	List<DiscoverType> groupDiscoverTypes;

	/**
	 * tasks must be non-null; any type other than 0x2 goes into the people list.
	 */
	public ChattingTasksWithDiscover(List<ChattingTask> tasks,
			List<DiscoverType> pepoleDiscoverTypes,
			List<DiscoverType> groupDiscoverTypes) {
		peopleTasks = new ArrayList<ChattingTask>();
		groupTasks = new ArrayList<ChattingTask>();

		for (ChattingTask task : tasks) {
			if (task.getType() == 0x2) {
				groupTasks.add(task);
			} else {
				peopleTasks.add(task);
			}
		}

		this.pepoleDiscoverTypes = pepoleDiscoverTypes;
		this.groupDiscoverTypes = groupDiscoverTypes;
	}

	/**
	 * Leaves both task lists null, so setPeopleTasks and setGroupTasks must run before setTasks,
	 * which clears them.
	 */
	public ChattingTasksWithDiscover() {
	}

	public List<ChattingTask> getPeopleTasks() {
		return peopleTasks;
	}

	public List<ChattingTask> getGroupTasks() {
		return groupTasks;
	}

	/**
	 * Returns null when both lists are null or empty. Group tasks are put after people tasks, so a
	 * group task with the same id replaces the people task in the map.
	 */
	public HashMap<String, ChattingTask> getChattingTaskHashMap() {

		List<ChattingTask> people = getPeopleTasks();
		List<ChattingTask> groups = getGroupTasks();

		int count = 0;
		count += people == null ? 0 : people.size();
		count += groups == null ? 0 : groups.size();

		if (count > 0) {
			HashMap<String, ChattingTask> tasksById = new HashMap<String, ChattingTask>(
					count);
			if (people != null) {
				for (ChattingTask t : people) {
					tasksById.put(t.getTaskId(), t);
				}
			}
			if (groups != null) {
				for (ChattingTask t : groups) {
					tasksById.put(t.getTaskId(), t);
				}
			}
			return tasksById;
		}

		return null;
	}


	public void setPeopleTasks(List<ChattingTask> peopleTasks) {
		this.peopleTasks = peopleTasks;
	}

	public void setGroupTasks(List<ChattingTask> groupTasks) {
		this.groupTasks = groupTasks;
	}

	public List<DiscoverType> getPepoleDiscoverTypes() {
		return pepoleDiscoverTypes;
	}

	public void setPepoleDiscoverTypes(List<DiscoverType> pepoleDiscoverTypes) {
		this.pepoleDiscoverTypes = pepoleDiscoverTypes;
	}

	public List<DiscoverType> getGroupDiscoverTypes() {
		return groupDiscoverTypes;
	}

	public void setGroupDiscoverTypes(List<DiscoverType> groupDiscoverTypes) {
		this.groupDiscoverTypes = groupDiscoverTypes;
	}

	public boolean hasDiscover() {
		return pepoleDiscoverSize() > 0 || groupDiscoverSize() > 0;
	}

	/**
	 * True only when the two lists hold exactly one entry between them.
	 */
	public boolean hasOnlyOneDiscover() {
		return pepoleDiscoverSize() + groupDiscoverSize() == 1;
	}

	/**
	 * Prefers the first people entry, then the first group entry, and returns null when both lists
	 * are empty.
	 */
	public DiscoverType getTheOnlyOnDiscover() {
		if (pepoleDiscoverSize() > 0) {
			return pepoleDiscoverTypes.get(0);
		} else if (groupDiscoverSize() > 0) {
			return groupDiscoverTypes.get(0);
		}
		return null;
	}

	private int pepoleDiscoverSize() {
		return pepoleDiscoverTypes != null?pepoleDiscoverTypes.size():0;
	}

	private int groupDiscoverSize() {
		return groupDiscoverTypes != null?groupDiscoverTypes.size():0;
	}

	/**
	 * Refills the existing list objects rather than replacing them, so lists returned earlier by
	 * the getters show the new split.
	 */
	public void setTasks(List<ChattingTask> tasks) {
		groupTasks.clear();
		peopleTasks.clear();
		for (ChattingTask task : tasks) {
			if (task.getType() == 0x2) {
				groupTasks.add(task);
			} else {
				peopleTasks.add(task);
			}
		}
	}

}
