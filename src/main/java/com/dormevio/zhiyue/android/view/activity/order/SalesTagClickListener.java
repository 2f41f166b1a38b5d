/*
 * Handles a tap on the sales tag of ShopProductListActivity. It highlights the sales label, shows
 * only the sales icon and reloads the shop products with filter "2", alternating the sort order on
 * each tap. salesTagSelected chooses between the two branches. tagFilter records which tag was
 * used last, so the icon is animated when the same tag is tapped again but reset when switching
 * from another tag. The create and stock flags are cleared so those tags restart from their first
 * branch.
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
class SalesTagClickListener implements View.OnClickListener {
	final ShopProductListActivity activity;
	final ImageView sellIcon;
	final ImageView stockIcon;
	final ImageView createIcon;

	SalesTagClickListener(ShopProductListActivity activity,
			ImageView createIcon, ImageView sellIcon, ImageView stockIcon) {
		this.activity = activity;
		this.createIcon = createIcon;
		this.sellIcon = sellIcon;
		this.stockIcon = stockIcon;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);

		((TextView) activity.findViewById(R.id.text_tag_create))
				.setTextColor(activity.getActivity().getResources()
						.getColor(R.color.iOS7_a));
		((TextView) activity.findViewById(R.id.text_tag_sell))
				.setTextColor(activity.getActivity().getResources()
						.getColor(R.color.iOS7_c0));
		((TextView) activity.findViewById(R.id.text_tag_stock))
				.setTextColor(activity.getActivity().getResources()
						.getColor(R.color.iOS7_a));
		// Only the sales icon stays visible, and the other two are hidden.
		createIcon.setVisibility(View.GONE);
		sellIcon.setVisibility(View.VISIBLE);
		stockIcon.setVisibility(View.GONE);
		// Example: with salesTagSelected false, a tap loads with order "0" and sets the flag true.
		// The next tap comes here, loads with "1" and sets it false again.
		if (activity.salesTagSelected) {
			OrderItemLoader loader = new OrderItemLoader(
					((ZhiyueApplication) activity.getApplication()).getModel());

			// Only the order argument differs between the two branches here. The filter "2" and
			// the remaining arguments are the same.
			loader.loadShopProducts(activity.itemId, true, true, true, "2", "1", "-1", "-1",
					activity.new ProductLoadCallback());
			// sortOrder is kept equal to the order just requested.
			activity.sortOrder = "1";
			// Repeating the active tag animates the icon using the flag value before it flips.
			// Arriving from another tag resets the icon to ico_down_product instead.
			if (StringUtils.equals(activity.tagFilter, "2")) {
				activity.toggleOptionAnimation(sellIcon,
						activity.salesTagSelected);
			} else {
				sellIcon.setImageResource(R.drawable.ico_down_product);
			}
			activity.salesTagSelected = false;
		} else {
			OrderItemLoader loader = new OrderItemLoader(
					((ZhiyueApplication) activity.getApplication()).getModel());
			// The else branch requests order "0", the opposite of the branch above.
			loader.loadShopProducts(activity.itemId, true, true, true, "2", "0", "-1", "-1",
					activity.new ProductLoadCallback());
			activity.sortOrder = "0";
			if (StringUtils.equals(activity.tagFilter, "2")) {
				activity.toggleOptionAnimation(sellIcon,
						activity.salesTagSelected);
			} else {
				sellIcon.setImageResource(R.drawable.ico_down_product);
			}
			activity.salesTagSelected = true;
		}
		// tagFilter is set only after the checks above, so those checks saw the previously active
		// tag.
		activity.tagFilter = "2";
		// Clearing these flags makes the next tap on the create or stock tag start from its
		// unselected branch.
		activity.createTagSelected = false;
		activity.stockTagSelected = false;
		NBSEventTraceEngine.onClickEventExit();
	}
}
