/*
 * Keeps the drafts of every type in memory and writes them back to the model. The constructor
 * loads each type's history into a DraftStore and then counts the failed drafts. saveDraft adds or
 * replaces an entry. updateUploadStatus removes drafts that succeeded, marks failed ones and
 * adjusts the store's counter. flush, called after each status change and each replace, stores
 * every list per type.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.DraftType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DraftManager {
    private DraftTimeComparator comparator;
    private DraftStore store;
    private ZhiyueModel zhiyueModel;

    public DraftManager(ZhiyueModel model) {
        this.zhiyueModel = model;
        // Order 0 puts the largest post time first in getAllDrafts.
        this.comparator = new DraftTimeComparator(0);
        this.store = new DraftStore();
        this.loadDraftsFromModel();
        // Must run after loading, because the count is read from the loaded lists.
        this.store.recountUploading();
    }

    private void loadDraftsFromModel() {
        for (DraftType type : DraftType.values()) {
            List<Draft> drafts = zhiyueModel.getDraftHistory(type);
            store.putDrafts(type, drafts);
        }
    }

    public synchronized void flush() {
        for (Map.Entry<DraftType, List<Draft>> e : store.entrySet()) {
            zhiyueModel.storeDraft(e.getValue(), e.getKey());
        }
    }

    public void saveDraft(Draft draft) {
        List<Draft> list = store.getDrafts(draft.type());
        // contains and indexOf rely on Draft.equals. An equal draft already in the list is
        // replaced only when isChanged is true; otherwise nothing happens.
        if (!list.contains(draft)) {
            draft.setReason("新草稿");
            list.add(draft);
        } else if (draft.isChanged()) {
            int pos = list.indexOf(draft);
            list.set(pos, draft);
        }
    }

    /**
     * 上传状态: 2 成功, 3 失败
     *
     * @param draft
     * @param new_stat
     */
    public void updateUploadStatus(Draft draft, int new_stat) {
        int stat = draft.getUploadStat();
        // 更新草稿状态
        draft.setUploadStat(new_stat);
        List<Draft> list = store.getDrafts(draft.type());
        // Example: a draft at stat 3 moving to 2 is removed and the count drops by one. A draft at
        // any other stat moving to 2 is removed and the count is left unchanged.
        if (new_stat == 2) {
            // 删除此草稿
            list.remove(draft);
            if (stat == 3)
                store.decrementUploadingCount();
        }
        if (new_stat == 3) {
            draft.setUploadStat(3);
            int idx = list.indexOf(draft);
            // 加入到草稿中
            if (idx >= 0 && idx < list.size())
                list.set(idx, draft);
            // Only the first failure is counted, so a draft that fails again leaves the count as
            // it was.
            if (stat != 3)
                store.incrementUploadingCount();
        }
        flush();
    }

    public List<Draft> getAllDrafts() {
        List<Draft> all = new ArrayList<Draft>();
        for (DraftType type : DraftType.values()) {
            all.addAll(store.getDrafts(type));
        }
        // Sorting a fresh list leaves the store's per-type lists in their own order.
        Collections.sort(all, comparator);
        return all;
    }

    /**
     * 删除现有草稿 保存drafts里的草稿
     *
     * @param drafts
     */
    public void replaceDrafts(List<Draft> drafts) {
        store.replaceAll(drafts);
        flush();
    }

    public int getUploadingCount() {
        return store.getUploadingCount();
    }

}
