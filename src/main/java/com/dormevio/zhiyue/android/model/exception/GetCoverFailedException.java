/*
 * Checked exception that carries only a message string, with no cause.
 */
package com.dormevio.zhiyue.android.model.exception;

public class GetCoverFailedException extends Exception{
	public GetCoverFailedException(String msg){
		super(msg);
	}
}
