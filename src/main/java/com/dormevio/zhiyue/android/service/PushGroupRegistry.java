/*
 * Groups incoming pushes by group type so they can be summarized for each group. The notice type
 * comes from NoticeTypes.parseType and is mapped through toGroupType. addPush creates one
 * PushMessageGroup per group type on first use and appends a PushRecord holding the result code
 * and the push. getGroup looks up the same key but never creates a group, so it returns null for a
 * group that has no pushes yet.
 */
package com.dormevio.zhiyue.android.service;

import com.dormevio.zhiyue.android.model.meta.push.PushVO;

import java.util.HashMap;

public class PushGroupRegistry {
    HashMap<Integer, PushMessageGroup> groups = new HashMap<Integer, PushMessageGroup>(6);

    public PushMessageGroup getGroup(PushVO item) {
        int groupType = toGroupType(NoticeTypes.parseType(item.getType()));
        // Group 6 means an unmapped type. The assert is checked only when assertions are enabled;
        // otherwise the lookup simply uses key 6.
        assert (groupType != 6);
        return groups.get(groupType);
    }

    public PushMessageGroup addPush(PushVO push, int resultCode) {
        int groupType = toGroupType(NoticeTypes.parseType(push.getType()));
        assert (groupType != 6);
        PushMessageGroup group = groups.get(groupType);
        if (group == null) {
            group = new PushMessageGroup(groupType);
            groups.put(groupType, group);
        }
        group.addItem(new PushRecord(resultCode, push));
        return group;
    }

    /**
     * Each group's list is emptied before the map is dropped, so a group reference held elsewhere
     * also ends up empty.
     */
    public void clear() {
        for (PushMessageGroup group : groups.values()) {
            group.clear();
        }
        groups.clear();
    }

    // 将通知类型映射为分组类型, 未知类型返回 6
    public static int toGroupType(int code) {
        // For example, notice type 11 maps to group 3, type 8 to group 5 and type 4 to group 2,
        // while types 5 and 12 fall through to 6.
        switch (code) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
            case 10:
            case 11:
            case 13:
            case 14:
                return 3;
            case 3:
            case 4:
                return 2;
            case 6:
                return 4;
            case 7:
            case 8:
            case 9:
                return 5;
        }
        return 6;
    }

}
