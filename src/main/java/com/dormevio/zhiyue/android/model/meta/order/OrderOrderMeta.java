/*
 * Models one order: ids, buyer, item, products, amounts kept as strings, status and type codes,
 * group and payment parts, and a free string map in data. updateItem refreshes a few fields from a
 * newer copy while keeping the rest, and the getIs* helpers read "1" flags from data.
 * OrderOrderMetaStatus gathers the int codes for order states and for list queries.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.model.meta.pay.PayInfoDataMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class OrderOrderMeta implements Serializable {
   public static final int ORDER_RUSH_TYPE = 1;
   public static final int ORDER_GROUP_TYPE = 2;
   public static final int ORDER_GROUP_SET_TYPE = 3;
   public static final String QRCODE_PREFIX = "order://";
   public static final String QRCODE_SERVICE_PREFIX = "service_order://";
   public static final String SHARE_CODE = "shareCode";
   public static final int TYPE_CASH = 0;
   public static final int TYPE_ONLINE_PAY = 1;
   /**
    * The data helpers below use literal keys equal to DATA_SHARE_DISCOUNT, GROUP_STATUS and ACTION
    * rather than these constants.
    */
   public static final String MEMO = "memo";
   public static final String TEL = "tel";
   public static final String ADD = "addr";
   public static final String NAME = "name";
   public static final String TRANSPORT_FEE = "transportFee";
   public static final String DATA_SHARE_DISCOUNT = "shareDiscount";
   public static final String GROUP_STATUS = "groupStatus";
   public static final String SHARE_TEXT = "shareText";
   public static final String SHARE_URL = "shareUrl";
   public static final String SHARE_NAME = "shareName";
   public static final String SHARE_DESC = "shareDesc";
   public static final String ACTION = "action";
   long confirmTime;
   long createTime;
   /**
    * Loose string entries; the getIs* helpers treat only the value "1" as true.
    */
   Map<String, String> data;
   String itemId;
   String message;
   String notice;
   String orderId;
   String partnerId;
   VoUserMe buyer;
   PayInfoDataMeta payInfo;
   OrderItemMeta item;
   List<OrderProductCountMeta> products;
   /**
    * Money values stay strings here; nothing in this class parses them.
    */
   String amount;
   String turnover;
   String discount;
   String sellerMemo;
   String statusMessage;
   String title;
   String num;
   int status;
   int code;
   int type;
   OrderGroupMeta group;
   String reason;
   OrderPayMeta pay;

   /**
    * Copies only status, createTime, confirmTime, item, title and amount from order; orderId,
    * buyer, data, pay, products and the other fields keep their current values. item is shared by
    * reference with order afterwards.
    */
   public void updateItem(OrderOrderMeta order) {
      this.status = order.status;
      this.createTime = order.createTime;
      this.confirmTime = order.confirmTime;
      this.item = order.item;
      this.title = order.title;
      this.amount = order.amount;
   }

   public String getOrderId() {
      return this.orderId;
   }

   public OrderItemMeta getItem() {
      return this.item;
   }

   public VoUserMe getBuyer() {
      return this.buyer;
   }

   public int getStatus() {
      return this.status;
   }

   public long getCreateTime() {
      return this.createTime;
   }

   public long getConfirmTime() {
      return this.confirmTime;
   }

   public Map<String, String> getData() {
      return this.data;
   }

   /**
    * True only when data exists and its "shareDiscount" entry equals "1"; a null data map gives
    * false without calling StringUtils.equals.
    */
   public boolean getIsShareDiscount() {
      return this.data != null && StringUtils.equals(this.data.get("shareDiscount"), "1");
   }

   /**
    * Same rule for the "groupStatus" entry.
    */
   public boolean getIsGroupStatus() {
      return this.data != null && StringUtils.equals(this.data.get("groupStatus"), "1");
   }

   /**
    * Same rule for the "action" entry.
    */
   public boolean getIsAction() {
      return this.data != null && StringUtils.equals(this.data.get("action"), "1");
   }

   public String getTitle() {
      return this.title;
   }

   public String getPartnerId() {
      return this.partnerId;
   }

   public String getItemId() {
      return this.itemId;
   }

   public List<OrderProductCountMeta> getProducts() {
      return this.products;
   }

   public String getAmount() {
      return this.amount;
   }

   public String getTurnover() {
      return this.turnover;
   }

   public String getDiscount() {
      return this.discount;
   }

   public OrderPayMeta getPay() {
      return this.pay;
   }

   public void setPay(OrderPayMeta pay) {
      this.pay = pay;
   }

   public String getReason() {
      return this.reason;
   }

   public void setReason(String reason) {
      this.reason = reason;
   }

   public String getSellerMemo() {
      return this.sellerMemo;
   }

   public void setSellerMemo(String sellerMemo) {
      this.sellerMemo = sellerMemo;
   }

   public String getStatusMessage() {
      return this.statusMessage;
   }

   public void setStatusMessage(String statusMessage) {
      this.statusMessage = statusMessage;
   }

   public String getNotice() {
      return this.notice;
   }

   public void setNotice(String notice) {
      this.notice = notice;
   }

   public int getCode() {
      return this.code;
   }

   public void setCode(int code) {
      this.code = code;
   }

   public String getMessage() {
      return this.message;
   }

   public void setMessage(String message) {
      this.message = message;
   }

   public void setOrderId(String orderId) {
      this.orderId = orderId;
   }

   public int getType() {
      return this.type;
   }

   public void setType(int type) {
      this.type = type;
   }

   public String getNum() {
      return this.num;
   }

   public void setNum(String num) {
      this.num = num;
   }

   public OrderGroupMeta getGroup() {
      return this.group;
   }

   public void setGroup(OrderGroupMeta group) {
      this.group = group;
   }

   public PayInfoDataMeta getPayInfo() {
      return this.payInfo;
   }

   public void setPayInfo(PayInfoDataMeta payInfo) {
      this.payInfo = payInfo;
   }

   /**
    * Status and query codes as int constants. QUERY_SHOPER_ codes use 101 to 105, QUERY_CUSTOMER_
    * codes 201 to 204 with QUERY_CUSTOMER_ALL at -99, and the rest fall in 0 to 3, 10 to 15 and 20
    * to 26, plus 10003. Being compile-time constants, they can be read as
    * OrderOrderMeta.OrderOrderMetaStatus.X even though this is an inner, non-static class.
    */
   public class OrderOrderMetaStatus {
      public static final int SHOP_CONFIRMED = 1;
      public static final int USER_OFFLINE = 0;
      public static final int QUERY_SHOPER_UNCONFIRM = 101;
      public static final int QUERY_SHOPER_CONFIRMED = 102;
      public static final int QUERY_SHOPER_DONE = 103;
      public static final int QUERY_SHOPER_CLOSED = 104;
      public static final int QUERY_SHOPER_REFUNDING = 105;
      public static final int USER_ONLINE = 2;
      public static final int QUERY_CUSTOMER_ALL = -99;
      public static final int QUERY_CUSTOMER_BUYING = 201;
      public static final int QUERY_CUSTOMER_REFUNDING = 202;
      public static final int QUERY_CUSTOMER_CLOSED = 203;
      public static final int QUERY_CUSTOMER_REVIEW = 204;
      public static final int SHOP_UNCONFIRM = 3;
      public static final int USER_CANCEL = 12;
      public static final int SHOP_CANCEL = 13;
      public static final int USER_UNREVIEW = 14;
      public static final int USER_REVIEWED = 15;
      public static final int USER_CONFIRMED = 10;
      /**
       * ORDER_DONE shares the value 11 with OrderItemMeta.ORDER_ITEM_STATUS_WAIT_CONFIRM; the two
       * are separate constants on different classes.
       */
      public static final int ORDER_DONE = 11;
      public static final int REFUNDING = 20;
      public static final int SHOP_REFUND = 21;
      public static final int SHOP_UNREFUND = 22;
      public static final int REFUNDED = 23;
      public static final int USER_COMPLAIN = 24;
      public static final int FREEZED = 25;
      public static final int REMIT_DONE = 26;
      public static final int UNGROUP_BUYING = 10003;

   }
}
