/*
 * Serializable reply pairing an int result with a list of UserMeTaskCenterTasks in data; the list
 * is stored and returned by reference, not copied.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;
import java.util.List;

public class TaskMetaMain implements Serializable {

    int result;
    List<UserMeTaskCenterTasks> data;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public List<UserMeTaskCenterTasks> getData() {
        return data;
    }

    public void setData(List<UserMeTaskCenterTasks> data) {
        this.data = data;
    }
}
