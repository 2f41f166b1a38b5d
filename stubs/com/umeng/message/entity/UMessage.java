// Stand-in for the Umeng push message: title, text and custom payload read from the message JSON.
package com.umeng.message.entity;

import org.json.JSONObject;

public class UMessage {

    public String title;
    public String text;
    public String custom;

    public UMessage(JSONObject json) {
        title = json.optString("title");
        text = json.optString("text");
        custom = json.optString("custom");
    }
}
