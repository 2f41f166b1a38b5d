/*
 * Checked exception that carries a message and, optionally, the exception that caused it.
 */
package com.dormevio.zhiyue.android.utils.component;

public class ComponentException extends Exception {

	public ComponentException(String detailMessage) {
		super(detailMessage);
	}

	public ComponentException(String detailMessage, Exception cause) {
		super(detailMessage, cause);
	}

}
