// Stand-in for a Xiaomi push message: content and extras.
package com.xiaomi.mipush.sdk;

import java.util.HashMap;
import java.util.Map;

public class MiPushMessage {

    private String content;
    private final Map<String, String> extra = new HashMap<String, String>();

    public String getContent() {
        return content;
    }

    public Map<String, String> getExtra() {
        return extra;
    }
}
