/*
 * Shows an order confirmation screen for a basket of products from one shop, lets the user choose
 * how to pay and how to receive the goods, and places the order. A caller uses start, which packs
 * the shop's settings into Intent extras and leaves the product map in ZhiyueBundle; onCreate
 * reads them back, turns away anonymous users, then runs fillProducts, updateDispatchViews,
 * updateTotals and loadShareDiscount in that order, because each later step reads fields or
 * checkbox states the earlier one sets. The listener and callback objects built here are handed
 * the activity, and the package-level methods checkOrderInput, submitOrder and showProgressDialog
 * are not called inside this class. discount and discountCode survive recreation through the saved
 * instance state; the other order fields are rebuilt on every onCreate.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueBundle;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.model.meta.order.PlaceProductData;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.NumberUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class OrderProductPlaceConfirmActivity extends FrameActivity {

	/**
	 * Starts the screen for a result under requestCode. isSelfPickup and toHome are strings where
	 * only "1" switches the option on, and transportFee is a string that updateTotals divides by
	 * 100. The product map is not put into the Intent: ZhiyueBundle keeps it, and the extra
	 * carries the handle that onCreate reads back with getLongExtra and peek.
	 */
	public static void start(Activity context, String itemId, String itemRev, String businessName, String managerName, boolean onlinePay, boolean COD, String isSelfPickup, String pickUPAddress, String toHome,String deliveryConditionsServiceArea, String deliveryConditionsMinimumAmount, TreeMap<String, CountedProduct> productMap, String transportFee, int requestCode) {
		Intent i = new Intent(context, OrderProductPlaceConfirmActivity.class);
		i.putExtra(CUSTORMER_ITEM_ID, itemId);
		i.putExtra(CUSTORMER_ITEM_REV, itemRev);
		i.putExtra(CUSTORMER_ITEM_NAME, businessName);
		i.putExtra(CUSTORMER_OWNER_NAME, managerName);
		i.putExtra(CUSTORMER_PAY_ONLINE, onlinePay);
		i.putExtra(CUSTORMER_PAY_COD, COD);
		i.putExtra(CUSTORMER_SELF_PICKUP, isSelfPickup);
		i.putExtra(CUSTORMER_PICKUP_ADDRESS, pickUPAddress);
		i.putExtra(CUSTORMER_TO_HOME, toHome);
		i.putExtra(CUSTORMER_DELIVERY_CONDITIONS_SERVICE_AREA, deliveryConditionsServiceArea);
		i.putExtra(CUSTORMER_DELIVERY_CONDITIONS_MINIMUM_AMOUNT, deliveryConditionsMinimumAmount);
		i.putExtra(CUSTORMER_PRODUCT_LIST, ZhiyueBundle.getInstance().put(productMap));
		i.putExtra(CUSTORMER_TRANSPORT_FEE, transportFee);
		context.startActivityForResult(i, requestCode);
	}

	/**
	 * Extra keys shared by start and the readers below; updateTotals reads the transport fee with
	 * the literal "transportFee", which matches CUSTORMER_TRANSPORT_FEE.
	 */
	private static final String CUSTORMER_ITEM_ID = "ITEM_ID";
	private static final String CUSTORMER_ITEM_REV = "ITEM_REV";
	private static final String CUSTORMER_ITEM_NAME = "ITEM_NAME";
	private static final String CUSTORMER_OWNER_NAME = "OWNER_NAME";
	private static final String CUSTORMER_PAY_ONLINE = "PAY_ONLINE";
	private static final String CUSTORMER_PAY_COD = "PAY_CASH";
	private static final String CUSTORMER_SELF_PICKUP = "self";
	private static final String CUSTORMER_PICKUP_ADDRESS = "address";
	private static final String CUSTORMER_TO_HOME = "toHome";
	private static final String CUSTORMER_DELIVERY_CONDITIONS_SERVICE_AREA = "area";
	private static final String CUSTORMER_DELIVERY_CONDITIONS_MINIMUM_AMOUNT = "minAmount";
	private static final String CUSTORMER_PRODUCT_LIST = "PRODUCT_LIST";
	private static final String CUSTORMER_TRANSPORT_FEE = "transportFee";
	
	/**
	 * Sum of count times unit price over all products, built up only by fillProducts;
	 * updateDispatchViews and updateTotals read it, so they must run after it.
	 */
	private double orderAmount = new Double("0.00");
	/**
	 * Set for the first group-or-rush product whose count exceeds its own group limit, with
	 * limitCount holding that limit for the notice in checkOrderInput.
	 */
	boolean overLimit = false;
	int limitCount = 0 ;
	/**
	 * Amount taken off the total and the code sent with the order; both are written to and
	 * restored from the saved instance state, and discountCode stays null until something assigns
	 * it.
	 */
	double discount = new Double("0.00");
	String discountCode ;
	
	/**
	 * Set by fillProducts when any product is a share-discount item; productId and productCount
	 * then hold the last such entry in the map's iteration order.
	 */
	private boolean isShareDiscountItem = false ;
	String productId ;
	int productCount ;
	
	/**
	 * Kept in a field by showProgressDialog so the dialog can be reached after it is shown.
	 */
	Dialog progressDialog;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_order_custormer_confirm_order);

		super.initSlidingMenu();
		
		slidingMenu.setTouchModeAbove(0);
		((TextView) findViewById(R.id.header_title)).setText(R.string.order_place_confirm);

		// init user information
		User user = ((ZhiyueApplication) getApplication()).getModel().getUser();
		// Anonymous or missing users leave at once, before any view or listener is set up.
		if (user == null || user.isAnonymous()) {
			finish();
			return;
		}

		// Only the discount is restored here; order amounts and limit flags are recomputed from
		// the product map below.
		if (savedInstanceState != null) {
			this.discount = savedInstanceState.getDouble("ORDER_DISCOUNT");
			this.discountCode = savedInstanceState.getString("ORDER_DISCOUNT_CODE");
		}

		final OrderDataSource orderDataSource = new OrderDataSource(this, user, isSelfPickup(), isToHome());
		
		UserSettings us = ((ZhiyueApplication) getApplication()).getUserSettings();
		// The account's own phone wins over the saved contact phone; the contact name always comes
		// from the saved user settings.
		if(StringUtils.isNotBlank(user.getPhone()))
			orderDataSource.fillForm(user.getPhone(), us.getContactName(user.getId()));
		else
			orderDataSource.fillForm(us.getContactPhone(user.getId()), us.getContactName(user.getId()));
		
		boolean pay_online = getIntent().getBooleanExtra(CUSTORMER_PAY_ONLINE, false);
		boolean isOnlinePayOn = ((ZhiyueApplication) getApplication()).getAppConfig().isOnlinePayEnabled();
		// The online option is clickable only when both the shop allows it and the app config
		// enables it. In both branches cash starts checked; fillProducts may later switch the
		// selection to online.
		if(pay_online && isOnlinePayOn){
			findViewById(R.id.lay_pay_online).setVisibility(View.VISIBLE);
			((CheckBox)findViewById(R.id.check_select_cash)).setChecked(true);
			((CheckBox)findViewById(R.id.check_select_online)).setChecked(false);
			findViewById(R.id.lay_pay_cash).setOnClickListener(new SelectCashClickListener(this));
			findViewById(R.id.lay_pay_online).setOnClickListener(new SelectOnlineClickListener(this));
		}else{			
			// When online pay is unavailable the row stays visible but greyed, with a suffix
			// saying whether the shop or the app turned it off.
			findViewById(R.id.lay_pay_online).setVisibility(View.VISIBLE);
			((CheckBox)findViewById(R.id.check_select_cash)).setChecked(true);
			((CheckBox)findViewById(R.id.check_select_online)).setChecked(false);
			((TextView)findViewById(R.id.text_online_pay)).setTextColor(getResources().getColor(R.color.iOS7_c));
			if(isOnlinePayOn)
				((TextView)findViewById(R.id.text_online_pay)).setText(getString(R.string.pay_mode_on_line)+getString(R.string.pay_mode_on_line_shop_disable));
			else
				((TextView)findViewById(R.id.text_online_pay)).setText(getString(R.string.pay_mode_on_line)+getString(R.string.pay_mode_on_line_app_disable));
		}
		
		((TextView)findViewById(R.id.text_shop_name)).setText(getIntent().getStringExtra(CUSTORMER_ITEM_NAME));

		// A missing extra gives key 0, which is then passed to peek as is.
		long productKey = getIntent().getLongExtra(CUSTORMER_PRODUCT_LIST, 0);
		final Map<String, CountedProduct> productMap = (Map<String, CountedProduct>) ZhiyueBundle.getInstance().peek(productKey);
		// Must run before updateDispatchViews and updateTotals, because it fills orderAmount and
		// decides which pay row is hidden.
		fillProducts(productMap);
		updateDispatchViews();
		
		// updateTotals reads check_select_self, which updateDispatchViews has just set, to decide
		// whether the transport fee applies.
		updateTotals();
		// Needs productId and isShareDiscountItem from fillProducts, so it must follow that call.
		loadShareDiscount();
		
		if(isShareDiscountItem)	//显示折扣码入口
		{
			findViewById(R.id.lay_discount_code).setVisibility(View.VISIBLE);
			findViewById(R.id.btn_check_discount_code).setOnClickListener(new DiscountCodeClickListener(this));
		}
		findViewById(R.id.lay_btn_buy).setVisibility(View.VISIBLE);

		// The buy listener gets the same productMap instance that was peeked from ZhiyueBundle
		// above, not a copy made here.
		findViewById(R.id.btn_buy).setOnClickListener(new BuyConfirmClickListener(this, orderDataSource, productMap));
		findViewById(R.id.body).setOnTouchListener(new PlaceConfirmTouchHideKeyboardListener(this));
	}

	/**
	 * Checks run in a fixed order and stop at the first failure, showing one notice: blank phone,
	 * empty name, empty address only when home delivery is checked, then the purchase limit. For
	 * example, a blank phone with an empty name shows only the phone notice.
	 */
	final boolean checkOrderInput(String phone, Set<String> emptyFields, TreeMap<String, String> values) {
		if (StringUtils.isBlank(phone)) {
			showNotice(R.string.pay_order_custormer_verify_phone_notice);
			return false;
		}

		if (emptyFields.contains("name")) {
			showNotice(R.string.pay_order_custormer_name_notice);
			return false;
		}

		// An empty address blocks the order only for home delivery; with self pickup checked it
		// passes.
		if (emptyFields.contains("addr") && ((CheckBox) findViewById(R.id.check_select_to_home)).isChecked()) {
			showNotice(R.string.pay_order_custormer_addr_notice);
			return false;
		}
	
		if (overLimit) {
			// limitCount is the limit of the first offending product, e.g. a limit of 3 shows a
			// notice built with "3".
			showNoticeText(String.format(getString(R.string.product_out_limit),limitCount+""));
			return false;
		}
		
		return true;
	}
	
	
	@Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys must match those read back in onCreate, or a restored screen would lose the
        // discount.
        outState.putDouble("ORDER_DISCOUNT", this.discount);
        outState.putString("ORDER_DISCOUNT_CODE", this.discountCode);
    }
    
    /**
     * Only the exact string "1" counts as enabled; null, "0" or "true" all give false. isToHome
     * below uses the same rule.
     */
    private boolean isSelfPickup(){
    	String selfPickup = getIntent().getStringExtra(CUSTORMER_SELF_PICKUP);
    	if(selfPickup != null && "1".equals(selfPickup))
    		return true;
    	return false;
    }
    
    private boolean isToHome(){
    	String toHome = getIntent().getStringExtra(CUSTORMER_TO_HOME);
    	if(toHome != null && "1".equals(toHome))
    		return true;
    	return false;
    }
    
	/**
	 * Shows the self-pickup row with its address when offered, and the home-delivery row only when
	 * offered and the order reaches the minimum amount. Then it checks a default option and
	 * attaches the row listeners.
	 */
	private void updateDispatchViews() {
		String selfPickup = getIntent().getStringExtra(CUSTORMER_SELF_PICKUP);
		String pickupAddress = getIntent().getStringExtra(CUSTORMER_PICKUP_ADDRESS);
		String toHome = getIntent().getStringExtra(CUSTORMER_TO_HOME);
		String serviceArea = getIntent().getStringExtra(CUSTORMER_DELIVERY_CONDITIONS_SERVICE_AREA);
		String serviceMinimum = getIntent().getStringExtra(CUSTORMER_DELIVERY_CONDITIONS_MINIMUM_AMOUNT);
		
		if(selfPickup != null && "1".equals(selfPickup))
		{
			findViewById(R.id.lay_dispatch_self).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.tv_dispatch_address)).setText(pickupAddress);
		}else{
			findViewById(R.id.lay_dispatch_self).setVisibility(View.GONE);
		}
		if(toHome != null && "1".equals(toHome)){
			// Home delivery is hidden while the order is below the minimum: with a minimum of "30"
			// and orderAmount 25.00, 30 - 25 = 5 > 0 hides the row; at 30.00 the difference is 0
			// and the row shows.
			if((NumberUtils.parseDouble(serviceMinimum)) - orderAmount > 0.00){ //满送
				findViewById(R.id.lay_dispatch_to_home).setVisibility(View.GONE);
			}else{
				findViewById(R.id.lay_dispatch_to_home).setVisibility(View.VISIBLE);
				if(StringUtils.isNotBlank(serviceArea)){
					findViewById(R.id.lay_dispatch_area).setVisibility(View.VISIBLE);
					((TextView) findViewById(R.id.text_dispatch_area)).setText(serviceArea);
					// The area notice text differs depending on whether self pickup is also
					// offered.
					if(selfPickup != null && "1".equals(selfPickup))
						((TextView) findViewById(R.id.text_dispatch_area_notice)).setText(R.string.dispatch_area_notice_2);
					else
						((TextView) findViewById(R.id.text_dispatch_area_notice)).setText(R.string.dispatch_area_notice_3);
				}else{
					findViewById(R.id.lay_dispatch_area).setVisibility(View.GONE);
				}
			}
		}else{
			findViewById(R.id.lay_dispatch_to_home).setVisibility(View.GONE);
		}
		
		// When both options are offered, self pickup is checked by default; home delivery is
		// checked only when it is the sole option. With neither offered, no box is checked here.
		if("1".equals(selfPickup) && "1".equals(toHome)){
			((CheckBox) findViewById(R.id.check_select_self)).setChecked(true);
		}else if("1".equals(selfPickup)){
			((CheckBox) findViewById(R.id.check_select_self)).setChecked(true);
		}else if("1".equals(toHome)){
			((CheckBox) findViewById(R.id.check_select_to_home)).setChecked(true);
		}
		
		// Listeners are attached even to rows set to GONE above.
		findViewById(R.id.lay_dispatch_self).setOnClickListener(new SelectSelfClickListener(this));
		findViewById(R.id.lay_dispatch_to_home).setOnClickListener(new ShipToHomeClickListener(this));
    }

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Frees the bitmaps held by the product rows that addGoodsItem added under this layout.
		BitmapRecycler.recycleViews(findViewById(R.id.lay_order_goods_root));
	}

	/**
	 * Builds one PlaceProductData per product id with count and type as strings, refuses group
	 * purchases unless payMode is "1", records a tracking event, saves the contact name and hands
	 * the order to OrderItemLoader with the current discountCode.
	 */
	final void submitOrder(String name, String phone, Map<String, CountedProduct> productMap, Map<String, String> volidateValues, String  payMode) {
		TreeMap<String, PlaceProductData> itemList = new TreeMap<String, PlaceProductData>();
		boolean isGroup = false; 
		for(Map.Entry<String, CountedProduct> iterator : productMap.entrySet()){
			OrderProductMeta productStatus = iterator.getValue().getOrderProductMeta();
			
			Integer productCount = iterator.getValue().getCount();
			productStatus.getCurrentGroupStatus();
			
			Integer productType = productStatus.getType();
			if(productStatus.getProductTypeGroup())
				isGroup = true;
				
			// Keyed by product id, so two map entries that share an id keep only the later one.
			itemList.put(productStatus.getId(), new PlaceProductData(productCount + "", productType + ""));
		}
		
		// Any group product forces payMode "1"; otherwise the notice is shown and the buy button
		// is enabled again so the user can change the choice and retry.
		if(isGroup && !StringUtils.equals("1", payMode)){
			showNotice(R.string.group_online_pay_notice);
			findViewById(R.id.btn_buy).setEnabled(true);
		}else{
			// actionId encodes delivery and pay mode: self pickup gives 6 for payMode "1" and 7
			// for "0", home delivery gives 8 and 9. Self pickup is tested first, so it wins when
			// both values are "1"; any other combination sends no event.
			if (StringUtils.equals(volidateValues.get(CUSTORMER_SELF_PICKUP), "1") && StringUtils.equals(payMode, "1")) {
				ZhiyueApplication.sharedApp.getDataStatistic().actionId = "6";
				EventTracker.trackEvent(
						"1",
						ZhiyueApplication.sharedApp.getDataStatistic().serialNum,
						ZhiyueApplication.sharedApp.getDataStatistic().entranceId,
						ZhiyueApplication.sharedApp.getDataStatistic().goodId,
						ZhiyueApplication.sharedApp.getDataStatistic().actionId);
			} else if (StringUtils.equals(volidateValues.get(CUSTORMER_SELF_PICKUP), "1") && StringUtils.equals(payMode, "0")) {
				ZhiyueApplication.sharedApp.getDataStatistic().actionId = "7";
				EventTracker.trackEvent(
						"1",
						ZhiyueApplication.sharedApp.getDataStatistic().serialNum,
						ZhiyueApplication.sharedApp.getDataStatistic().entranceId,
						ZhiyueApplication.sharedApp.getDataStatistic().goodId,
						ZhiyueApplication.sharedApp.getDataStatistic().actionId);
			} else if (StringUtils.equals(volidateValues.get(CUSTORMER_TO_HOME), "1") && StringUtils.equals(payMode, "1")) {
				ZhiyueApplication.sharedApp.getDataStatistic().actionId = "8";
				EventTracker.trackEvent(
						"1",
						ZhiyueApplication.sharedApp.getDataStatistic().serialNum,
						ZhiyueApplication.sharedApp.getDataStatistic().entranceId,
						ZhiyueApplication.sharedApp.getDataStatistic().goodId,
						ZhiyueApplication.sharedApp.getDataStatistic().actionId);
			} else if (StringUtils.equals(volidateValues.get(CUSTORMER_TO_HOME), "1") && StringUtils.equals(payMode, "0")) {
				ZhiyueApplication.sharedApp.getDataStatistic().actionId = "9";
				EventTracker.trackEvent(
						"1",
						ZhiyueApplication.sharedApp.getDataStatistic().serialNum,
						ZhiyueApplication.sharedApp.getDataStatistic().entranceId,
						ZhiyueApplication.sharedApp.getDataStatistic().goodId,
						ZhiyueApplication.sharedApp.getDataStatistic().actionId);
			}
			((ZhiyueApplication) getApplication()).getUserSettings().saveContactName(((ZhiyueApplication) getApplication()).getModel().getUserId(), volidateValues);
			OrderItemLoader orderLoader = new OrderItemLoader(((ZhiyueApplication) getApplication()).getModel());
			orderLoader.placeOrder(name, phone, volidateValues, itemList, discountCode, payMode, new OrderPlaceCallback(this));
		}
	}

	final void showProgressDialog(int titleId) {
		// The dialog is stored in progressDialog before being shown.
		progressDialog = CommonDialogs.showLoadingDialog(getActivity(), getLayoutInflater(), titleId);
		progressDialog.show();
		
	}

	/**
	 * Adds one row per product, sums orderAmount, records the first limit violation and the
	 * share-discount product, and hides cash payment when needed. Example: counts 2 at 3.50 and 1
	 * at a group price of "10" give orderAmount 7.00 + 10.00 = 17.00.
	 */
	private void fillProducts(Map<String, CountedProduct> map) {
		boolean hideCash = false;
		Integer priducts_count = 0;
		boolean payCash = getIntent().getBooleanExtra(CUSTORMER_PAY_COD, false);
		for(Map.Entry<String, CountedProduct> entry : map.entrySet()){
			addGoodsItem(entry.getValue().getOrderProductMeta(), entry.getValue().getCount());
			// The limit is checked against this entry's own count: counts 2 then 3, with a limit
			// of 4 on the second entry, give 3 <= 4 and leave overLimit unset.
			priducts_count = priducts_count + entry.getValue().getCount();
			//限购检测
			int itemCount = entry.getValue().getOrderProductMeta().getGroupLimit();
			// Only group-or-rush products are checked against their limit, and a limit of 0 or
			// less means no limit.
			if(entry.getValue().getOrderProductMeta().getProductTypeGroupOrRush()){
				if(!overLimit && itemCount > 0 && entry.getValue().getCount() > itemCount ){	//当限购的商品和超出个数限制
					overLimit = true ;
					limitCount = itemCount ;
				}
			}
			
			
			//订单原价
			if(entry.getValue().getOrderProductMeta().getProductTypeGroupOrRush())
				orderAmount = orderAmount + entry.getValue().getCount() * Double.valueOf(entry.getValue().getOrderProductMeta().getGroupPrice());
			else
				orderAmount = orderAmount + entry.getValue().getCount() * entry.getValue().getOrderProductMeta().getDoublePrice();
			
			// Cash is hidden when any product is a group or rush item, or when the shop does not
			// accept cash on delivery; one such product is enough.
			if(entry.getValue().getOrderProductMeta().getProductTypeGroup() || entry.getValue().getOrderProductMeta().getProductTypeRush())
				hideCash = true;
			
			if(!payCash)
				hideCash = true;
			
			if(entry.getValue().getOrderProductMeta().getIsShareDiscount())
			{
				this.isShareDiscountItem = true ;
				productId = entry.getValue().getOrderProductMeta().getId() ;
				productCount = entry.getValue().getCount() ;
			}
		}
		
		// Hiding cash checks the online box but does not uncheck the cash box set in onCreate.
		if(hideCash){
			findViewById(R.id.lay_pay_cash).setVisibility(View.GONE);
			((CheckBox)findViewById(R.id.check_select_online)).setChecked(true);
		}
	}

	/**
	 * Recomputes the visible totals from orderAmount, discount and the transport fee, and can be
	 * run again whenever those or the pickup choice change.
	 */
	final void updateTotals() {
		
		if(this.isShareDiscountItem)
		{
			//添加折扣显示
			findViewById(R.id.lay_order_amount).setVisibility(View.VISIBLE);
			findViewById(R.id.lay_order_discount).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.text_order_amount)).setText(String.format(getString(R.string.order_shop_amount), String.format("%.2f", this.orderAmount)));
			((TextView) findViewById(R.id.text_order_discount)).setText("-" + String.format(getString(R.string.order_shop_amount), String.format("%.2f", this.discount)));
		}
		else 
		{
			findViewById(R.id.lay_order_amount).setVisibility(View.GONE);
			findViewById(R.id.lay_order_discount).setVisibility(View.GONE);
		}
		
		// The fee extra is in hundredths: "500" becomes 5.00 on screen. It is ignored while self
		// pickup is checked.
		Float shop_dispatch_fee = new Float(0);	
		if(!((CheckBox) findViewById(R.id.check_select_self)).isChecked()){
			// A missing or non-numeric fee is swallowed and leaves the fee at 0, which hides the
			// fee row.
			try {
				shop_dispatch_fee = Float.valueOf(getIntent().getStringExtra("transportFee"));
			} catch (Exception e) {
			}
		}
		
		if(shop_dispatch_fee <= 0){
			findViewById(R.id.lay_order_transport_fee).setVisibility(View.GONE);
		}else{
			findViewById(R.id.lay_order_transport_fee).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.text_order_transport_fee)).setText(getString(R.string.product_price_unit) + StringUtils.formatPrice(shop_dispatch_fee/100f));
		}
		// Example: orderAmount 20.00, discount 3.00 and fee "500" give 20.00 - 3.00 + 5.00 =
		// 22.00.
		double totalPrice = orderAmount - discount + shop_dispatch_fee/100f;
		((TextView) findViewById(R.id.text_order_total)).setText(String.format(getString(R.string.order_shop_amount), String.format("%.2f", totalPrice)));
		((TextView) findViewById(R.id.text_total)).setText(String.format("%.2f", totalPrice));
		// The summary discount row appears only for a positive discount, separate from the
		// share-discount rows above.
		if(discount > 0.00){
			findViewById(R.id.lay_order_sum_discount).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.text_discount)).setText(String.format("%.2f", discount));
		}else{
			findViewById(R.id.lay_order_sum_discount).setVisibility(View.GONE);
		}
	}

	/**
	 * Asks OrderItemLoader for the share statistics of productId; the result arrives in
	 * ShareStatCallback, not here. Nothing is requested without a share-discount product.
	 */
	private void loadShareDiscount() {
		if(isShareDiscountItem)
		{
			OrderItemLoader orderLoader = new OrderItemLoader(((ZhiyueApplication) getApplication()).getModel());
			orderLoader.queryShareStat(productId, new ShareStatCallback(this));
		}
	}

	/**
	 * Inflates one product row without a parent and appends it to the goods list; group and rush
	 * products show their group price, others their normal price.
	 */
	private void addGoodsItem(OrderProductMeta item, Integer product_count) {
		View view_item = getLayoutInflater().inflate(R.layout.pay_order_custormer_goods_list_item, null);
		((TextView) view_item.findViewById(R.id.text_product_name)).setText(item.getName());
		if(item.getProductTypeGroupOrRush())
			((TextView) view_item.findViewById(R.id.text_product_price)).setText("￥ " + item.getGroupPrice());
		else
			((TextView) view_item.findViewById(R.id.text_product_price)).setText("￥ " + item.getPrice());
		((TextView) view_item.findViewById(R.id.text_product_count)).setText("x"+product_count.toString());
		
		((LinearLayout)findViewById(R.id.lay_order_goods_root)).addView(view_item);
	}
}
