/*
 * Collects a review for an order, made up of three star ratings, a comment whose length is counted
 * against 100, an anonymous flag and attached images, and posts it with AddressApiService. The
 * order arrives as a serializable extra, and initViews fills in the provider name and avatar and
 * the first product's name, image and price from it. initDraftHelper sets up the image strip;
 * picked images reach it through onActivityResult, and its image infos are sent with the review.
 * Submitting validates the comment and ratings, fills a PostReviewMeta and hands the outcome to
 * OrderEvaluateCallback.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailDataMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.PostReviewMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.dormevio.zhiyue.android.service.draft.DraftImageBar;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;
import com.dormevio.zhiyue.android.view.order.AddressApiService;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class ServiceEvaluteActivity extends BaseServiceActivity implements
		View.OnClickListener {

    DraftImageBar draftHelper;
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_evaluate);
		((TextView) findViewById(R.id.header_title))
				.setText(R.string.service_evaluate);
		super.initSlidingMenu();
		slidingMenu.setTouchModeAbove(0);
		requestTask = new AddressApiService(ZhiyueApplication.getInstance());
		// orderDetail must be set before initViews, which dereferences it for the name, avatar and
		// products; start is the method that writes this extra under the same key.
		orderDetail = (OrderDetailDataMeta) getIntent().getSerializableExtra(
				"order_evauate");
		initFrame(true);
		initViews();
        initDraftHelper();
    }

	/**
	 * The screen is launched with startActivityForResult, so any result set during the review
	 * returns to the caller's onActivityResult under requestCode; the order must be non-null
	 * because initViews reads it without a check.
	 */
	public static void start(Activity cxt, OrderDetailDataMeta order,
			int requestCode) {
		Intent it = new Intent(cxt, ServiceEvaluteActivity.class);
		it.putExtra("order_evauate", order);
		cxt.startActivityForResult(it, requestCode);
	}

	/**
	 * A single PostReviewMeta is reused for every submit tap, so a field set on an earlier tap
	 * stays set unless a later tap overwrites it, as with the product id when the order has no
	 * products.
	 */
	private PostReviewMeta review = new PostReviewMeta();

	// ==========评价=====
	// 签约服务商
	private TextView tvName;
	// 头像
	private RoundImageView providerAvatar;
	// 大头像
	private RoundImageView productImage;
	// 套餐描述
	private TextView productDescView;
	// 套餐金额
	private TextView productPriceView;
	// 评价
	private TextView goodsEvaluateView;
	// 匿名
	private CheckBox anonymousCheck;
	// 主要
	private RatingBar majorRating;
	// 按时
	private RatingBar onTimeRating;
	// 沟通
	private RatingBar communicationRating;
	
	private AutoHideSoftInputEditView commentEdit;

	// 订单信息
	private OrderDetailDataMeta orderDetail;

	// 请求服务
	private AddressApiService requestTask;

	private void initViews() {
		findViewById(R.id.bt_lae_submit).setOnClickListener(this);
		tvName = (TextView) findViewById(R.id.tv_lae_name);
        providerAvatar = (RoundImageView) findViewById(R.id.riv_lae_portrait);
        productImage = (RoundImageView) findViewById(R.id.riv_lae_portrait_big);
        productDescView = (TextView) findViewById(R.id.tv_lae_desc);
        productPriceView = (TextView) findViewById(R.id.tv_lae_money);
        anonymousCheck = (CheckBox) findViewById(R.id.cb_lae_evaluate_unname);
        majorRating = (RatingBar) findViewById(R.id.rb_lae_major);
        onTimeRating = (RatingBar) findViewById(R.id.rb_lae_on_time);
		communicationRating = (RatingBar) findViewById(R.id.rb_lae_commucation);
		goodsEvaluateView = (TextView) findViewById(R.id.tv_lae_evaluate_goods);

        commentEdit = (AutoHideSoftInputEditView) findViewById(R.id.comment_text);
        commentEdit.setHorizontallyScrolling(false);
        ScrollView scrollView = (ScrollView) findViewById(R.id.sv_lae);
        commentEdit.setRequestEventView(scrollView);
        tvName.setText(orderDetail.getProvider_name());
		// A blank avatar URL falls back to a bundled drawable, shown with the same avatar style.
		if (StringUtils.isNotBlank(orderDetail.getAvatar_image_url())){
            ImageLoader.getInstance().displayUrlAvatar(
					orderDetail.getAvatar_image_url(), providerAvatar,ImageLoader.getUserAvatarStyle());}
		else  {
            ImageLoader.getInstance().displayUrlStyledCore(
					"drawable://2130837934",
					providerAvatar,ImageLoader.getUserAvatarStyle());
        }

        List<ProductMeta> productList = orderDetail.getProducts();
        // Only the first product is shown; with a null or empty list, the description, image and
        // price views keep their layout defaults.
        if (productList != null && productList.size() > 0) {
			ProductMeta product = productList.get(0);
			productDescView.setText(product.getName());
			if (StringUtils.isNotBlank(product.getImage()))
                ImageLoader.getInstance().displayUrlCover(product.getImage(),
                        productImage, ImageLoader.getSquareStyle());
			else
                ImageLoader.getInstance().displayUrlStyledCore(
						"drawable://2130838278",
						productImage, ImageLoader.getSquareStyle());
			double price = product.getPrice();
			// A negative price shows a fixed text instead of an amount; any price of 0 or more is
			// shown as the yuan sign followed by the number from StringUtils.formatNumber.
			productPriceView.setText(price < 0 ? "面议" : "￥"
					+ StringUtils.formatNumber(price));
        }

        // 评价
        ViewUtils.bindCharCount(commentEdit, goodsEvaluateView, 100, getActivity());
	}

    private void initDraftHelper() {
        TrackingImageLoader bitmapCache = ((ZhiyueApplication) getApplication()).getImageDisplay();
        // The strip fills post_img_holder and is opened with the btn_add_img button; its limit
        // listener hides that button once the limit is reached and shows it again when the count
        // falls below the limit.
        draftHelper = new DraftImageBar(this,
                ((ZhiyueApplication) getApplication()).getSystemManagers(), bitmapCache,
                (LinearLayout) findViewById(R.id.post_img_holder),
                findViewById(R.id.btn_add_img),
                0, 1, false, 5,
                new DraftImageBar.ImageLimitListener() {
                    @Override
                    public void atLimit() {
                        findViewById(R.id.btn_add_img).setVisibility(View.GONE);
                    }

                    @Override
                    public void notAtLimit() {
                        findViewById(R.id.btn_add_img).setVisibility(View.VISIBLE);
                    }
                });
    }
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Bitmaps under img_post are recycled after super.onDestroy, and the strip is made
		// non-editable; the null check covers a destroy in which initDraftHelper never ran.
		BitmapRecycler.recycleViews(findViewById(R.id.img_post));
        if (draftHelper != null) {
            draftHelper.setEditable(false);
        }
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request codes 0 and 1 belong to the draft image bar, and all others are ignored.
        // For code 1 with RESULT_OK, setEditable(false) runs before the result is forwarded.
        if (requestCode == 1 || requestCode == 0) {
            if (draftHelper != null) {
                if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
                    draftHelper.setEditable(false);
                }

                draftHelper.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.bt_lae_submit:

			String comment = commentEdit.getText().toString();
			// Each early return calls onClickEventExit itself, because it skips the exit call at
			// the end and the trace enter and exit would otherwise go unpaired.
			if (TextUtils.isEmpty(comment)) {
                ToastUtils.show(this, "评论内容不能为空");
				NBSEventTraceEngine.onClickEventExit();
				return;
			}
			// A rating of 0 on any of the three bars blocks the submit, so all three must be set
			// before the review is built.
			if (majorRating.getRating() == 0 || onTimeRating.getRating() == 0
					|| communicationRating.getRating() == 0) {
                ToastUtils.show(this, "亲，评个分再走吧");
				NBSEventTraceEngine.onClickEventExit();
				return;
            }
			review.setOrder_id(orderDetail.getOrder_id());
			// When the order has products, the review is filed against the first one.
			List<ProductMeta> products = orderDetail.getProducts();
			if (products != null && products.size() > 0) {
				review.setProduct_id(products.get(0).getProduct_id());
			}
			// The float ratings are truncated to int, so a 3.5 on majorRating is sent as a score
			// of 3.
			review.setScore_1((int) majorRating.getRating());
			review.setScore_2((int) onTimeRating.getRating());
			review.setScore_3((int) communicationRating.getRating());
			review.setText(comment);
			review.setAnonymous(anonymousCheck.isChecked());
			// The images attached in the strip are sent in the same request as the review, and the
			// outcome is handled by OrderEvaluateCallback with this activity.
			requestTask.postReview(review, draftHelper.getImageInfos(),
					new OrderEvaluateCallback(this));
			break;
		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
