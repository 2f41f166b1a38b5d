/*
 * Serializable task entry with an int type, a title, a desc and two counters, max and progress,
 * which TaskMetaMain carries as a list.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class UserMeTaskCenterTasks implements Serializable {

    int type;
    String title;
    String desc;
    int max;
    /**
     * Unchecked against max; a caller deriving a ratio from progress and max has to handle max 0
     * itself.
     */
    int progress;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
