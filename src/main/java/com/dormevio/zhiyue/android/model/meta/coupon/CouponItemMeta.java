package com.dormevio.zhiyue.android.model.meta.coupon;

import com.dormevio.zhiyue.android.model.meta.order.ShopInfoMeta;
import java.util.List;
import java.io.Serializable;

public class CouponItemMeta implements Serializable {

	ShopInfoMeta shop;
	String id;
	String title;
	int status;
	List<Object> images;
	long to;
	String from;
	int left;
	int total;
	int couponRushState;
	int num;
	String itemId;
	String desc;
	String user;
	String url;
	String result;
	String message;
	long clientEndTime;
	boolean enableLbs;
	long clientStartTime;
	String qr;
	long startTime;
	String clipItemId;
	boolean isShare;
	int picked;
	int used;

	public ShopInfoMeta getShop() {
		return shop;
	}

	public void setShop(ShopInfoMeta shop) {
		this.shop = shop;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public int getStatus() {
		return status;
	}

	public List<Object> getImages() {
		return images;
	}

	public long getTo() {
		return to;
	}

	public String getFrom() {
		return from;
	}

	public int getLeft() {
		return left;
	}

	public void setLeft(int left) {
		this.left = left;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getCouponRushState() {
		return couponRushState;
	}

	public int getNum() {
		return num;
	}

	public String getItemId() {
		return itemId;
	}

	public String getDesc() {
		return desc;
	}

	public String getUser() {
		return user;
	}

	public String getUrl() {
		return url;
	}

	public String getResult() {
		return result;
	}

	public String getMessage() {
		return message;
	}

	public long getClientEndTime() {
		return clientEndTime;
	}

	public void setClientEndTime(long clientEndTime) {
		this.clientEndTime = clientEndTime;
	}

	public boolean isEnableLbs() {
		return enableLbs;
	}

	public long getClientStartTime() {
		return clientStartTime;
	}

	public void setClientStartTime(long clientStartTime) {
		this.clientStartTime = clientStartTime;
	}

	public String getQr() {
		return qr;
	}

	public long getStartTime() {
		return startTime;
	}

	public String getClipItemId() {
		return clipItemId;
	}

	public boolean getIsShare() {
		return isShare;
	}

	public int getPicked() {
		return picked;
	}

	public int getUsed() {
		return used;
	}

	// TODO variable CouponRushStateType; method assgin(CouponItemMeta); method toCardMetaAtom(); method canNotify()
}
