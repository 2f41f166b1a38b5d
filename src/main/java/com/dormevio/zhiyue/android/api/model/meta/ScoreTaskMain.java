/*
 * Carries a score task reply: integer result and code values, a ScoreTaskMete data object and a
 * task center URL string, all plain fields with getters and setters.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

/**
 * Serializable, so the type of data must be serializable too for the object to be written out.
 */
public class ScoreTaskMain implements Serializable {

    public int getResult() {
        return result;
    }


    public void setResult(int result) {
        this.result = result;
    }

    public ScoreTaskMete getData() {
        return data;
    }

    public void setData(ScoreTaskMete data) {
        this.data = data;
    }

    private int result;


    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    private int code;
    private ScoreTaskMete data;

    public String getTaskCenterUrl() {
        return taskCenterUrl;
    }

    public void setTaskCenterUrl(String taskCenterUrl) {
        this.taskCenterUrl = taskCenterUrl;
    }

    private String taskCenterUrl;
}
