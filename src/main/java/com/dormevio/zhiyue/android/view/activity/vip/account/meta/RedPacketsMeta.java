/*
 * One page of red-packet records, with the packet rows, two summary strings and next, all stored
 * as returned.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.meta;

import java.io.Serializable;
import java.util.List;

public class RedPacketsMeta implements Serializable {

    /**
     * Reuses DealDetailItemMeta, so red-packet rows have the same fields as trade rows and fit
     * DealDetailListAdapter.
     */
    List<DealDetailItemMeta> redPacketDetail;
    String redPacketACnt;
    String redPacketAmount;
    String next;

    public List<DealDetailItemMeta> getRedPacketDetail() {
        return redPacketDetail;
    }

    public void setRedPacketDetail(List<DealDetailItemMeta> redPacketDetail) {
        this.redPacketDetail = redPacketDetail;
    }

    public String getRedPacketACnt() {
        return redPacketACnt;
    }

    public void setRedPacketACnt(String redPacketACnt) {
        this.redPacketACnt = redPacketACnt;
    }

    public String getRedPacketAmount() {
        return redPacketAmount;
    }

    public void setRedPacketAmount(String redPacketAmount) {
        this.redPacketAmount = redPacketAmount;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }
}
