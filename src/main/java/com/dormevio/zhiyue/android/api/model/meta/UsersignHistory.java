/*
 * Serializable record of a date kept as a string and an int status; nothing here parses the date
 * or limits status.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class UsersignHistory implements Serializable {

    String date;
    int status;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
