/*
 * One page of trade details. tradeDetail holds the rows, income and pay hold totals as strings,
 * tradeType maps raw trade names to labels, and next is stored as returned.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.meta;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class DealDetailMeta implements Serializable {

    List<DealDetailItemMeta> tradeDetail;
    String income;
    String pay;
    /**
     * Same shape as the map DealDetailListAdapter.setTradeTypes takes; rows whose trade name has
     * no entry keep their raw name.
     */
    Map<String, String> tradeType;
    String next;

    public List<DealDetailItemMeta> getTradeDetail() {
        return tradeDetail;
    }

    public void setTradeDetail(List<DealDetailItemMeta> tradeDetail) {
        this.tradeDetail = tradeDetail;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getPay() {
        return pay;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    public Map<String, String> getTradeType() {
        return tradeType;
    }

    public void setTradeType(Map<String, String> tradeType) {
        this.tradeType = tradeType;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }
}
