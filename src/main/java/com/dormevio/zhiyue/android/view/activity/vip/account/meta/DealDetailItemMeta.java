/*
 * One trade or red-packet row as received. amount stays a string and is shown with 元 appended.
 * tradeName may be swapped for a label through the trade-type map.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.meta;

import java.io.Serializable;

public class DealDetailItemMeta implements Serializable {

    String seqId;
    String tradeName;
    String amount;
    /**
     * A long passed to DateUtils.formatDateTime when the row is bound.
     */
    long tradeDate;
    String memo;

    public String getSeqId() {
        return seqId;
    }

    public void setSeqId(String seqId) {
        this.seqId = seqId;
    }

    public String getTradeName() {
        return tradeName;
    }

    public void setTradeName(String tradeName) {
        this.tradeName = tradeName;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public long getTradeDate() {
        return tradeDate;
    }

    public void setTradeDate(long tradeDate) {
        this.tradeDate = tradeDate;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
