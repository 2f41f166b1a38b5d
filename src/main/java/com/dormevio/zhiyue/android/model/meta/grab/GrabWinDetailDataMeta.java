/*
 * Plain holder for a detail result: a description, a list of per-floor winner entries, two board
 * objects named winners and doers, an int myFloors count and share data. Each value is read and
 * written through a getter and setter pair with no extra logic.
 */
package com.dormevio.zhiyue.android.model.meta.grab;

import java.util.List;

public class GrabWinDetailDataMeta {

    String desc;
    /**
     * May be null until set; callers iterating it need a null check.
     */
    List<GrabWinnerMeta> floors;
    GrabWinBoardMeta winners;
    /**
     * Being a primitive, it reads 0 until set, while the object fields stay null.
     */
    int myFloors;
    GrabWinBoardMeta doers;
    GrabShareMeta share;

    public GrabWinDetailDataMeta() {
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<GrabWinnerMeta> getFloors() {
        return floors;
    }

    public void setFloors(List<GrabWinnerMeta> floors) {
        this.floors = floors;
    }

    public GrabWinBoardMeta getWinners() {
        return winners;
    }

    public void setWinners(GrabWinBoardMeta winners) {
        this.winners = winners;
    }

    public int getMyFloors() {
        return myFloors;
    }

    public void setMyFloors(int myFloors) {
        this.myFloors = myFloors;
    }

    public GrabWinBoardMeta getDoers() {
        return doers;
    }

    public void setDoers(GrabWinBoardMeta doers) {
        this.doers = doers;
    }

    public GrabShareMeta getShare() {
        return share;
    }

    public void setShare(GrabShareMeta share) {
        this.share = share;
    }
}
