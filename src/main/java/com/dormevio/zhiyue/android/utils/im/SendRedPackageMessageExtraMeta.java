/*
 * Plain data holder that RongCloudWrapper serializes to JSON as the extra of a sent red-package
 * message. status is an int, and wishes, amount and packetId are strings. wishes is also read back
 * to fill the message text and the push text.
 */
package com.dormevio.zhiyue.android.utils.im;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SendRedPackageMessageExtraMeta {

	/**
	 * Source-retention annotation with no members, meant to mark ints that hold a red-package
	 * status.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface PrivateRedPackageStatus {
	}

	public static final int PRIVATE_RED_PACKAGE_STATUS_INIT = 0;   // 未抢


	/**
	 * 红包状态
	 */
	int status;

	/**
	 * Blessing text. RongCloudWrapper uses it as both the content and the push text of
	 * SendRedPackageMessage.
	 */
	String wishes;

	String amount;

	String packetId;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getWishes() {
		return wishes;
	}

	public void setWishes(String wishes) {
		this.wishes = wishes;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getPacketId() {
		return packetId;
	}

	public void setPacketId(String packetId) {
		this.packetId = packetId;
	}

	public SendRedPackageMessageExtraMeta(int status, String wishes, String amount, String packetId) {
		this.status = status;
		this.wishes = wishes;
		this.amount = amount;
		this.packetId = packetId;
	}

	public SendRedPackageMessageExtraMeta() {
	}
}
