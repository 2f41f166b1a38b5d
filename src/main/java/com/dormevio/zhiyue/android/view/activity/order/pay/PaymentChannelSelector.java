/*
 * Builds payment channel rows from AppPayItem data into a holder view and tracks which channel is
 * selected. populate adds one PaymentComponentItem per allowed item and wires each to a
 * PaymentChannelItemClickListener that calls back into selectChannel. It then selects the first
 * added channel. selectedChannelId is the shared state: selectChannel writes it and updates the
 * check marks, and getSelectedItem maps it back to its AppPayItem. setEnable may run before or
 * after populate, because new rows take the stored flag.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.app.Activity;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.app.AppPayItem;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.PaymentComponentItem;

import java.util.ArrayList;
import java.util.List;

public class PaymentChannelSelector {
    Activity activity;
    /**
     * Applied to each row created in populate and to the existing rows in setEnable.
     */
    boolean enable = true;
    List<AppPayItem> items;
    String selectedChannelId;
    List<PaymentComponentItem> channelItems;
    /**
     * When true, ids "101" and "102" use the R.string.zhifubao and R.string.wxpay labels instead
     * of the item's own name.
     */
    boolean customLabels = false;

    public PaymentChannelSelector(Activity activity, boolean customLabels) {
        this.activity = activity;
        this.customLabels = customLabels;
    }

    public void populate(List<AppPayItem> items, ViewGroup holder, boolean enableZhifubao, boolean enableWeixin) {
        // Null or empty items, or a null holder, leave the selector unchanged and select nothing.
        if (items != null && items.size() > 0 && holder != null) {
            this.items = items;
            channelItems = new ArrayList<>();
            String firstId = "";
            int i = 0;
            for (AppPayItem item : items) {
                // An item with id "101" is skipped when enableZhifubao is false, and one with id
                // "102" when enableWeixin is false.
                if ((StringUtils.equals(item.getId(), "101") && !enableZhifubao)
                        || (StringUtils.equals(item.getId(), "102") && !enableWeixin)) {
                    continue;
                }
                PaymentComponentItem payItem = new PaymentComponentItem(activity);
                String displayName = item.getName();
                if (StringUtils.equals(item.getId(), "101")) {
                    if (customLabels) {
                        displayName = activity.getString(R.string.zhifubao);
                    }
                    payItem.setText(displayName, R.drawable.iv_payment_zhifubao);
                    payItem.setChannalId(item.getId());

                } else if (StringUtils.equals(item.getId(), "102")) {
                    if (customLabels) {
                        displayName = activity.getString(R.string.wxpay);
                    }
                    payItem.setText(displayName, R.drawable.iv_payment_weixin);
                    payItem.setChannalId(item.getId());
                }
                payItem.setOnClickListener(new PaymentChannelItemClickListener(this, item));
                payItem.setEnable(enable);
                holder.addView(payItem);
                channelItems.add(payItem);
                // firstId keeps the id of the first added item; if every item is skipped it stays
                // "" and no row gets checked.
                if (StringUtils.isBlank(firstId)) {
                    firstId = item.getId();
                }
                // i counts only added rows; with three items and none skipped, the third row (i ==
                // 2) hides its bottom line.
                if (i == items.size() - 1) {
                    payItem.setBottomLineVisible(false);
                }
                i++;
            }
            selectChannel(firstId);
        }
    }

    /**
     * Checks each row whose channel id equals the given id and unchecks all others; the id is
     * stored first so getSelectedItem sees it.
     */
    final void selectChannel(String channel) {
        selectedChannelId = channel;
        for (PaymentComponentItem component : channelItems) {
            if (!StringUtils.equals(component.getChannelId(), selectedChannelId)) {
                component.setCheck(false);
            } else {
                component.setCheck(true);
            }
        }
    }

    /**
     * Returns the first item whose id matches the selected id, or null when nothing is selected or
     * no id matches.
     */
    public AppPayItem getSelectedItem() {
        if (!StringUtils.isBlank(selectedChannelId)) {
            for (AppPayItem item : items) {
                if (StringUtils.equals(item.getId(), selectedChannelId)) {
                    return item;
                }
            }
        }
        return null;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
        if (channelItems != null && channelItems.size() > 0) {
            for (PaymentComponentItem item : channelItems) {
                item.setEnable(enable);
            }
        }
    }

}
