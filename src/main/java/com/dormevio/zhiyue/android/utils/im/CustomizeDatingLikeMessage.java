/*
 * Message type for a "like" between two users, registered under the tag "cuttapp:datingLike".
 * getShowMsg turns the JSON content into a display sentence and uses isSelf to replace the current
 * user's name with "你".
 */
package com.dormevio.zhiyue.android.utils.im;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dormevio.zhiyue.android.ZhiyueApplication;

import io.rong.imlib.MessageTag;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天中“喜欢”消息实体
 */
@MessageTag(value = "cuttapp:datingLike", flag = 3)
public class CustomizeDatingLikeMessage extends CustomizeDatingMessage {
    public CustomizeDatingLikeMessage(byte[] data) {
        super(data);
    }

    public CustomizeDatingLikeMessage(Parcel in) {
        super(in);
    }

    /**
     * The content is expected to be a JSON array whose first two objects hold the liker and the
     * liked user. Given [{"userId":"1","name":"A"},{"userId":"2","name":"B"}] and a current user
     * id of "2", the result is "A喜欢了你". Empty content, invalid JSON or fewer than two entries give
     * "".
     */
    public String getShowMsg() {
        String content = getContent();
        if (TextUtils.isEmpty(content)) {
            return "";
        } else {
            try {
                JSONArray ja = new JSONArray(content);
                if (ja.length() < 2) return "";

                JSONObject jo0 = ja.getJSONObject(0);
                String userId0 = jo0.optString("userId");
                String name0 = jo0.optString("name");

                JSONObject jo1 = ja.getJSONObject(1);
                String userId1 = jo1.optString("userId");
                String name1 = jo1.optString("name");

                return (isSelf(userId0) ? "你" : name0) + "喜欢了" + (isSelf(userId1) ? "你" : name1);
            } catch (JSONException e) {
                e.printStackTrace();
                return "";
            }
        }
    }

    /**
     * Compares the logged-in user's id with the given id; because equals is called on the
     * logged-in id, a null argument yields false.
     */
    public boolean isSelf(String userId){
        return ZhiyueApplication.getInstance().getModel().getUser().getId().equals(userId);
    }

    public static final Parcelable.Creator<CustomizeDatingLikeMessage> CREATOR = new CustomizeDatingLikeMessageCreator();
}
