/*
 * Drives a category load for SpCatsController. onBegin swaps the header refresh button for a
 * progress indicator. onCatsLoaded swaps them back, then either shows an error toast or fills the
 * category list with the returned child categories and restores the saved position.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.sp.SpCatList;
import com.dormevio.zhiyue.android.view.order.SpActionDialog;

class CatsLoadListener implements SpActionDialog.ActionListener {

	final SpCatsController owner;

	CatsLoadListener(SpCatsController controller) {
		owner = controller;
	}

	@Override
	public void onBegin() {
		owner.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
		owner.findViewById(R.id.btn_header_refresh).setVisibility(View.GONE);
	}

	@Override
	public void onCatsLoaded(Exception e, SpCatList spCatList) {
		// The header is reset before the error check, so a failed load still leaves the refresh
		// button visible for a retry.
		owner.findViewById(R.id.header_progress).setVisibility(View.GONE);
		owner.findViewById(R.id.btn_header_refresh).setVisibility(View.VISIBLE);

		// A null list without an exception is treated the same as an error.
		if (e != null || spCatList == null) {
			owner.showToastRes(R.string.error_query_data_failed);
			return;
		}

		ListView listView = (ListView) owner.activity.findViewById(R.id.sp_cat_list);
		// Only getSons of the returned list become rows, so the returned root category is not
		// itself shown; a new adapter replaces any earlier one on every load.
		CatItemAdapter adapter = new CatItemAdapter(spCatList.getSons(), false, owner.activity.getLayoutInflater(), owner.getActivity());
		listView.setAdapter(adapter);
		if (owner.oldPosition > 0) {
			listView.setSelection(owner.oldPosition);
		}

		// follow-up query without a listener
		new SpActionDialog(owner.zhiyueModel).queryCats(false, null);

	}

}
