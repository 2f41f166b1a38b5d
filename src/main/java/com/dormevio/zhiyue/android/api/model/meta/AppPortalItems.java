package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;
import java.util.List;

public class AppPortalItems implements Serializable {

    List<AppPortalItem> appPortalItems;
    String next;
    String inform;
    int pinCount;

    public List<AppPortalItem> getAppPortalItems() {
        return appPortalItems;
    }

    public void setAppPortalItems(List<AppPortalItem> appPortalItems) {
        this.appPortalItems = appPortalItems;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public String getInform() {
        return inform;
    }

    public void setInform(String inform) {
        this.inform = inform;
    }

    public int getPinCount() {
        return pinCount;
    }

    public void setPinCount(int pinCount) {
        this.pinCount = pinCount;
    }

    public void clear() {
        if (appPortalItems != null) {
            appPortalItems.clear();
        }
    }
}
