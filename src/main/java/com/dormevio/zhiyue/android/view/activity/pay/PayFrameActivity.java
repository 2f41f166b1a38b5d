/*
 * Base screen for paying an order. startPay builds the amount panel, creates a PayManager once,
 * and registers forwarders that route amounts, payment channels and results back here. A preloaded
 * amount renders at once; otherwise amounts arrive later through the amount listener. Subclasses
 * set the layout and balanceMode before calling startPay, and decide what success and failure do.
 */
package com.dormevio.zhiyue.android.view.activity.pay;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.feed.PayManager;
import com.dormevio.zhiyue.android.model.meta.app.AppPayItem;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.order.pay.PaymentChannelSelector;

import java.util.List;

public abstract class PayFrameActivity extends FrameActivity {

	/**
	 * Created lazily in setupPay, so a repeat call to startPay reuses the existing manager and its
	 * first order.
	 */
	PayManager payManager;

	/**
	 * When true, amounts render without the money sign, the current-amount line is filled, and a
	 * zero payable amount keeps channels shown but disabled. It must be set before startPay,
	 * because the panel's selector reads it once when built.
	 */
	public boolean balanceMode = false;
	public PayManager.ProgressListener progressCallback;

	protected void startPay(String orderId, String orderType, PayManager.PayAmount preloadAmount) {
		// The progress listener must exist before setupPay hands it to a new PayManager. initView
		// must run before any amount renders so that amountPanel is non-null.
		progressCallback = new HeaderProgressListener();
		initView();
		setupPay(orderId, orderType, preloadAmount);
	}

	private void initView() {
		amountPanel = new PayAmountPanel((ViewGroup) findViewById(R.id.ll_pi_body));
	}

	private void setupPay(String orderId, String orderType, PayManager.PayAmount preloadAmount) {
		if (payManager == null)
			payManager = new PayManager(getActivity(), orderId, orderType, preloadAmount,
					new PayResultForwarder(PayFrameActivity.this), progressCallback);

		// A preloaded amount skips the amount listener and renders immediately; otherwise
		// rendering waits for the manager's callback.
		if (preloadAmount == null)
			payManager.setAmountListener(new PayAmountForwarder(PayFrameActivity.this));
		else
			showPayAmounts(preloadAmount);

		payManager.setPayItemsListener(new PayItemsForwarder(PayFrameActivity.this));
	}

	protected abstract void onPaySuccess(String result);

	protected abstract void onPayFailed(String failedMsg, String result);

	protected void onPayNotice(String noticeMsg, String result) {
	}
	
	public void showPayAmounts(PayManager.PayAmount amount) {
		// A null amount is dropped, so the panel keeps whatever it showed last.
		if (amount == null)
			return;
		amountPanel.render(amount);
	}

	protected void showPayItems(List<AppPayItem> items) {
		if (items == null || items.size() < 0)
			return;
		// Passing true for clear replaces earlier channel entries, and the manager's
		// WeChat-installed flag goes to the selector.
		amountPanel.showPayMethods(items, true, payManager.isWXAppInstalled());
	}

	class HeaderProgressListener implements PayManager.ProgressListener {
		/**
		 * The header view is looked up when the listener is constructed, so the layout must
		 * already be set; if the view is missing, show and hide do nothing.
		 */
		View progressView = findViewById(R.id.header_progress);

		@Override
		public void showProgress() {
			if (progressView != null)
				progressView.setVisibility(View.VISIBLE);
		}

		@Override
		public void hideProgress() {
			if (progressView != null)
				progressView.setVisibility(View.INVISIBLE);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		if (payManager != null)
			payManager.onResume();
	}

	private PayAmountPanel amountPanel;

	/**
	 * Holds the payment body's views and redraws them for each amount, rebinding the account and
	 * confirm click listeners on every render.
	 */
	class PayAmountPanel {

