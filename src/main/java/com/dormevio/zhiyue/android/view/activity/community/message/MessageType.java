/*
 * Maps numeric message type codes to enum values, and returns UN_KNOEN for any code that matches
 * none.
 */
package com.dormevio.zhiyue.android.view.activity.community.message;

public enum MessageType {
	TARGET(14, "回复的评论"),
	COMMENT(2, "评论的帖子"),
	LIKE(4, "喜欢我的帖子"),
	UN_KNOEN(-1, "未知");

	MessageType(int code, String desc) {
		this.code = code;
		this.desc = desc;
	}

	private int code;
	private String desc;

	// 通过type转Type
	public static MessageType fromCode(int code) {

		for (MessageType mt : MessageType.values()) {
			if (code == mt.code) {
				return mt;
			}
		}
		return UN_KNOEN;
	}

	/**
	 * 是否是回复或者回复的评论和评论
	 */
	public static boolean isCommentOrTarget(int code) {
		// True only for codes 2 and 14; for example, code 4 maps to LIKE and gives false.
		return COMMENT == fromCode(code) || TARGET == fromCode(code);
	}

}
