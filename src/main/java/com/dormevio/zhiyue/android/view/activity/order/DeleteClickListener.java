/*
 * Handles the delete button on the product list screen. It collects the positions marked true in
 * the activity's selectedMap and opens a confirm dialog; the dialog's listener then makes the
 * request. Exactly one selected position is handed to DeleteConfirmListener and two or more to
 * BatchDeleteConfirmListener, both with the same title and text. With nothing selected it only
 * shows a toast.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;
import java.util.Set;

@NBSInstrumented
class DeleteClickListener implements View.OnClickListener {
    final ShopProductListActivity activity;

    DeleteClickListener(ShopProductListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		List ls = new ArrayList();
		// Entries set to false remain after select-all is unticked, so the value decides
		// membership, not the key's presence.
		Set<Entry<Integer, Boolean>> se = activity.selectedMap.entrySet();
		Iterator<Entry<Integer, Boolean>> it = se.iterator();
		while (it.hasNext()) {
			Entry<Integer, Boolean> me = it.next();
			boolean isSelected = me.getValue();
			int key = me.getKey();
			if (isSelected) {
				ls.add(key);
			}
		}

		// An empty selection opens no dialog.
		if (ls.size() > 0) {
			// One position goes to the single-item confirm path; for example, selections {0,4}
			// take the batch path with both positions.
			if (ls.size() == 1) {
				CommonDialogs.showDeleteConfirmDialog(this.activity.getActivity(),
						this.activity.getLayoutInflater(), this.activity.getString(R.string.order_product_delete),
						this.activity.getString(R.string.order_product_delete_confirm),
						new DeleteConfirmListener(this,ls));
			} else {
				CommonDialogs.showDeleteConfirmDialog(this.activity.getActivity(),
						this.activity.getLayoutInflater(), this.activity.getString(R.string.order_product_delete),
						this.activity.getString(R.string.order_product_delete_confirm),
						new BatchDeleteConfirmListener(this,ls));
			}
		} else
			this.activity.showToast(R.string.less_choose_one);

		NBSEventTraceEngine.onClickEventExit();
    }

}
