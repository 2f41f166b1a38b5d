package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.model.meta.draft.Draft;

import java.util.Comparator;

public class DraftTimeComparator implements Comparator {
    int order;

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByPostTime((Draft) lhs, (Draft) rhs);
    }

    public DraftTimeComparator(int order) {
        this.order = order;
    }

    /**
     * Order 0 puts larger post times first, any other value smaller first. A null side compares as
     * equal.
     */
    public int compareByPostTime(Draft lhs, Draft rhs) {
        int flag = 0;
        if (lhs != null && rhs != null)
            // 数字大的先发
            if (order == 0)
                flag = Long.signum(rhs.getPost_time() - lhs.getPost_time());
            else
                flag = Long.signum(lhs.getPost_time() - rhs.getPost_time());
        return flag;
    }

}
