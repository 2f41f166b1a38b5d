/*
 * Lists the user's social-network accounts for binding. onCreate shows a SnsListAdapter right away
 * when the model already has vendors; otherwise it starts a VendorsLoadTask that reads local data
 * first and fills the list when it returns. When a binding screen returns with request code 1 to 4
 * and RESULT_OK, the list is refreshed and vendors are reloaded from the server, and that reload
 * closes the screen unless auto-close was turned off in the intent. finish reports result 2 when
 * the vendors report a binding and 3 otherwise.
 */
package com.dormevio.zhiyue.android.view.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.Vendors;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.vendorbind.SnsListAdapter;
import com.dormevio.zhiyue.android.view.activity.vip.AuthDuplicateDialog;
import com.dormevio.zhiyue.android.view.order.ActionDispatcher;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class SettingSNSConnectionActivity extends FrameActivity {

	private ZhiyueModel zhiyueModel;
	private ZhiyueApplication zhiyueApplication;

	private ListView snsListView;

	/**
	 * Auto-close stays on unless the starting intent put AUTO_CLOSE as false.
	 */
	public static boolean isAutoClose(Intent intent) {
		return intent.getBooleanExtra("AUTO_CLOSE", true);
	}

	public static void start(Context context) {
		Intent intent = new Intent(context, SettingSNSConnectionActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_sns_connection);
		super.setTitleRes(R.string.title_activity_setting_sns_connection);
		super.initHeader();

		snsListView = (ListView) this.findViewById(R.id.sns_list);
		snsListView.setVisibility(View.VISIBLE);
		zhiyueApplication = (ZhiyueApplication) getApplication();

		zhiyueModel = zhiyueApplication.getModel();
		// The adapter is given request codes 1 to 4, the same codes onActivityResult accepts.
		if (zhiyueModel.getVendors() != null) {
			SnsListAdapter adapter = new SnsListAdapter(zhiyueApplication, zhiyueModel,
					getActivity(), 1, 2, 3, 4, null);
			snsListView.setAdapter(adapter);
		} else {
			// The first load prefers local data and passes false, so it only fills the list and
			// never closes the screen.
			VendorsLoadTask task = new VendorsLoadTask(ApiCachePolicy.FetchPolicy.LOCAL_FIRST,
					false);
			Void[] params = new Void[0];
			// AsyncTask instances are run through networkbench so the task is traced. Anything
			// else executes directly.
			if (!(task instanceof AsyncTask)) {
				task.execute(params);
			} else {
				NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
			}
		}

		TextView agree = (TextView) this.findViewById(R.id.bind_sns_agree);
		// The agreement words are drawn underlined in blue, and tapping anywhere on the text opens
		// the agreement through AgreementClickListener.
		agree.setText(Html.fromHtml("绑定账号的行为表明您同意我们的"
				+ "<font color='#0000FF'><u>使用协议</u></font>"));
		agree.setOnClickListener(new AgreementClickListener(this));
	}

	@Override
	public void finish() {
		// Result 2 means a binding exists. Result 3 means none exists, or no vendors were loaded.
		Vendors v = zhiyueModel.getVendors();
		if (v != null) {
			setResult(v.hasBinded() ? 2 : 3);
		} else {
			setResult(3);
		}
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1 || requestCode == 2
				|| requestCode == 3 || requestCode == 4) {
			if (resultCode == RESULT_OK) {
				SnsListAdapter adapter = (SnsListAdapter) snsListView.getAdapter();
				// If the list has no adapter yet because vendors were still loading, one is built
				// now that vendors exist.
				if (adapter == null && zhiyueModel.getVendors() != null) {
					adapter = new SnsListAdapter(zhiyueApplication, zhiyueModel, getActivity(),
							1, 2, 3, 4, null);
					snsListView.setAdapter(adapter);
				}
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}

				// A server reload with finishWhenDone true, so by default the screen closes once
				// fresh vendors arrive.
				VendorsLoadTask task = new VendorsLoadTask(ApiCachePolicy.FetchPolicy.REMOTE,
						true);
				Void[] params = new Void[0];
				if (!(task instanceof AsyncTask)) {
					task.execute(params);
				} else {
					NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
				}

				showToastRes(R.string.bind_success);
				((ZhiyueApplication) getApplication()).refreshData();
			} else if (resultCode == 10) {
				// Result code 10 shows the duplicate-authorization dialog; any other non-OK code
				// shows a failure toast.
				new AuthDuplicateDialog(getActivity()).show();
			} else {
				showToast("绑定失败");
			}
		}
	}

	/**
	 * An inner, non-static task whose constructor reads the activity's zhiyueModel and
	 * zhiyueApplication, so it can only be built after onCreate has set both.
	 */
	public class VendorsLoadTask extends ActionDispatcher {

		final boolean finishWhenDone;

		@Override
		protected void onPostExecute(Object o) {
			// The cast expects the dispatcher's result to be a Vendors object or null.
			Vendors result = (Vendors) o;
			onVendorsLoaded(result);
		}

		public VendorsLoadTask(ApiCachePolicy.FetchPolicy fetchPolicy, boolean finishWhenDone) {
			super(zhiyueModel, fetchPolicy, zhiyueApplication.isHnavEnabled(),
					zhiyueApplication.isNaviStyleOne());
			this.finishWhenDone = finishWhenDone;
		}

		@Override
		protected void onVendorsLoaded(Vendors result) {
			super.onVendorsLoaded(result);
			// Closing happens only when both this task asked for it and the intent allows
			// auto-close. Otherwise the adapter is created if missing and refreshed.
			if (finishWhenDone && isAutoClose(getIntent())) {
				finish();
			} else {
				SnsListAdapter adapter = (SnsListAdapter) snsListView.getAdapter();
				if (adapter == null && zhiyueModel.getVendors() != null) {
					adapter = new SnsListAdapter(zhiyueApplication, zhiyueModel, getActivity(),
							1, 2, 3, 4, null);
					snsListView.setAdapter(adapter);
				}
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			}
		}
	}
}
