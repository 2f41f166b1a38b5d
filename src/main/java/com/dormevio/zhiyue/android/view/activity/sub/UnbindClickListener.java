/*
 * Click handler for a selected vendor icon. It redraws the icon as unselected but still bound,
 * which installs a BindClickListener, and removes the vendor from the binder's targets, notifying
 * the listener.
 */
package com.dormevio.zhiyue.android.view.activity.sub;

import android.view.View;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.model.meta.user.Vender;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UnbindClickListener implements View.OnClickListener {

	final SnsVendorBinder owner;
	final Vender vendor;

	UnbindClickListener(SnsVendorBinder owner, Vender vendor) {
		this.owner = owner;
		this.vendor = vendor;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		owner.updateVendorIcon((ImageView) v, vendor, false, true);
		owner.setTargetState(vendor.getId(), false);
		NBSEventTraceEngine.onClickEventExit();
	}
}
