/*
 * Holds two clip lists, the select list and the group list, each replaced under its own read-write
 * lock. The locks cover only reading and swapping the field; a getter returns the stored list
 * object itself, so later changes to its contents happen outside any lock.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class StreetMoreClipManager {
	private ArrayList<ClipMeta> selectMoreClips = new ArrayList<ClipMeta>();
	private ArrayList<ClipMeta> groupMoreClips = new ArrayList<ClipMeta>();
	
	ReentrantReadWriteLock selectMoreClipRwLocker = new ReentrantReadWriteLock();
	ReentrantReadWriteLock groupMoreClipRwLocker = new ReentrantReadWriteLock();

	public ArrayList<ClipMeta> getSelectMoreClips() {
		try {
			selectMoreClipRwLocker.readLock().lock();
			// The read lock is released as soon as the reference is returned, so callers hold no
			// lock while using the list.
			return selectMoreClips;
		} finally {
			selectMoreClipRwLocker.readLock().unlock();
		}
	}

	public void setSelectMoreClips(ArrayList<ClipMeta> selectMoreClips) {
		try {
			selectMoreClipRwLocker.writeLock().lock();
			// Replaces the reference only; the previous list is not cleared or copied.
			this.selectMoreClips = selectMoreClips;
		} finally{
			selectMoreClipRwLocker.writeLock().unlock();
		}
	}

	public ArrayList<ClipMeta> getGroupMoreClips() {
		try {
			groupMoreClipRwLocker.readLock().lock();
			return groupMoreClips;
		} finally {
			groupMoreClipRwLocker.readLock().unlock();
		}
	}

	public void setGroupMoreClips(ArrayList<ClipMeta> groupMoreClips) {
		try {
			groupMoreClipRwLocker.writeLock().lock();
			this.groupMoreClips = groupMoreClips;
		} finally {
			groupMoreClipRwLocker.writeLock().unlock();
		}
	}

	
}
