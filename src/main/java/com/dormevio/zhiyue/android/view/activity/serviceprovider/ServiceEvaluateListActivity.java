/*
 * Shows the reviews of one service product in a load-more list and, for viewers other than the
 * provider, a bottom bar to phone, chat with or order from that provider. start launches the
 * screen only when both a product and a provider are given, and onCreate reads both back and uses
 * them without null checks. refreshEvaluations and loadMoreEvaluations request reviews for the
 * product through AuthTask, and showImages opens a review's pictures in the image viewer. The
 * header title is first formatted with a count of 0.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.feed.ReviewListAdapter;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.TrackingConstants.ActionSource.ActionSourceType;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingStarter;
import com.dormevio.zhiyue.android.view.activity.intent.ImageViewerLauncher;
import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.order.AuthTask;
import com.dormevio.zhiyue.android.view.order.CallAction;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class ServiceEvaluateListActivity extends FrameActivity
		implements View.OnClickListener {

	private LoadMoreListView listView;
	private LinearLayout bottomBar;

	ReviewListAdapter adapter;
	TextView titleView;
	ProgressBar progressBar;

	ProductMeta product;
	private ProviderMeta provider;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_service_evaluate_list);
		Intent it = getIntent();
		product = (ProductMeta) it.getSerializableExtra("evaluate_product");
		provider = (ProviderMeta) it.getSerializableExtra("evaluate_provider");
		titleView = (TextView) findViewById(R.id.header_title);
		titleView.setText(String.format(
				getString(R.string.service_evaluate_title), 0 + ""));
		progressBar = (ProgressBar) findViewById(R.id.header_progress);
		listView = ((LoadMoreListView) findViewById(R.id.lmlv_lase));
		bottomBar = ((LinearLayout) findViewById(R.id.ll_lase_btn));
		// the provider viewing own reviews gets no contact/order bar
		if (StringUtils.equals(provider.getApp_customer_id(), ZhiyueApplication
				.getInstance().getModel().getUserId())) {
			bottomBar.setVisibility(View.GONE);
		} else {
			((TextView)this.findViewById(R.id.tv_lasel_phone)).setVisibility(View.VISIBLE);
			((TextView)this.findViewById(R.id.tv_lasel_phone)).setOnClickListener(this);
			bottomBar.setVisibility(View.VISIBLE);
			findViewById(R.id.tv_lase_contact).setOnClickListener(this);
			findViewById(R.id.tv_lase_order).setOnClickListener(this);
		}

		adapter = new ReviewListAdapter<>(this,
				R.layout.item_service_evaluate, listView, null,
				new ReviewItemBinder(this), new ServiceEvaluateListListener(this));
	}

	final void showImages(final List<String> imageUrls, final int position) {
		// The viewer receives the image list, the index to open at, and the screen width in pixels
		// taken from the application's display metrics.
		ImageViewerLauncher.openImageUrls(getActivity(), imageUrls, position,
				((ZhiyueApplication) getActivity().getApplication())
						.getSystemManagers().getDisplayMetrics().widthPixels);
	}

	final void refreshEvaluations() {

		// This call reloads from the start with the true flag; loadMoreEvaluations sends the same
		// product id and fixed arguments through loadMoreReviews, and each method has its own
		// callback class.
		new AuthTask(ZhiyueApplication.getInstance()).loadReviews(true,
				product.getProduct_id(), "0", 1, "",
				new ReviewsLoadCallback(this));
	}

	final void loadMoreEvaluations() {

		new AuthTask(ZhiyueApplication.getInstance()).loadMoreReviews(
				product.getProduct_id(), "0", 1, "",
				new ReviewsLoadMoreCallback(this));
	}

	public static void start(Context cxt, ProductMeta product,
			ProviderMeta provider) {
		Intent it = new Intent(cxt, ServiceEvaluateListActivity.class);

		// Both extras are required: if either product or provider is null, the method returns
		// without starting anything, which is what lets onCreate dereference both without checks.
		if (product != null) {
			it.putExtra("evaluate_product", product);
			if (provider != null) {
				it.putExtra("evaluate_provider", provider);
			} else {
				return;
			}
		} else {
			return;
		}
		cxt.startActivity(it);
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.tv_lasel_phone:// 拨打电话

			// Only the first detail entry of the provider is consulted for numbers, and a null or
			// empty detail list makes the tap do nothing.
			if (provider != null
					&& provider.getDetail() != null
					&& provider.getDetail().size() > 0) {
				String telePhone = provider.getDetail()
						.get(0).getTelephone();
				String landLine = provider.getDetail()
						.get(0).getLandline();
				// When both numbers are present, the user picks one in a dialog; when only one is
				// present, ACTION_CALL dials it directly, which needs the CALL_PHONE permission,
				// and the call is recorded against the product id.
				if (!TextUtils.isEmpty(telePhone)
						&& !TextUtils.isEmpty(landLine)) {
					// 电话号码创建窗口对象
					CommonDialogs
							.showTelephoneDialog(
									this,
									telePhone,
									landLine,
									new CallPhoneListener(
											this,
											telePhone,
											landLine))
							.show();
				} else if (!TextUtils.isEmpty(telePhone)) {
					// 电话
					Uri uri = Uri.parse("tel:" + telePhone);
					Intent call = new Intent(
							Intent.ACTION_CALL, uri);
					startActivity(call);
					new CallAction(
							ZhiyueApplication.getInstance())
							.recordCall(telePhone,
									product.getProduct_id());
				} else if (!TextUtils.isEmpty(landLine)) {
					// 座机
					Uri uri = Uri.parse("tel:" + landLine);
					Intent call = new Intent(
							Intent.ACTION_CALL, uri);
					startActivity(call);
					new CallAction(
							ZhiyueApplication.getInstance())
							.recordCall(landLine,
									product.getProduct_id());
				}

				// The provider's call count is incremented whenever the detail list is non-empty,
				// even if both numbers were blank or the choice was left to the dialog.
				new AuthTask(ZhiyueApplication.getInstance())
						.addCallCount(
								product.getProvider_id(),
								null);
			}

			break;

		case R.id.tv_lase_contact:

			User user = ZhiyueApplication.getInstance().getModel().getUser();
			// A missing or anonymous user cannot chat; instead, a cancelable prompt offers the
			// login action.
			if (user != null && !user.isAnonymous()) {
				ChattingStarter.startPrivateChatting(getActivity(),
						provider.getName(), provider
								.getApp_customer_id());
			} else {
				CommonDialogs.showSimpleCancelableDialog(getActivity(),
						getActivity().getLayoutInflater(), getActivity()
								.getString(R.string.ask_login), getActivity()
								.getString(R.string.action_ask_login),
						getActivity().getString(R.string.btn_login), true,
						new VipLoginClickListener(this));
			}
			break;
		case R.id.tv_lase_order:
			User user1 = ZhiyueApplication.getInstance().getModel().getUser();
			// Ordering takes one of three paths: a bound user goes to order confirmation, a
			// signed-in user without a bound phone is sent to bind one, and anyone else goes to
			// login with the order action source and the product id.
			if (user1 != null && !user1.isAnonymous()) {
				if (user1.isBinded())
					ServiceOrderConfirmActivity.start(getActivity(), product,
							provider);
				else
					VipBindPhoneActivity.start(getActivity(), null, "bind");

			} else {
				VipLoginActivity.startWithSource(getActivity(),
						ActionSourceType.CALLSERVICEORDER, product.getProduct_id());
			}

			break;
		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
