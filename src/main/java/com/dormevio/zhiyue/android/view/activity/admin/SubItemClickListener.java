/*
 * Click handler for a sub row. It marks the clicked position as the only sub selection and saves
 * that map under the current primary position as the sole entry of subSelectionsByPrimary. It then
 * refreshes the sub list, dismisses the popup and reports the selected primary item and this sub
 * item to the select listener.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SubItemClickListener implements View.OnClickListener {
	final SubSortBinder binder;
	final ItemAdapterBase.BindInfo position;
	final IdNameMeta meta;
	
	SubItemClickListener(SubSortBinder binder, ItemAdapterBase.BindInfo position, IdNameMeta data) {
		super();
		this.binder = binder;
		this.position = position;
		this.meta = data;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		binder.popup.subSelected.clear();
		binder.popup.subSelected.put(position.getPosition(), true);
		// Clearing the outer map means selections saved under any other primary position are
		// dropped when a sub row is picked.
		binder.popup.subSelectionsByPrimary.clear();
		// primaryPosition was set by SubSortBinder when the sub rows were bound.
		binder.popup.subSelectionsByPrimary.put(binder.popup.primaryPosition, binder.popup.subSelected);
		binder.popup.subSortAdapter.notifyDataSetChanged();
		binder.popup.dismiss();
		if (binder.popup.selectListener != null) {
			binder.popup.selectListener.onSelected(binder.popup.selectedMeta, meta);
		}
		NBSEventTraceEngine.onClickEventExit();
	}

}
