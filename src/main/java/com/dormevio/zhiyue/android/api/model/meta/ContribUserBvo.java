/*
 * Identifies a user by id, name and avatar string. It serves as ContribMessageBvo's actionUser and
 * fills ContribMessageListBvo's users list, and all three fields stay null until set.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class ContribUserBvo implements Serializable {

    String userId;
    String name;
    String avatar;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
