// Stand-in for the RongCloud IM SDK's message content base. It keeps the sender's info that the
// app sets and gives it as the JSON that a message's encode writes under "user" and its decode
// reads back (id and name: the stand-in's UserInfo keeps no portrait); the IM is absent here, so
// no message goes anywhere.
package io.rong.imlib.model;

import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MessageContent implements Parcelable {

    private UserInfo userInfo;

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public JSONObject getJSONUserInfo() {
        if (userInfo == null || userInfo.getUserId() == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("id", userInfo.getUserId());
            json.put("name", userInfo.getName());
        } catch (JSONException e) {
        }
        return json;
    }

    public UserInfo parseJsonToUserInfo(JSONObject json) {
        String id = json.optString("id");
        return id.length() == 0 ? null : new UserInfo(id, json.optString("name"), null);
    }

    public abstract byte[] encode();
}
