/*
 * Serializable holder for a titled group of users: a title, a userType string, a list of VoUserMe
 * and a multiUserIds string, each read and written through a plain getter and setter.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;
import java.util.List;

public class MultiUserBvo implements Serializable {

    String title;
    String userType;
    /**
     * The list and multiUserIds are set separately, and nothing here keeps one in step with the
     * other.
     */
    List<VoUserMe> users;
    String multiUserIds;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public List<VoUserMe> getUsers() {
        return users;
    }

    public void setUsers(List<VoUserMe> users) {
        this.users = users;
    }

    public String getMultiUserIds() {
        return multiUserIds;
    }

    public void setMultiUserIds(String multiUserIds) {
        this.multiUserIds = multiUserIds;
    }
}
