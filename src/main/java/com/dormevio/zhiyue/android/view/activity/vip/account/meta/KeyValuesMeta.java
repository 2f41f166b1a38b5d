/*
 * Pair of strings fixed at construction, with getters only; either value may be null.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.meta;

import java.io.Serializable;

public class KeyValuesMeta implements Serializable {

    String key;
    String value;

    public KeyValuesMeta(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
