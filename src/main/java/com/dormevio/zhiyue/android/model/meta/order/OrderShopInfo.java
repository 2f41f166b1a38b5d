/*
 * Gives a flat, read-only view of a shop entry: every field has a getter and none has a setter, so
 * values are fixed at construction. One constructor takes each value directly and leaves meta
 * null. The other copies from an OrderItemMeta, keeps that object as meta, and handles values that
 * may be absent. It keeps only the first tag name, sets the owner fields to empty strings when
 * there is no owner user, and wraps the icon and pictures as ImageDraftImpl objects built from
 * their image ids.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;

import java.util.ArrayList;
import java.util.List;

public class OrderShopInfo {

	/**
	 * Source object when built from an OrderItemMeta; null after the all-values constructor, so
	 * callers of getMeta must handle null.
	 */
	OrderItemMeta meta;

	String orderId;
	String orderTitle;
	String orderMemo;
	long createTime;
	long updateTime;
	String clip;
	String tag;

	String ownerId;
	String ownerName;
	String ownerNickName;
	String ownerPhone;
	String ownerAddress;
	String ownerMemo;

	boolean canMessage;

	ImageDraftImpl icon;

	String lat;

	String lng;

	String shopHoursBegin;
	String shopHoursEnd;

	List<ImageDraftImpl> pics;

	public OrderShopInfo(String orderId, String orderTitle, String orderMemo,
			long createTime, long updateTime, String clip, String tag,
			String ownerId, String ownerName, String ownerNickName,
			String ownerPhone, String ownerAddress, String ownerMemo,
			boolean canMessage, ImageDraftImpl icon, String lat, String lng,
			String shopHoursBegin, String shopHoursEnd,
			List<ImageDraftImpl> pics) {
		super();
		this.orderId = orderId;
		this.orderTitle = orderTitle;
		this.orderMemo = orderMemo;
		this.createTime = createTime;
		this.updateTime = updateTime;
		this.clip = clip;
		this.tag = tag;
		this.ownerId = ownerId;
		this.ownerName = ownerName;
		this.ownerNickName = ownerNickName;
		this.ownerPhone = ownerPhone;
		this.ownerAddress = ownerAddress;
		this.ownerMemo = ownerMemo;
		this.canMessage = canMessage;
		this.icon = icon;
		this.lat = lat;
		this.lng = lng;
		this.shopHoursBegin = shopHoursBegin;
		this.shopHoursEnd = shopHoursEnd;
		this.pics = pics;
		this.meta = null;
	}

	public OrderShopInfo(OrderItemMeta meta) {
		super();
		this.meta = meta;
		this.orderId = meta.getItemId();
		this.orderTitle = meta.getTitle();
		this.orderMemo = meta.getMemo();
		this.createTime = meta.getCreateTime();
		this.updateTime = meta.getUpdateTime();
		this.clip = meta.getClipName();
		// Only the first tag's name is kept; with no tags, tag stays null rather than empty.
		if (meta.getTags() != null && meta.getTags().size() > 0) {
			this.tag = meta.getTags().get(0).getName();
		}
		// Owner fields are read only when both the owner and its user exist; otherwise all six
		// become empty strings, never null.
		if (meta.getOwner() != null && meta.getOwner().getUser() != null) {
			this.ownerId = meta.getOwnerUserId();
			this.ownerName = meta.getOwnerName();
			this.ownerNickName = meta.getOwnerUserName();
			this.ownerPhone = meta.getOwnerTel();
			this.ownerAddress = meta.getOwnerAddress();
			this.ownerMemo = meta.getOwnerMemo();
		} else {
			this.ownerId = "";
			this.ownerName = "";
			this.ownerNickName = "";
			this.ownerPhone = "";
			this.ownerAddress = "";
			this.ownerMemo = "";
		}
		this.canMessage = meta.canMessage();
		// The icon is always created here, whatever image id the meta returns.
		this.icon = new ImageDraftImpl(meta.getImageId(), false);
		this.lat = meta.getLat();
		this.lng = meta.getLng();
		this.shopHoursBegin = meta.getOpenTime();
		this.shopHoursEnd = meta.getCloseTime();
		// pics is always a non-null list here, empty when the meta has no pictures. The other
		// constructor, by contrast, stores whatever list it is given.
		List<ImageDraftImpl> pics = new ArrayList<ImageDraftImpl>();
		if (meta.getPics() != null) {
			for (ImageInfo pic : meta.getPics()) {
				pics.add(new ImageDraftImpl(pic.getImageId(), false));
			}
		}
		this.pics = pics;
	}

	public OrderItemMeta getMeta() {
		return meta;
	}

	public boolean isCanMessage() {
		return canMessage;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getOrderTitle() {
		return orderTitle;
	}

	public String getOrderMemo() {
		return orderMemo;
	}

	public long getCreateTime() {
		return createTime;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public String getClip() {
		return clip;
	}

	public String getTag() {
		return tag;
	}

	public String getOwnerId() {
		return ownerId;
	}

	public String getOwnerName() {
		return ownerName;
	}

	public String getOwnerNickName() {
		return ownerNickName;
	}

	public String getOwnerPhone() {
		return ownerPhone;
	}

	public String getOwnerAddress() {
		return ownerAddress;
	}

	public String getOwnerMemo() {
		return ownerMemo;
	}

	public ImageDraftImpl getIcon() {
		return icon;
	}

	public String getLat() {
		return lat;
	}

	public String getLng() {
		return lng;
	}

	public String getShopHoursBegin() {
		return shopHoursBegin;
	}

	public String getShopHoursEnd() {
		return shopHoursEnd;
	}

	public List<ImageDraftImpl> getPics() {
		return pics;
	}

}
