/*
 * Adds a token to an action result, taken either from a separate argument or from a response that
 * carries one. The parent constructor fills the shared fields first.
 */
package com.dormevio.zhiyue.android.api.model.meta;

public class ActionMessageWithToken extends ActionMessage {

	String token;

	public ActionMessageWithToken(VoActionResult result, String token) {
		super(result);
		this.token = token;
	}

	public ActionMessageWithToken(VoActionResultWithToken result) {
		super(result);
		token = result.getToken();
	}

	public ActionMessageWithToken() {
		super();
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

}
