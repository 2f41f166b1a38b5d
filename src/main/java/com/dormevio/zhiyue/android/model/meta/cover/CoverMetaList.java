/*
 * A list of covers looked up by id through a linear scan. addNew() merges an update into the entry
 * that has the same id, and putOld() appends only ids that are not yet present.
 */
package com.dormevio.zhiyue.android.model.meta.cover;

import java.util.ArrayList;
import java.util.List;

public class CoverMetaList extends ArrayList<CoverMeta> {

	public CoverMetaList(int size) {
		super(size);
	}

	public boolean contain(String id) {
		return get(id) != null;
	}

	public CoverMeta get(String id) {
		for (CoverMeta entry : this) {
			// getId() is called on every stored entry, so each entry needs a non-null id.
			if (entry.getId().equals(id)) {
				return entry;
			}
		}
		return null;
	}

	public void addNew(CoverMeta newMeta) {
		CoverMeta oldMeta = get(newMeta.getId());
		if (oldMeta != null) {
			oldMeta.meger(newMeta);
		} else {
			this.add(newMeta);
		}
	}

	/**
	 * Entries already in the list take priority: an entry with an id that is already here is
	 * skipped, not merged.
	 */
	public void putOld(List<CoverMeta> list) {
		for (CoverMeta meta : list) {
			if (get(meta.getId()) == null) {
				this.add(meta);
			}
		}
	}
}
