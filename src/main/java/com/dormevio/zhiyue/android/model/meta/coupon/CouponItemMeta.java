/*
 * Serializable coupon record that also works out where its rush stands from client-side start and
 * end times. Parsed values are mostly read-only, while shop, left, total and both client times can
 * be set. assgin copies another item's values into this one, and toCardMetaAtom wraps the id in a
 * CardMetaAtom.
 */
package com.dormevio.zhiyue.android.model.meta.coupon;

import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.order.ShopInfoMeta;
import java.util.List;
import java.io.Serializable;

public class CouponItemMeta implements Serializable {

	/**
	 * Where the coupon rush stands by the client clock: INVALID while its times are unknown.
	 */
	public enum CouponRushStateType {
		INVALID, WAIT, BEGIN, END
	}

	ShopInfoMeta shop;
	String id;
	String title;
	int status;
	List<ImageInfo> images;
	String to;
	String from;
	int left;
	int total;
	String num;
	String itemId;
	String desc;
	VoUserMe user;
	String url;
	int result;
	String message;
	/**
	 * Compared with System.currentTimeMillis, so this is milliseconds since the epoch; 0 or less
	 * means no end.
	 */
	long clientEndTime;
	boolean enableLbs;
	/**
	 * Milliseconds since the epoch; 0 or less means no start.
	 */
	long clientStartTime;
	String qr;
	long startTime;
	String clipItemId;
	boolean isShare;
	int picked;
	int used;
	String notify;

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

	public List<ImageInfo> getImages() {
		return images;
	}

	public String getTo() {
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

	/**
	 * The checks run in order, so a future start wins over a past end. With now at 1000: start 0
	 * and end 0 give INVALID; start 2000 gives WAIT; start 500 and end 900 give END; start 500 and
	 * end 0, or start 0 and end 2000, give BEGIN.
	 */
	public CouponRushStateType getCouponRushState() {
		// The clock is read once so that all checks compare against the same instant.
		long now = System.currentTimeMillis();
		if (clientStartTime <= 0 && clientEndTime <= 0) {
			return CouponRushStateType.INVALID;
		}
		if (clientStartTime > now) {
			return CouponRushStateType.WAIT;
		}
		if (clientEndTime > 0 && clientEndTime <= now) {
			return CouponRushStateType.END;
		}
		return CouponRushStateType.BEGIN;
	}

	public String getNum() {
		return num;
	}

	public String getItemId() {
		return itemId;
	}

	public String getDesc() {
		return desc;
	}

	public VoUserMe getUser() {
		return user;
	}

	public String getUrl() {
		return url;
	}

	public int getResult() {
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

	public String getNotify() {
		return notify;
	}

	/** Notices of this coupon are on while its notify flag is "1". */
	public boolean canNotify() {
		// Comparing from the literal means a null notify gives false instead of throwing.
		return "1".equals(notify);
	}

	/**
	 * The atom a headline shows for this coupon, found again by the coupon id.
	 */
	public CardMetaAtom toCardMetaAtom() {
		// Only the atom id is set; every other atom field keeps the value CardMetaAtom starts
		// with.
		CardMetaAtom atom = new CardMetaAtom();
		atom.setAtomId(id);
		return atom;
	}

	/**
	 * Copies every field of the given item but the id; lists and nested objects end up shared.
	 */
	public void assgin(CouponItemMeta item) {
		this.shop = item.shop;
		this.title = item.title;
		this.status = item.status;
		this.images = item.images;
		this.to = item.to;
		this.from = item.from;
		this.left = item.left;
		this.total = item.total;
		this.num = item.num;
		this.itemId = item.itemId;
		this.desc = item.desc;
		this.user = item.user;
		this.url = item.url;
		this.result = item.result;
		this.message = item.message;
		this.clientEndTime = item.clientEndTime;
		this.enableLbs = item.enableLbs;
		this.clientStartTime = item.clientStartTime;
		this.qr = item.qr;
		this.startTime = item.startTime;
		this.clipItemId = item.clipItemId;
		this.isShare = item.isShare;
		this.picked = item.picked;
		this.used = item.used;
		this.notify = item.notify;
	}
}
