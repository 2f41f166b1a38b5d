/*
 * Lists the reviews of one service provider, identified by the three extras that launch writes.
 * onCreate reads the extras, starts the title with a review count of 0, shows the contact bar only
 * to someone other than the provider, and builds a ReviewListAdapter over the load-more list with
 * its item adapter and callback. loadEvaluates fetches the first page together with a total, and
 * loadMoreEvaluates fetches the next page, each with its own callback. openImages opens a gallery
 * sized to the screen width.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.feed.ReviewListAdapter;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingStarter;
import com.dormevio.zhiyue.android.view.activity.intent.ImageViewerLauncher;
import com.dormevio.zhiyue.android.view.order.AuthTask;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class ServiceProviderEvaluateListActivity extends FrameActivity implements View.OnClickListener {
	private String providerId;
	private String providerUserId;
	private String providerUserName;

	private LoadMoreListView listView;

	TextView titleView;
	ProgressBar progressBar;

	ReviewListAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_activity_service_evaluate_list);

		Intent intent = getIntent();
		providerId = intent.getStringExtra("PROVIDER_ID");
		providerUserId = intent.getStringExtra("PROVIDER_USER_ID");
		providerUserName = intent.getStringExtra("PROVIDER_USER_NAME");

		titleView = (TextView) findViewById(R.id.header_title);
		// The count placeholder in the title is filled with "0" before any review has loaded.
		titleView.setText(String.format(getString(R.string.service_evaluate_title), "0"));
		progressBar = (ProgressBar) findViewById(R.id.header_progress);
		listView = (LoadMoreListView) findViewById(R.id.lmlv_lase);

		//如果用户是服务商，隐藏联系和预约按钮
		if(StringUtils.equals(providerUserId, ZhiyueApplication.getInstance().getModel().getUserId())) {
			findViewById(R.id.ll_lase_btn).setVisibility(View.GONE);
		} else {
			findViewById(R.id.ll_lase_btn).setVisibility(View.VISIBLE);
			findViewById(R.id.tv_lasel_contact).setOnClickListener(this);
			// Even for other users only the contact button is wired; the order button stays
			// hidden.
			findViewById(R.id.tv_lase_order).setVisibility(View.GONE);
		}

		adapter = new ReviewListAdapter<>(this, R.layout.item_service_evaluate, listView, null,
				new ReviewAdapter(this), new ReviewListCallback(this));
	}

	final void openImages(List<String> image, int position) {

		// Takes the screen width in pixels from the app's display metrics and hands it to the
		// image viewer along with the URLs and the start index.
		int widthPixels = ((ZhiyueApplication) getActivity().getApplication()).getSystemManagers().getDisplayMetrics()
				.widthPixels;

		ImageViewerLauncher.openImageUrls(getActivity(),
				image, position, widthPixels);
	}

	final void loadEvaluates() {
		// Both loads pass the same provider id and the same fixed "0", 0 and "" arguments. They
		// differ only in the call made and the callback type.
		new AuthTask(ZhiyueApplication.getInstance()).loadServiceReviews(true, providerId, "0", 0,
				"", new ReviewsWithTotalCallback(this));
	}

	final void loadMoreEvaluates() {
		new AuthTask(ZhiyueApplication.getInstance()).loadMoreServiceReviews(providerId, "0", 0, "",
				new ReviewsCallback(this));
	}

	public static void launch(Context context, String providerId, String providerUserId, String providerUserName) {
		Intent intent = new Intent(context, ServiceProviderEvaluateListActivity.class);
		intent.putExtra("PROVIDER_ID", providerId);
		intent.putExtra("PROVIDER_USER_ID", providerUserId);
		intent.putExtra("PROVIDER_USER_NAME", providerUserName);

		context.startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
			case R.id.tv_lasel_contact:
				User u = ZhiyueApplication.getInstance().getModel().getUser();
				// A null or anonymous user gets a cancelable login prompt instead of a chat.
				if (u == null || u.isAnonymous()) {
					CommonDialogs.showSimpleCancelableDialog(getActivity(), getActivity().getLayoutInflater(),
							getActivity().getString(R.string.ask_login),
							getActivity().getString(R.string.action_ask_login),
							getActivity().getString(R.string.btn_login), true, new LoginClickListener(this));
				} else {
					String currentUserId = ZhiyueApplication.getInstance().getModel().getUserId();
					// The provider check is repeated here, so a provider viewing their own list
					// never opens a chat with themselves.
					if (!StringUtils.equals(currentUserId, providerUserId)) {
						ChattingStarter.startPrivateChatting(ServiceProviderEvaluateListActivity.this, providerUserName, providerUserId);
					}
				}
				break;
			default:
				break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
