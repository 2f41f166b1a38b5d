/*
 * Holds a list of name strings, an int count, an action string and a kid string in one
 * serializable bean.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;
import java.util.List;

public class MixFeedDynamicBvo implements Serializable {

    List<String> name;
    /**
     * Count is stored apart from the name list, so it need not equal name.size(). Neither setter
     * adjusts the other.
     */
    int count;
    String action;
    String kid;

    public List<String> getName() {
        return name;
    }

    public void setName(List<String> name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getKid() {
        return kid;
    }

    public void setKid(String kid) {
        this.kid = kid;
    }
}
