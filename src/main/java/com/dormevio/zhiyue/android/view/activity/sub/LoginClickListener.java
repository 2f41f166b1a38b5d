/*
 * Click handler for a vendor icon whose account is not bound. It pushes the current targets to the
 * listener, then opens an in-app browser at the vendor's URL to bind it, using the listener's
 * vendor position as the request code.
 */
package com.dormevio.zhiyue.android.view.activity.sub;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.user.Vender;
import com.dormevio.zhiyue.android.view.activity.intent.BrowserLauncher;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LoginClickListener implements View.OnClickListener {

	final SnsVendorBinder owner;
	final Vender vendor;

	LoginClickListener(SnsVendorBinder owner, Vender vendor) {
		this.owner = owner;
		this.vendor = vendor;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);

		// With no listener the click does nothing, because both steps depend on it.
		if (owner.listener != null) {
			owner.listener.onTargetsChanged(owner.targets);
			BrowserLauncher.startBrowserForResult(owner.activity, "绑定" + vendor.getName(), vendor.getUrl(), owner.listener.getVendorPosition(vendor.getId()),
					vendor.needCookie());
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
