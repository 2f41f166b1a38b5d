/*
 * Extends an action result with an SMS verification flag, a string map of target details and
 * another user record. The getUpInfo helpers each read one key from that map by a fixed constant
 * name.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.util.Map;

public class VoSendSmsResult extends VoActionResult {
	/**
	 * 是否需要进行短信验证
	 */
	String verify = "";

	/**
	 * 短信验证发送目标信息
	 */
	Map<String, String> upInfo;

	VoUserMe othUser;

	
	/**
	 * The lookup keys are fixed, so a key spelled differently in the map yields null from its
	 * helper.
	 */
	private static final String UP_INFO_TO = "to";
	private static final String UP_INFO_MSG = "msg";
	/**
	 * These three keys are written as Unicode escapes. Java turns them into the characters
	 * themselves at compile time, so the map key must hold those characters, not the escape text.
	 */
	private static final String UP_INFO_CHINA_MOBILE = "\u79fb\u52a8";
	private static final String UP_INFO_CHINA_UNICOM = "\u8054\u901a";
	private static final String UP_INFO_CHINA_TELE = "\u7535\u4fe1";

	/**
	 * @return the verify
	 */
	public String getVerify() {
		return verify;
	}

	/**
	 * @param verify
	 *            the verify to set
	 */
	public void setVerify(String verify) {
		// Setting null replaces the "" default, so getVerify may return null after this.
		this.verify = verify;
	}

	/**
	 * @return the upInfo
	 */
	public Map<String, String> getUpInfo() {
		return upInfo;
	}

	/**
	 * @param upInfo
	 *            the upInfo to set
	 */
	public void setUpInfo(Map<String, String> upInfo) {
		this.upInfo = upInfo;
	}

	public String getUpInfoTo() {
		// Returns null both when the map is absent and when the key has no entry, so callers
		// cannot tell these cases apart. The other four helpers behave the same way.
		return upInfo == null ? null : upInfo.get(UP_INFO_TO);
	}

	public String getUpInfoMsg() {
		return upInfo == null ? null : upInfo.get(UP_INFO_MSG);
	}

	public String getUpInfoChinaMobile() {
		return upInfo == null ? null : upInfo.get(UP_INFO_CHINA_MOBILE);
	}

	public String getUpInfoChinaUnicom() {
		return upInfo == null ? null : upInfo.get(UP_INFO_CHINA_UNICOM);
	}

	public String getUpInfoChinaTele() {
		return upInfo == null ? null : upInfo.get(UP_INFO_CHINA_TELE);
	}

	/**
	 * @return the othUser
	 */
	public VoUserMe getOthUser() {
		return othUser;
	}

	/**
	 * @param othUser
	 *            the othUser to set
	 */
	public void setOthUser(VoUserMe othUser) {
		this.othUser = othUser;
	}
}
