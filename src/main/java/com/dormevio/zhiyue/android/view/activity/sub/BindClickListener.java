/*
 * Click handler for a vendor icon whose account is bound but not selected. It switches the icon to
 * its selected look and adds the vendor to the binder's targets.
 */
package com.dormevio.zhiyue.android.view.activity.sub;

import android.view.View;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.model.meta.user.Vender;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BindClickListener implements View.OnClickListener {

	final SnsVendorBinder owner;
	final Vender vendor;

	BindClickListener(SnsVendorBinder owner, Vender vendor) {
		this.owner = owner;
		this.vendor = vendor;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		owner.updateVendorIcon((ImageView) v, vendor, true, true);
		// Redrawing the icon first also installs an UnbindClickListener on it. After that, targets
		// are updated and the listener is notified.
		owner.setTargetState(vendor.getId(), true);
		NBSEventTraceEngine.onClickEventExit();
	}
}