		// owning activity, reached by the panel's click listeners
		final PayFrameActivity activity = PayFrameActivity.this;

		LinearLayout accountLayout;

		TextView panpAmountView;

		TextView totalAmountView;
		TextView accountDeductionView;
		TextView payAmountView;

		LinearLayout methodSelectView;
		LinearLayout methodView;
		TextView confirmView;

		TextView transportFeeView;
		LinearLayout transportFeeLayout;

		PaymentChannelSelector payMethodAdapter;

		public PayAmountPanel(ViewGroup view) {
			totalAmountView = (TextView) view.findViewById(R.id.tv_pi_total_amount);
			accountDeductionView = (TextView) view.findViewById(R.id.tv_pi_account_deduction);
			payAmountView = (TextView) view.findViewById(R.id.tv_pi_pay_amount);

			methodSelectView = (LinearLayout) view.findViewById(R.id.ll_pi_method_select);
			methodView = (LinearLayout) view.findViewById(R.id.ll_pi_method);
			confirmView = (TextView) view.findViewById(R.id.tv_pi_confirm);

			panpAmountView = (TextView) view.findViewById(R.id.tv_panp_amount);

			transportFeeView = (TextView) view
					.findViewById(R.id.tv_pi_transport_fee);
			transportFeeLayout = (LinearLayout) view
					.findViewById(R.id.ll_pi_transport_fee);
			
			payMethodAdapter = new PaymentChannelSelector(getActivity(), balanceMode);
			
			accountLayout = (LinearLayout) view.findViewById(R.id.ll_panp_account);
		}
		

		private void render(PayManager.PayAmount amount) {
			String moneyChar = getString(R.string.char_money);
			if (balanceMode) {
				totalAmountView.setText(StringUtils.formatAmount(amount.getBaseAmount()));
				accountDeductionView.setText("-" + StringUtils.formatAmount(amount.getAccountAmount()));
				payAmountView.setText(StringUtils.formatAmount(amount.getPayAmount()));
				if (panpAmountView != null){
					panpAmountView.setText(String.format(getString(R.string.pay_current_amount), StringUtils.formatAmount(amount.getAccountAmount())));
				}
			} else {
				totalAmountView.setText(" " + moneyChar + StringUtils.formatAmount(amount.getBaseAmount()));
				accountDeductionView.setText("-" + moneyChar + StringUtils.formatAmount(amount.getAccountAmount()));
				payAmountView.setText(" " + moneyChar + StringUtils.formatAmount(amount.getPayAmount()));
			}

			// A positive payable amount shows the channel list. At zero, balance mode keeps the
			// list shown but disables the selector, while the other mode hides the list.
			if (amount.getPayAmount() > 0) {
				methodView.setVisibility(View.VISIBLE);
			} else {
				if (balanceMode) {
					methodView.setVisibility(View.VISIBLE);
					payMethodAdapter.setEnable(false);
				} else 
					methodView.setVisibility(View.GONE);
			}

			// 运费
			if (amount.getTransportFee() > 0) {
				transportFeeLayout.setVisibility(View.VISIBLE);
				transportFeeView.setText(" " + moneyChar + StringUtils.formatAmount(amount.getTransportFee()));
			} else {
				transportFeeLayout.setVisibility(View.GONE);
			}
			
			if (accountLayout != null){
				// A fresh listener captures this amount, so the balance dialog reflects the latest
				// render.
				accountLayout.setOnClickListener(new AccountRemainClickListener(this, amount));
			}
			
			// The confirm button gets its listener only here, so it has none until a first amount
			// has rendered.
			bindConfirm();
		}

		private void showPayMethods(List<AppPayItem> methods, boolean clear, boolean isWxInstalled) {
			payMethodAdapter.populate(methods, methodSelectView, clear, isWxInstalled);
		}

		private void bindConfirm() {
			confirmView.setOnClickListener(new ConfirmClickListener(this));
		}

	}
	
}
