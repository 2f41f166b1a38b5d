/*
 * Holds drafts grouped by type, plus a count of drafts whose upload failed. The map is guarded by
 * one lock and the counter by another. recountUploading adds to the counter without resetting it,
 * so it relies on a new store or on clear to start from zero.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.DraftType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DraftStore {
	private Map<DraftType, List<Draft>> drafts;
	private Object lock = new Object();
	private Object uploadingLock = new Object();
	private int uploadingCount;

	public DraftStore() {
		drafts = new HashMap<DraftType, List<Draft>>();
	}

	public void recountUploading() {
		for (Map.Entry<DraftType, List<Draft>> entry : drafts.entrySet()) {
			List<Draft> list = entry.getValue();
			for (Draft dt : list) {
				// A null entry is counted as failed as well.
				if (dt == null) {
					uploadingCount++;
					continue;
				}
				// 上传失败的草稿 +1
				if (dt.getUploadStat() == 3)
					uploadingCount++;
			}
		}
	}

	public void replaceAll(List<Draft> list) {
		this.clear();
		// One bucket per DraftType, indexed by ordinal, so every type gets a list even when it has
		// no drafts.
		List<Draft>[] array = new List[DraftType.values().length];
		for (int i = 0; i < array.length; i++) {
			array[i] = new ArrayList<Draft>();
		}
		for (Draft d : list) {
			array[d.type().ordinal()].add(d);
		}
		for (int i = 0; i < array.length; i++) {
			putDrafts(DraftType.values()[i], array[i]);
		}
		// clear reset the counter above, so this recount starts from zero.
		recountUploading();
	}

	public void putDrafts(DraftType type, List<Draft> draftList) {
		synchronized (lock) {
			drafts.put(type, draftList);
		}
	}

	public Set<Map.Entry<DraftType, List<Draft>>> entrySet() {
		synchronized (lock) {
			// The returned set is the live map view; the lock covers only obtaining it, not
			// iterating it.
			return drafts.entrySet();
		}
	}

	public List<Draft> getDrafts(DraftType type) {
		synchronized (lock) {
			return drafts.get(type);
		}
	}

	public void clear() {
		synchronized (lock) {
			drafts.clear();
			uploadingCount = 0;
		}
	}

	public int getUploadingCount() {
		synchronized (uploadingLock) {
			return uploadingCount;
		}
	}
	
	public void decrementUploadingCount(){
		synchronized(uploadingLock){
			uploadingCount--;
		}
	}
	
	public void incrementUploadingCount(){
		synchronized(uploadingLock){
			uploadingCount++;
		}
	}
}
