/*
 * Models one order item and can copy another item's state into itself through assgin. It carries
 * the owner's contact block, a clip, images, stats and two loosely typed sources: params, a string
 * map read by the can* helpers and getParamArea, and data, a JSON string turned into a map on
 * demand. The getOwner* helpers reach through owner and its user and return a fallback ("", 0,
 * false or null) instead of failing when either is missing, while size and get index into fields.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import com.dormevio.zhiyue.android.api.model.meta.ArticleStatBvo;
import com.dormevio.zhiyue.android.api.model.meta.ClipBasic;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.JsonUtils.JsonParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderItemMeta implements Serializable {
   public static final int ORDER_ITEM_STATUS_WAIT_CONFIRM = 11;
   /**
    * The helpers below read params with literal keys equal to these constants, so changing a
    * constant's value does not change what they read.
    */
   public static final String PARAM_MSG = "msg";
   public static final String PARAM_PAY = "pay";
   public static final String PARAM_CASH = "cash";
   public static final String PARAM_COUPON = "coupon";
   public static final String PARAM_COUPON_DISABLED = "coupon_disabled";
   public static final String PARAM_MEMBER = "member";
   public static final String PARAM_MEMBERINTRO = "memberIntro";
   public static final String PARAM_MEMBER_ENABLED = "member_enabled";
   public static final String PARAM_TRANSPORT_FEE = "transportFee";
   public static final String PARAM_AREA = "area";
   ClipBasic clip;
   String closeTime;
   long createTime;
   String cuttURL;
   String data;
   String imageId;
   String itemId;
   String lat;
   String lng;
   String memo;
   String openTime;
   OrderOwnerMeta owner;
   Map<String, String> params;
   List<ImageInfo> pics;
   String rev;
   SellStatMeta sellStat;
   ArticleStatBvo stat;
   int status;
   List<ClipMeta.Tag> tags;
   List<OrderFieldMeta> fields;
   int times;
   String title;
   String type;
   long updateTime;

   public OrderItemMeta() {
   }

   /**
    * A null list becomes an empty one; the no-arg constructor leaves fields null, so size and get
    * then throw NullPointerException.
    */
   public OrderItemMeta(List<OrderFieldMeta> fields) {
      this.fields = fields == null ? new ArrayList(0) : fields;
   }

   /**
    * Copies every field except itemId, which keeps its current value. Lists, maps and nested
    * objects are copied by reference, so both instances then share fields, tags, params, pics,
    * owner and the rest; changing one's params map changes the other's.
    */
   public void assgin(OrderItemMeta orderItemMeta) {
      this.owner = orderItemMeta.owner;
      this.title = orderItemMeta.title;
      this.memo = orderItemMeta.memo;
      this.createTime = orderItemMeta.createTime;
      this.updateTime = orderItemMeta.updateTime;
      this.status = orderItemMeta.status;
      this.type = orderItemMeta.type;
      this.data = orderItemMeta.data;
      this.times = orderItemMeta.times;
      this.fields = orderItemMeta.fields;
      this.imageId = orderItemMeta.imageId;
      this.clip = orderItemMeta.clip;
      this.tags = orderItemMeta.tags;
      this.rev = orderItemMeta.rev;
      this.lng = orderItemMeta.lng;
      this.lat = orderItemMeta.lat;
      this.openTime = orderItemMeta.openTime;
      this.closeTime = orderItemMeta.closeTime;
      this.params = orderItemMeta.params;
      this.pics = orderItemMeta.pics;
      this.cuttURL = orderItemMeta.cuttURL;
      this.stat = orderItemMeta.stat;
      this.sellStat = orderItemMeta.sellStat;
   }

   public int size() {
      return this.fields.size();
   }

   public OrderFieldMeta get(int index) {
      return this.fields.get(index);
   }

   public List<ClipMeta.Tag> getTags() {
      return this.tags;
   }

   public void setTimes(int times) {
      this.times = times;
   }

   public int getTimes() {
      return this.times;
   }

   public String getRev() {
      return this.rev;
   }

   public ClipBasic getClip() {
      return this.clip;
   }

   public String getLng() {
      return this.lng;
   }

   public String getLat() {
      return this.lat;
   }

   public void setLng(String lng) {
      this.lng = lng;
   }

   public void setLat(String lat) {
      this.lat = lat;
   }

   public String getOpenTime() {
      return this.openTime;
   }

   public String getCloseTime() {
      return this.closeTime;
   }

   /**
    * Returns "" when clip is null; otherwise whatever the clip's id is, which may itself be null.
    */
   public String getClipId() {
      return this.clip == null ? "" : this.clip.getId();
   }

   public String getClipName() {
      return this.clip == null ? "" : this.clip.getName();
   }

   public Map<String, String> getParams() {
      return this.params;
   }

   public void setParams(Map<String, String> params) {
      this.params = params;
   }

   public List<ImageInfo> getPics() {
      return this.pics;
   }

   /**
    * Defaults to allowing: true when params is null, has no "msg" entry, or holds "1". For example
    * {"msg":"0"} gives false and {} gives true.
    */
   public boolean canMessage() {
      return this.params == null || this.params.get("msg") == null || this.params.get("msg").equals("1");
   }

   /**
    * Unlike canMessage this defaults to false: true only when params exists and its "pay" entry
    * equals "1", so {"pay":"2"} or a missing entry gives false.
    */
   public boolean canPay() {
      return this.params != null && this.params.get("pay") != null ? StringUtils.equals(this.params.get("pay"), "1") : false;
   }

   /**
    * Same rule as canPay, applied to the "cash" entry.
    */
   public boolean canCash() {
      return this.params != null && this.params.get("cash") != null ? StringUtils.equals(this.params.get("cash"), "1") : false;
   }

   /**
    * Returns "" when params or its "area" entry is missing, never null.
    */
   public String getParamArea() {
      return this.params != null && this.params.get("area") != null ? this.params.get("area") : "";
   }

   public OrderOwnerMeta getOwner() {
      return this.owner;
   }

   public String getImageId() {
      return this.imageId;
   }

   public void setImageId(String imageId) {
      this.imageId = imageId;
   }

   public String getTitle() {
      return this.title;
   }

   public String getMemo() {
      return this.memo;
   }

   public void setMemo(String memo) {
      this.memo = memo;
   }

   public long getCreateTime() {
      return this.createTime;
   }

   public long getUpdateTime() {
      return this.updateTime;
   }

   public int getStatus() {
      return this.status;
   }

   public String getType() {
      return this.type;
   }

   public String getItemId() {
      return this.itemId;
   }

   public String getData() {
      return this.data;
   }

   /**
    * Parses data as JSON into a map. A blank data, or any exception during parsing, leaves the
    * empty HashMap, so callers cannot tell invalid JSON from no data. Each call parses data again.
    */
   public Map<String, String> getDataMap() {
      Map<String, String> results = new HashMap();

      try {
         if(StringUtils.isNotBlank(this.data)) {
            results = JsonParser.parse(this.data, Map.class);
         }
      } catch (Exception e) {
         ;
      }

      return results;
   }

   public List<OrderFieldMeta> getFields() {
      return this.fields;
   }

   /**
    * These owner helpers return "" when owner is null, but otherwise pass through the owner's own
    * value, which may be null.
    */
   public String getOwnerName() {
      return this.owner == null?"":this.owner.getName();
   }

   public String getOwnerAvatar() {
      return this.owner != null && this.owner.getUser() != null?this.owner.getUser().getAvatar():"";
   }

   public String getOwnerMemo() {
      return this.owner == null?"":this.owner.getMemo();
   }

   public String getOwnerTel() {
      return this.owner == null?"":this.owner.getTel();
   }

   public String getOwnerQq() {
      return this.owner == null?"":this.owner.getQq();
   }

   public String getOwnerAddress() {
      return this.owner == null?"":this.owner.getAddress();
   }

   public String getOwnerEmail() {
      return this.owner == null?"":this.owner.getEmail();
   }

   /**
    * The user-based helpers need both owner and its user; when either is missing they return "", 0
    * or false.
    */
   public String getOwnerUserName() {
      return this.owner != null && this.owner.getUser() != null?this.owner.getUser().getName():"";
   }

   public int getOwnerUserLevel() {
      return this.owner != null && this.owner.getUser() != null?this.owner.getUser().getLevel():0;
   }

   public String getOwnerUserId() {
      return this.owner != null && this.owner.getUser() != null?this.owner.getUser().getUserId():"";
   }

   public VoUserMe getOwnerUser() {
      return this.owner == null?null:this.owner.getUser();
   }

   public String getCuttURL() {
      return this.cuttURL;
   }

   public void setCuttURL(String cuttURL) {
      this.cuttURL = cuttURL;
   }

   public ArticleStatBvo getStat() {
      return this.stat;
   }

   public void setStat(ArticleStatBvo stat) {
      this.stat = stat;
   }

   public SellStatMeta getSellStat() {
      return this.sellStat;
   }

   public void setSellStat(SellStatMeta sellStat) {
      this.sellStat = sellStat;
   }

   public boolean getOwnerIsAdmin() {
      return this.owner != null && this.owner.getUser() != null?this.owner.getUser().isAdmin():false;
   }

   /**
    * Unlike the other owner helpers this returns null, not "", when owner or its user is missing.
    */
   public String getOwnerRoleTitle() {
      return this.owner != null && this.owner.getUser() != null?this.owner.getUser().getRoleTitle():null;
   }
}
