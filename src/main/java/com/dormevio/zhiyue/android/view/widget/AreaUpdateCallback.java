/*
 * Response handler that updateArea in UserHeaderWidget hands to the model's area update; it keeps
 * the widget and defers to its superclass.
 */
package com.dormevio.zhiyue.android.view.widget;

import java.io.IOException;

class AreaUpdateCallback extends com.okhttplib.a.e {
	final UserHeaderWidget header;

	AreaUpdateCallback(UserHeaderWidget header) {
		this.header = header;
	}

	@Override
	public void onResponse(com.okhttplib.a_2 response) throws IOException {
		super.onResponse(response);
		if (response.alW()) {
			
		}
	}

	@Override
	public Class parserResultBean() {
		return super.parserResultBean();
	}
}
