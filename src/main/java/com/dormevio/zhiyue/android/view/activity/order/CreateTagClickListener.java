/*
 * Handles a tap on the creation sort tab of the product list. It colours this tab's label, shows
 * its icon and hides the other two icons. It then reloads the products with sort order "1" or "0",
 * depending on createTagSelected, and flips that flag so the next tap reverses the order. Finally
 * it marks "1" as the active tag and clears the sales and stock flags.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CreateTagClickListener implements View.OnClickListener {
    final ImageView tabCreateIcon;
    final ImageView tabSellIcon;
    final ImageView tabStockIcon;
    final ShopProductListActivity activity;

    CreateTagClickListener(ShopProductListActivity activity, ImageView tabCreateIcon, ImageView tabSellIcon, ImageView tabStockIcon) {
        this.activity = activity;
        this.tabCreateIcon = tabCreateIcon;
        this.tabSellIcon = tabSellIcon;
        this.tabStockIcon = tabStockIcon;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ((TextView) this.activity.findViewById(R.id.text_tag_create)).setTextColor(this.activity.getActivity().getResources().getColor(R.color.iOS7_c0));
        ((TextView) this.activity.findViewById(R.id.text_tag_sell)).setTextColor(this.activity.getActivity().getResources().getColor(R.color.iOS7_a));
        ((TextView) this.activity.findViewById(R.id.text_tag_stock)).setTextColor(this.activity.getActivity().getResources().getColor(R.color.iOS7_a));
        // Only this tab's icon stays visible. The label colours set just above mark it as the
        // current tab.
        this.tabCreateIcon.setVisibility(View.VISIBLE);
        this.tabSellIcon.setVisibility(View.GONE);
        this.tabStockIcon.setVisibility(View.GONE);
        // createTagSelected works as a direction toggle: true loads with "1" and then sets the
        // flag false. For example, starting from false, the first tap loads "0" and the second tap
        // loads "1".
        if (this.activity.createTagSelected) {
            new OrderItemLoader(((ZhiyueApplication) this.activity.getApplication()).getModel()).loadProducts(this.activity.itemId, true, true, true, "1", "1", "-1", "-1", this.activity.new ProductLoadCallback());
            // sortOrder records the same value passed as the sixth loadProducts argument, so the
            // activity keeps the order it just asked for.
            this.activity.sortOrder = "1";
            // If this tab was already the active tag ("1"), the icon is animated from its current
            // flag state. If another tab was active, the icon is only reset to the down image,
            // without animation.
            if (StringUtils.equals(this.activity.tagFilter, "1")) {
                this.activity.toggleOptionAnimation(this.tabCreateIcon, this.activity.createTagSelected);
            } else {
                this.tabCreateIcon.setImageResource(R.drawable.ico_down_product);
            }
            this.activity.createTagSelected = false;
        } else {
            new OrderItemLoader(((ZhiyueApplication) this.activity.getApplication()).getModel()).loadProducts(this.activity.itemId, true, true, true, "1", "0", "-1", "-1", this.activity.new ProductLoadCallback());
            this.activity.sortOrder = "0";
            if (StringUtils.equals(this.activity.tagFilter, "1")) {
                this.activity.toggleOptionAnimation(this.tabCreateIcon, this.activity.createTagSelected);
            } else {
                this.tabCreateIcon.setImageResource(R.drawable.ico_down_product);
            }
            this.activity.createTagSelected = true;
        }
        // This is set after the branch, so the tagFilter checks above see the tag that was active
        // before this tap.
        this.activity.tagFilter = "1";
        this.activity.salesTagSelected = false;
        this.activity.stockTagSelected = false;
        NBSEventTraceEngine.onClickEventExit();
    }
}
