/*
 * A serializable set of portal cards with next, inform and pinCount values. The list starts as an
 * empty ArrayList, but setAppPortalItems can replace it with any list, null included.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AppPortalItems implements Serializable {

    List<CardMetaAtom> appPortalItems = new ArrayList<CardMetaAtom>();
    String next;
    String inform;
    int pinCount;

    public List<CardMetaAtom> getAppPortalItems() {
        return appPortalItems;
    }

    public void setAppPortalItems(List<CardMetaAtom> appPortalItems) {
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

    /**
     * Empties the current list in place instead of replacing it, so a list handed in through
     * setAppPortalItems is emptied for anyone else holding it. A null list stays null.
     */
    public void clear() {
        if (appPortalItems != null) {
            appPortalItems.clear();
        }
    }
}
