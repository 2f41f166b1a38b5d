/*
 * Holds one response of the daily balance list. days are maps from a label to a path, and
 * prefixUrl is joined in front of each path when a day is opened. next is stored as returned.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.meta;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class BalanceDailyMeta implements Serializable {

    List<Map<String, String>> days;
    String next;
    String prefixUrl;

    public List<Map<String, String>> getDays() {
        return days;
    }

    public void setDays(List<Map<String, String>> days) {
        this.days = days;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public String getPrefixUrl() {
        return prefixUrl;
    }

    public void setPrefixUrl(String prefixUrl) {
        this.prefixUrl = prefixUrl;
    }
}
