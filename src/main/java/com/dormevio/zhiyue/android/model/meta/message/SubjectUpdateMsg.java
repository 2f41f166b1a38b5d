/*
 * Serializable holder for a single count, the number of updated articles carried in a subject
 * update message.
 */
package com.dormevio.zhiyue.android.model.meta.message;

import java.io.Serializable;

public class SubjectUpdateMsg implements Serializable {
    private int updateArticleCnt;

    public int getUpdateArticleCnt() {
        return updateArticleCnt;
    }

    public void setUpdateArticleCnt(int updateArticleCnt) {
        this.updateArticleCnt = updateArticleCnt;
    }
}
