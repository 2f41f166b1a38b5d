/*
 * Checked exception thrown when fetching the app clip list returns nothing.
 */
package com.dormevio.zhiyue.android.model.exception;

public class GetAppClipsFailedException extends Exception{
	public GetAppClipsFailedException(String msg){
		super(msg);
	}
}
