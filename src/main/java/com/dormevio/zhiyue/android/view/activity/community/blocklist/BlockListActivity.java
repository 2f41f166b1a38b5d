/*
 * Sets up the block list screen with its layout, frame, title, refresh button, progress bar and
 * list, including the list's empty-state text. It then creates a BlockListPresenter, which wires
 * loading, refresh and paging. The presenter is not stored in a field; it stays reachable through
 * the listeners it registers on the views.
 */
package com.dormevio.zhiyue.android.view.activity.community.blocklist;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.RefreshHelper;

public class BlockListActivity extends FrameActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.blocklist);

        // Called after setContentView, since the frame setup works on the views inflated there.
        super.initFrame();

		TextView headerTitle = (TextView) findViewById(R.id.header_title);
		headerTitle.setText(R.string.vip_message_black_list);

		View headerView = findViewById(R.id.btn_header_refresh);
		View progressBar = findViewById(R.id.header_progress);

		RefreshHelper refreshHelper = new RefreshHelper(headerView, progressBar);

		LoadMoreListView listView = (LoadMoreListView) findViewById(R.id.list);
		listView.setNoDataText(getActivity().getString(
				R.string.vip_message_black_list_empty));

        new BlockListPresenter(getActivity(), refreshHelper, listView);
	}

	/**
	 * Closes the screen; this is the handler that receives the view that was clicked.
	 */
	public void onClose(View v) {
		finish();
	}

}
