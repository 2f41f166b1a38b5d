/*
 * Maps numeric comment type codes to constants with a label; fromCode scans all values and returns
 * UN_KNOEN when no code matches, so it never returns null.
 */
package com.dormevio.zhiyue.android.view.activity.community.message;

public enum CommentTypes {
	VOICE(1, "语音"), 
	UN_KNOEN(-1, "未知");

	private int code;
	private String desc;

	private CommentTypes(int code, String desc) {
		this.code = code;
		this.desc = desc;
	}

	public static CommentTypes fromCode(int code) {
		for (CommentTypes type : values()) {
			if (code == type.code)
				return type;
		}
		return UN_KNOEN;
	}
}
