/*
 * Lets the user write a recommendation reason for one product and publish it. initView binds the
 * header and input views, limits the input to 200 characters with a live counter, and reads
 * productId from the intent. The back and send buttons get listener objects that hold this
 * activity, and submitRecommend posts the text through OrderItemLoader.recommend with a
 * ProductRecommendCallback. finish is overridden: a blank input closes the screen at once through
 * back(), and otherwise a confirmation dialog is shown first.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;

/**
 * 商品评论推荐
 */
public class ProductRecommendActivity extends FrameActivityBase {

	public static void start(Activity activity, String productId) {
		Intent intent = new Intent(activity, ProductRecommendActivity.class);
		intent.putExtra("productId", productId);
		activity.startActivity(intent);
	}

	TextView titleView4;

	Button sendButton;

	ImageButton backButton;

	AutoHideSoftInputEditView inputEdit;

	TextView textNumView;

	boolean isPosting;

	String productId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_recommend);
		initFrame(true);
		initView();
	}

	/**
	 * 初始化ui
	 */
	private void initView() {
		titleView4 = (TextView) findViewById(R.id.header_title);
		sendButton = (Button) findViewById(R.id.btn_header_right_0);
		backButton = (ImageButton) findViewById(R.id.btn_header_left);
		inputEdit = (AutoHideSoftInputEditView) findViewById(R.id.edit_product_recommend);
		textNumView = (TextView) findViewById(R.id.tv_product_recommend_textnum_limt);

		// 描述
		ViewUtils.bindCharCount(inputEdit, textNumView, 200, getActivity());

		titleView4.setText("\u63a8\u8350\u7406\u7531");
		sendButton.setText("\u53d1\u5e03");
		productId = getIntent().getStringExtra("productId");

		// 返回按钮点击回调
		backButton.setOnClickListener(new RecommendFinishClickListener(this));

		// 发布按钮点击回调
		sendButton.setOnClickListener(new SubmitRecommendClickListener(this));
	}

	/**
	 * The product id and text are passed as given, and this method itself makes no blank check.
	 * The outcome is handled by ProductRecommendCallback.
	 */
	final void submitRecommend(String productId, String content) {
		new OrderItemLoader(((ZhiyueApplication) getApplication()).getModel()).recommend(productId, content, new ProductRecommendCallback(this));
	}

	@Override
	public void finish() {
		// isBlank treats whitespace-only text as empty, so such input closes without a prompt.
		if (StringUtils.isBlank(inputEdit.getText().toString()))
			back();
		else
			CommonDialogs.showTextDialog(getActivity(), LayoutInflater.from(getActivity()), "\u662f\u5426\u653e\u5f03\u63a8\u8350", null, "\u662f", "\u5426", false,
					new BackDialogClickListener(this), new ToggleClickListener(this));
	}

	/**
	 * Calls the superclass finish directly, skipping the blank check and the dialog in the
	 * overridden finish. Code that must close the screen after confirmation has to use this,
	 * because calling finish again would reopen the dialog.
	 */
	final void back() {
		super.finish();
	}
}
