/*
 * Checked exception carrying only a message, declared by clip-fetching operations.
 */
package com.dormevio.zhiyue.android.model.exception;

public class GetClipFailedException extends Exception {
	public GetClipFailedException(String msg) {
		super(msg);
	}
}
