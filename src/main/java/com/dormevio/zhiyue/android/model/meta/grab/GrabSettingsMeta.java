/*
 * Reads a settings reply made of a message and a GrabData. Every nested class is Serializable too,
 * so the whole tree can be serialized together, and every field is reachable only through getters.
 */
package com.dormevio.zhiyue.android.model.meta.grab;

import java.io.Serializable;
import java.util.List;

public class GrabSettingsMeta implements Serializable {

	String message;
	GrabData data;

	public String getMessage() {
		return message;
	}

	public GrabData getData() {
		return data;
	}

	/** The grab types a user may apply for, and the fees charged for them. */
	public static class GrabData implements Serializable {
		List<GrabType> types;
		List<GrabFee> fees;

		public List<GrabType> getTypes() {
			return types;
		}

		public List<GrabFee> getFees() {
			return fees;
		}
	}

	/**
	 * One selectable grab type, given by a string id and a display name.
	 */
	public static class GrabType implements Serializable {
		String id;
		String name;

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}
	}

	/**
	 * The fee of one grab type: style 2 is a fixed value in cents, style 1 a percentage of the
	 * amount.
	 */
	public static class GrabFee implements Serializable {
		String grabType;
		int type;
		int style;
		/**
		 * Stored as text, so callers must parse it; whether it means cents or a percentage depends
		 * on style.
		 */
		String value;

		public String getGrabType() {
			return grabType;
		}

		public int getType() {
			return type;
		}

		public int getStyle() {
			return style;
		}

		public String getValue() {
			return value;
		}
	}
}
