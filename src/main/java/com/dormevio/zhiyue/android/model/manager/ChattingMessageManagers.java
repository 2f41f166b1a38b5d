/*
 * Keeps one user's chat task list (people tasks, group tasks and discover types) in memory behind
 * a read-write lock, and saves it to local storage through the api after each change.
 * queryChattingTaskWithDiscover fetches the list remotely and falls back to the stored copy when
 * the fetch fails and nothing is held yet. setChattingTasks replaces the held list and flags tasks
 * whose update time moved forward against the previous or stored list. megerChattingTask and
 * updateLastMessage edit the held list, re-sort it newest first and save it. grabMessageManager
 * hands out per-peer message managers, created lazily from the shared upload manager and
 * directories.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ApiFacade;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.client.exception.NetworkException;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.api.model.meta.MpMessageListBvo;
import com.dormevio.zhiyue.android.model.meta.chatting.ChattingMessage;
import com.dormevio.zhiyue.android.model.meta.chatting.ChattingTask;
import com.dormevio.zhiyue.android.model.meta.chatting.ChattingTasksWithDiscover;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverType;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.JsonSerializer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

public class ChattingMessageManagers {
	final ApiFacade api;
	/**
	 * Per-peer message managers keyed by peer id, filled lazily by grabMessageManager.
	 */
	final HashMap<String, ChattingMessageManager> chattingMessageManagers;
	final QiniuUploadManager qiniuUploadManager;
	/**
	 * Current task list; null until the first query. Reads go through the read lock and
	 * replacements through the write lock.
	 */
	ChattingTasksWithDiscover chattingTasks;
	final String audioDir;
	final String imgDir;
	ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();
	/**
	 * Owner of this task list, used both for the remote query and as the storage key.
	 */
	final String userId;

	public ChattingMessageManagers(ApiFacade api,
			QiniuUploadManager qiniuUploadManager, String audioDir,
			String imgDir, String userId) {
		this.api = api;
		this.qiniuUploadManager = qiniuUploadManager;
		this.audioDir = audioDir;
		this.imgDir = imgDir;
		this.userId = userId;
		chattingMessageManagers = new HashMap<String, ChattingMessageManager>();
	}

	public ChattingMessageManager grabMessageManager(String userId) {
		// A null or blank id is folded into "0", so all such callers share one manager.
		if (StringUtils.isBlank(userId))
			userId = "0";

		ChattingMessageManager chattingMessageManager = chattingMessageManagers
				.get(userId);
		if (chattingMessageManager == null) {
			chattingMessageManager = new ChattingMessageManager(api,
					qiniuUploadManager, audioDir, imgDir, userId);
			chattingMessageManagers.put(userId, chattingMessageManager);
		}
		return chattingMessageManager;
	}

	/**
	 * Returns the held object itself; the lock only covers reading the field, so callers see later
	 * in-place edits.
	 */
	public ChattingTasksWithDiscover getChattingTasks() {
		try {
			rwLocker.readLock().lock();
			return chattingTasks;
		} finally {
			rwLocker.readLock().unlock();
		}
	}

	/**
	 * Searches group tasks before people tasks and returns the first task with a matching id, or
	 * null when no list is held or nothing matches.
	 */
	public ChattingTask findChattingTask(String taskId) {
		try {
			rwLocker.readLock().lock();
			if (chattingTasks == null)
				return null;

			for (ChattingTask task : chattingTasks.getGroupTasks())
				if (StringUtils.equals(task.getTaskId(), taskId))
					return task;
			for (ChattingTask task : chattingTasks.getPeopleTasks())
				if (StringUtils.equals(task.getTaskId(), taskId))
					return task;
		} finally {
			rwLocker.readLock().unlock();
		}
		return null;
	}

	/**
	 * Upserts the given tasks by id into the held list's task map, so a task with an existing id
	 * replaces the old one. It then rebuilds the list from the map, sorts it newest first and
	 * saves it.
	 */
	public void megerChattingTask(List<ChattingTask> tasks) {
		try {
			rwLocker.writeLock().lock();
			HashMap<String, ChattingTask> chattingTaskHashMap = (null == chattingTasks ? null
					: chattingTasks.getChattingTaskHashMap());

			// With no list held the merge is dropped; it does not start a new list.
			if (chattingTaskHashMap == null)
				return;

			for (ChattingTask newTask : tasks) {
				chattingTaskHashMap.put(newTask.getTaskId(), newTask);
			}
			Collection<ChattingTask> allTasks = chattingTaskHashMap.values();
			List<ChattingTask> newTasks = new ArrayList<ChattingTask>();
			newTasks.addAll(allTasks);
			sortTask(newTasks);
			chattingTasks.setTasks(newTasks);
			storeLocalChattingTask();
		} finally {
			rwLocker.writeLock().unlock();
		}

	}

	/**
	 * Remote-only fetch of the message list for this user; any failure is swallowed and handled
	 * like an empty reply.
	 */
	public ChattingTasksWithDiscover queryChattingTaskWithDiscover()
			throws NetworkException, ApiException, HttpException, IOException {

		MpMessageListBvo mpMessageListBvo = null;
		try {
			mpMessageListBvo = api
					.getMessageList(ApiCachePolicy.FetchPolicy.REMOTE, null, null, 1, userId,
							"-1");
		} catch (Exception ignore) {

		}

		// A reply always replaces the held list. On failure the stored copy is loaded only when
		// nothing is held, so an in-memory list survives a failed refresh.
		if (mpMessageListBvo != null) {
			ChattingTasksWithDiscover tasksWithDiscover = new ChattingTasksWithDiscover(
					mpMessageListBvo.getTasks(),
					rebuildDiscoverType(mpMessageListBvo.getTypes()),
					rebuildDiscoverType(mpMessageListBvo.getGroups()));
			setChattingTasks(tasksWithDiscover);
		} else {
			if (chattingTasks == null)
				setChattingTasks(getLocalChattingTask());
		}

		return getChattingTasks();
	}

	/**
	 * Drops discover types whose showType() is null. Null or empty input is returned as the same
	 * object; other input yields a new list.
	 */
	private static List<DiscoverType> rebuildDiscoverType(
			List<DiscoverType> old) {
		if (old == null || old.size() == 0)
			return old;
		ArrayList<DiscoverType> newOnes = new ArrayList<DiscoverType>(
				old.size());
		for (DiscoverType type : old)
			if (type.showType() != null)
				newOnes.add(type);

		return newOnes;
	}

	private void setChattingTasks(ChattingTasksWithDiscover tasks) {
		try {
			rwLocker.writeLock().lock();

			// The previous list, or the stored copy when none is held, is the baseline for
			// setModified, so the first fetch after start compares against storage.
			ChattingTasksWithDiscover localChattingTasks = chattingTasks;
			if (localChattingTasks == null)
				localChattingTasks = getLocalChattingTask();

			// A null argument clears the held list and skips flagging, but the store step below
			// still runs.
			this.chattingTasks = tasks;

			if (this.chattingTasks != null) {
				setModified(
						this.chattingTasks.getPeopleTasks(),
						localChattingTasks == null ? null : localChattingTasks
								.getPeopleTasks());
				setModified(this.chattingTasks.getGroupTasks(),
						localChattingTasks == null ? null : localChattingTasks
								.getGroupTasks());
			}
			storeLocalChattingTask();
		} finally {
			rwLocker.writeLock().unlock();
		}

	}

	/**
	 * A task is flagged only if the old list holds the same id with a strictly older update time;
	 * new ids and unchanged times are set to false. E.g. old 100, new 150 gives true; old 150, new
	 * 150 gives false.
	 */
	private void setModified(List<ChattingTask> chattingTasks,
			List<ChattingTask> oldChattingTasks) {
		boolean modified;
		if (chattingTasks == null)
			return;

		for (ChattingTask task : chattingTasks) {
			modified = false;
			if (oldChattingTasks != null) {
				for (ChattingTask oldTask : oldChattingTasks) {
					if (StringUtils.equals(oldTask.getTaskId(),
							task.getTaskId())
							&& oldTask.getUpdateTime() < task.getUpdateTime()) {
						modified = true;
						break;
					}
				}
			}
			task.setModified(modified);
		}

	}

	/**
	 * Saves the whole held list, so the flag change reaches storage only if the task belongs to
	 * that list.
	 */
	public void updateModified(ChattingTask chattingTask, boolean modified) {
		chattingTask.setModified(modified);
		storeLocalChattingTask();
	}

	// returns 1 for a people task, 2 for a group task, 0 if nothing was updated
	public int updateLastMessage(String taskId, ChattingMessage message) {
		try {
			rwLocker.writeLock().lock();
		if (this.chattingTasks != null) {
			List<ChattingTask> tasks = this.chattingTasks.getPeopleTasks();
			if (tasks != null) {
				for (ChattingTask task : tasks) {
					if (StringUtils.equals(taskId, task.getTaskId())) {

						// Only a message with result 0 updates the task. Any other result returns
						// 0 at the first matching task, without checking group tasks or saving.
						if (message.getResult() == 0) {
							task.setUpdateTime(message.getPostTime());
							task.setMessage(message.getTextMessage());
						} else
							return 0;

						// Re-sorting moves the task that just got a message to the top before the
						// list is written back and saved.
						sortTask(tasks);
						chattingTasks.setPeopleTasks(tasks);
						storeLocalChattingTask();
						return 1;
					}
				}
			}
			// Reached only when no people task matched the id.
			List<ChattingTask> groupTasks = this.chattingTasks.getGroupTasks();
			if (groupTasks != null) {
				for (ChattingTask chattingTask : groupTasks) {
					if (StringUtils.equals(taskId, chattingTask.getTaskId())) {
						if (message.getResult() == 0) {
							chattingTask.setUpdateTime(message.getPostTime());
							chattingTask.setMessage(message.getTextMessage());
						} else
							return 0;

						sortTask(groupTasks);
						chattingTasks.setGroupTasks(groupTasks);
						storeLocalChattingTask();
						return 2;
					}
				}

			}
		}
		return 0;
		} finally {
			rwLocker.writeLock().unlock();
		}
	}

	/**
	 * Sorts newest first by update time. E.g. task1 at 200 and task2 at 100 give a difference of
	 * -100, so compare returns -1 and task1 comes first.
	 */
	private void sortTask(List<ChattingTask> tasks) {
		Collections.sort(tasks, new Comparator<ChattingTask>() {

			@Override
			public int compare(ChattingTask task1, ChattingTask task2) {
				long i = task2.getUpdateTime() - task1.getUpdateTime();
				if (i > 0) {
					return 1;
				} else if (i < 0) {
					return -1;
				} else {
					return 0;
				}
			}
		});
	}

	/**
	 * Serializes the whole held list to JSON under userId. Failures are swallowed, so storage can
	 * lag behind memory.
	 */
	private void storeLocalChattingTask() {
		try {
			api.saveChattingTasks(userId,
					JsonSerializer.toJson(chattingTasks));
		} catch (Exception ignore) {

		}
	}

	/**
	 * On any exception it prints the trace and returns an empty ChattingTasksWithDiscover instead
	 * of null.
	 */
	private ChattingTasksWithDiscover getLocalChattingTask() {
		try {
			return api.loadChattingTasks(userId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new ChattingTasksWithDiscover();
	}

}
