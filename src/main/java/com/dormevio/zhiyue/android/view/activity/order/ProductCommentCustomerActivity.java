/*
 * Shows one ordered product and the customer's review of it in one of three modes, chosen from the
 * launch extras. With no review it shows an editable form. With a review whose status is "0" it
 * shows the review read-only with a delete button. Any other status gives a read-only view greyed
 * out as deleted. start packs the product, review and order id into the intent, and initViews
 * reads them back, fills the product row, builds the image bar and picks the mode. Submitting and
 * deleting run as background queries whose callbacks update the screen and set a result intent
 * carrying the order id.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.url.ImageUrlBuilder;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductCountMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductReviewMeta;
import com.dormevio.zhiyue.android.service.draft.DraftImageBar;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.JsonUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 客户查看评论详情
 */

public class ProductCommentCustomerActivity extends FrameActivity {

    /**
     * Id of the first product image, taken from getImages() only when getImage() is not blank.
     */
    String imageId;

    /**
     * Set by showLoading and dismissed in RefundCallback.handle, so handle relies on onBegin
     * having run first.
     */
    Dialog loadingDialog;

    EditText commentEdit;
    TextView commentCountView;
    RatingBar ratingBar;
    OrderProductCountMeta orderProductCountMeta;
    TrackingImageLoader imageLoader;
    View statusLayout;
    /**
     * Review passed by the caller; null means the product has no review yet, which selects the
     * editing mode.
     */
    ProductReviewMeta rm;
    String orderId;
    List<ImageDraftImpl> imageDrafts;

    Button submitButton;

    /**
     * The three extras are read back under these same keys in initViews, so a renamed key must be
     * changed in both places; the caller gets the outcome through onActivityResult with the given
     * requestCode.
     */
    public static void start(Activity activity, OrderProductCountMeta oi, ProductReviewMeta rm, String orderId,
                             int requestCode) {
        Intent intent = new Intent(activity, ProductCommentCustomerActivity.class);
        intent.putExtra("ProductReviewMeta", rm);
        intent.putExtra("OrderId", orderId);
        intent.putExtra("ProductCountMeta", oi);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Assigned in initViews; until then it is null, including in the part of onCreate that runs
     * before initViews.
     */
    DraftImageBar imageDraftHelper = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_customer_comment_details);
        super.initSlidingMenu();
        slidingMenu.setTouchModeAbove(0);
        initHeader(true);

        TextView header_title = (TextView) findViewById(R.id.header_title);
        header_title.setText(R.string.product_comment_details_title);

        statusLayout = findViewById(R.id.lay_take_status);
        statusLayout.setVisibility(View.GONE);

        findViewById(R.id.body).setClickable(true);
        submitButton = (Button) findViewById(R.id.btn_header_right_0);
        submitButton.setText(R.string.product_comment_submit);
        // The header's right button serves as the submit button and stays hidden unless
        // enableEditing shows it.
        submitButton.setVisibility(View.GONE);

        // Tries to restore draft images saved as a JSON list under "ExtraImageList"; parse errors
        // are swallowed, and the drafts are applied only if imageDraftHelper is already non-null
        // at this point.
        if (savedInstanceState != null) {

            String imagesArray = savedInstanceState.getString("ExtraImageList");
            try {
                List<ImageDraftImpl> drafts = JsonUtils.JsonParser.parseList(imagesArray, ImageDraftImpl.class);
                if (drafts != null) {
                    if (imageDraftHelper != null) {
                        imageDraftHelper.setImageInfos(drafts);
                    }
                }
            } catch (Exception e) {
            }

        }

        initViews();
    }

    private void initViews() {
        // The body stays hidden until one of the three modes makes it visible.
        findViewById(R.id.body).setVisibility(View.GONE);
        imageLoader = ((ZhiyueApplication) getApplication()).getImageDisplay();

        ratingBar = (RatingBar) findViewById(R.id.product_comment_score);

        commentCountView = (TextView) findViewById(R.id.comment_count);
        commentEdit = (EditText) findViewById(R.id.comment_text);
        ImageView imgOrderItemThumb = (ImageView) findViewById(R.id.img_order_commodity_item);
        TextView orderItemTitle = (TextView) findViewById(R.id.order_commodity_name);
        TextView orderItemPrice = (TextView) findViewById(R.id.order_commodity_price);
        TextView orderItemCount = (TextView) findViewById(R.id.order_commodity_count);

        orderProductCountMeta = (OrderProductCountMeta) getIntent().getSerializableExtra("ProductCountMeta");
        rm = (ProductReviewMeta) getIntent().getSerializableExtra("ProductReviewMeta");
        orderId = getIntent().getStringExtra("OrderId");

        orderItemTitle.setText(orderProductCountMeta.getName());
        orderItemPrice.setText(orderProductCountMeta.getPrice() + "元");
        orderItemCount.setText("×" + Integer.valueOf(orderProductCountMeta.getNum()).toString());
        // The thumbnail side is 50 density-independent pixels converted to pixels, e.g. a density
        // of 2.0 gives a 100 px square.
        int thumbSize = (int) (50 * ((ZhiyueApplication) getApplication()).getDisplayMetrics().density);
        // A blank main image shows the placeholder view; otherwise only the first entry of the
        // image array is loaded.
        if (StringUtils.isBlank(orderProductCountMeta.getImage()))
            findViewById(R.id.no_img_order_item).setVisibility(View.VISIBLE);
        else {
            imageId = orderProductCountMeta.getImages()[0];
            loadImage(imgOrderItemThumb, imageId, thumbSize, thumbSize);
        }

        // The image bar works with the post_img_holder container and the add-image button; its
        // image-submitted listener is empty, so a submitted image triggers nothing in this
        // activity.
        imageDraftHelper = new DraftImageBar(this, ((ZhiyueApplication) getApplication()).getSystemManagers(), imageLoader,
                (LinearLayout) findViewById(R.id.post_img_holder), findViewById(R.id.btn_add_img), 0, 1, false, 8, new DraftImageBar.StatusListener() {
            @Override
            public void onImageSubmitted() {
            }
        });

        // No review means editing, status "0" means the review can still be deleted, and any other
        // status shows it as deleted.
        if (rm == null) {
            enableEditing();

        } else {
            if (StringUtils.equals(rm.getStatus(), "0")) {
                showDeletableReview();
            } else {
                showDeletedReview();
            }
        }

    }

    private void enableEditing() {

        findViewById(R.id.body).setVisibility(View.VISIBLE);
        findViewById(R.id.body).setEnabled(true);
        // Any change to zero stars or fewer is pushed back to 1, so the user cannot pick an empty
        // rating.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

                if (rating <= 0) {
                    ratingBar.setRating(1);
                }

            }
        });
        submitButton.setVisibility(View.VISIBLE);
        // The counter is tied to the edit box with a limit of 100, the same limit the submit
        // handler checks.
        ViewUtils.bindCharCount(commentEdit, commentCountView, 100, this);
        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Missing or blank text is rejected with a toast before the length is measured.
                if (commentEdit.getText() == null || StringUtils.isBlank(commentEdit.getText().toString())) {
                    ToastUtils.show(ProductCommentCustomerActivity.this, R.string.product_comments_empty);
                    return;
                }

                String path = commentEdit.getText().toString();
                // Length is measured with the application's converter rather than String.length,
                // so the limit of 100 is counted in that converter's units.
                int pathLength = ((ZhiyueApplication) getApplication()).getConverter()
                        .userTextLengthOf(path);
                if (pathLength > 100) {
                    ToastUtils.show(ProductCommentCustomerActivity.this, R.string.product_comments_text_too_much);
                    return;
                }

                String review = commentEdit.getText().toString();
                // Rounds the float rating to the nearest whole star, e.g. 3.5 becomes 4 and 2.4
                // becomes 2.
                int rating = Math.round(ratingBar.getRating());
                // orderId must be a decimal integer string; otherwise Integer.parseInt throws
                // NumberFormatException inside this click handler.
                int orderNo = Integer.parseInt(orderId);
                String orderItemId = orderProductCountMeta.getProductId();

                // Runs the submit query in the background; SubmitCommentCallback swaps the button
                // for a progress indicator while it runs and finishes the activity on success.
                AsyncQueryModelTask.execute(new SubmitCommentCallback(), getString(R.string.order_dealing_refund_text),
                        false, new SubmitReviewQuery(((ZhiyueApplication) getApplication()).getModel(), review, rating,
                                orderNo, orderItemId, getActivity(), ratingBar, commentEdit));
            }
        });
        // Returning false means the listener consumes nothing, and the body's normal touch
        // handling still runs.
        findViewById(R.id.body).setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return false;
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees bitmaps held under the img_post view, then has the image bar drop its draft
        // images.
        BitmapRecycler.recycleViews(findViewById(R.id.img_post));
        if (imageDraftHelper != null) {
            imageDraftHelper.clearImages(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request codes 0 and 1 are passed to the image bar; any other code is ignored here.
        if (requestCode == 1 || requestCode == 0) {
            if (imageDraftHelper != null) {
                // A successful result for code 1 replaces the current drafts, so they are cleared
                // before the bar processes the new data.
                if (requestCode == 1 && resultCode == RESULT_OK) {
                    imageDraftHelper.clearImages(false);
                }

                imageDraftHelper.onActivityResult(requestCode, resultCode, data);

            }
        }
    }

    private void loadImage(ImageView img, String imgId, int width, int height) {
        // A blank id loads nothing and leaves the view unchanged.
        if (!StringUtils.isBlank(imgId)) {
            String url = ImageUrlBuilder.buildSizedUrl(imgId, width, height);
            imageLoader.displayImage(url, img, new EmptyBitmapCallback(this));
        }
    }

    /**
     * The caller learns which order changed from the OrderId extra.
     */
    public Intent buildResultIntent() {
        Intent intent = new Intent();
        intent.putExtra("OrderId", orderId);
        return intent;
    }

    /**
     * Renders a review's images into fixed thumbnail slots; with no images both picture sections
     * are hidden.
     */
    private void showImages(List<ImageInfo> images) {
        if (images == null || images.size() == 0) {
            findViewById(R.id.upload_imgs).setVisibility(View.GONE);
            findViewById(R.id.comment_pic).setVisibility(View.GONE);
            return;
        }


        findViewById(R.id.comment_pic).setVisibility(View.VISIBLE);
        findViewById(R.id.upload_imgs).setVisibility(View.GONE);

        // Only eight picture slots exist, so at most eight images are shown.
        int[] incIds = {R.id.comment_pics_inc1, R.id.comment_pics_inc2, R.id.comment_pics_inc3, R.id.comment_pics_inc4,
                R.id.comment_pics_inc5, R.id.comment_pics_inc6, R.id.comment_pics_inc7, R.id.comment_pics_inc8};
        List<ImageDraftImpl> imagesDraft = new ArrayList<>();
        for (ImageInfo img : images) {
            imagesDraft.add(new ImageDraftImpl(img));
        }
        // Stops at whichever runs out first: with ten images only the eight slots fill, yet each
        // slot's click still hands all ten to the browser.
        for (int i = 0; i < imagesDraft.size() && i < incIds.length; i++) {
            int id = incIds[i];
            ImageDraftImpl img = imagesDraft.get(i);
            showImage(findViewById(id), i, img, imagesDraft);
        }

    }

    /**
     * imageIndex is the slot's position and imghs the whole list, so the browser opens on the
     * tapped picture with every image available.
     */
    private void showImage(View view, final int imageIndex, ImageDraftImpl img, final List<ImageDraftImpl> imghs) {
        int pw = (int) (50 * ((ZhiyueApplication) getApplication()).getDisplayMetrics().density);
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Copies the list and sends it as JSON, together with the tapped index and a
                // "deletable" value of "0".
                List<ImageDraftImpl> drafts = new ArrayList<>();
                if (imghs != null) {
                    for (ImageDraftImpl hs : imghs) {
                        drafts.add(hs);
                    }
                }

                Intent intent = new Intent(ProductCommentCustomerActivity.this, ImageBrowsingActivity.class);
                intent.putExtra("deletable", "0");
                intent.putExtra("Index", imageIndex);
                intent.putExtra("Images", JsonUtils.JsonCreator.toJson(drafts));
                startActivity(intent);
            }
        });

        ImageView imageView = (ImageView) view.findViewById(R.id.shop_pics1);
        // Loads from the draft's local path at 50 dp square, the same size as the product
        // thumbnail.
        imageLoader.loadLocalImage(img.getPath(), pw, pw, imageView, new EmptyBitmapCallback(this));
    }

    /**
     * Read-only review with a delete action; the delete button reuses the status layout's
     * cancel-order button.
     */
    private void showDeletableReview() {

        showReview(rm);
        ratingBar.setVisibility(View.VISIBLE);
        ((RatingBar) findViewById(R.id.comment_score)).setVisibility(View.GONE);
        statusLayout.setVisibility(View.VISIBLE);

        Button deleteButton = (Button) statusLayout.findViewById(R.id.btn_cancel_order);
        deleteButton.setText(R.string.product_comment_delete);
        deleteButton.setVisibility(View.VISIBLE);
        deleteButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The delete query reports to RefundCallback, which shows a loading dialog and, on
                // success, switches to the deleted view.
                AsyncQueryModelTask.execute(new RefundCallback(), getString(R.string.order_dealing_refund_text), false,
                        new DeleteReviewQuery(((ZhiyueApplication) getApplication()).getModel(), orderProductCountMeta, getActivity(), rm));
            }
        });
    }

    /**
     * Shared read-only rendering for both review modes; each caller then adjusts the rating bars
     * and status area itself.
     */
    private void showReview(ProductReviewMeta orderComments) {
        findViewById(R.id.body).setVisibility(View.VISIBLE);
        submitButton.setVisibility(View.GONE);
        ratingBar.setIsIndicator(true);
        // A rating of zero or less leaves the bar at its current value.
        if (orderComments.getRating() > 0) {
            ratingBar.setRating(orderComments.getRating());
        }

        ((TextView) findViewById(R.id.comment_time)).setText(DateUtils.formatTime(orderComments.getCreateTime()));
        ((TextView) findViewById(R.id.comment_time)).setVisibility(View.VISIBLE);

        // Text that is present is shown in the disabled edit box with its counter; missing text
        // hides both the box and the counter.
        if (orderComments.getReview() != null) {

            commentEdit.setEnabled(false);
            commentEdit.setText(orderComments.getReview());
            ViewUtils.bindCharCount(commentEdit, (TextView) findViewById(R.id.comment_count), 100, getActivity());
        } else {
            findViewById(R.id.comment_text).setVisibility(View.GONE);
            findViewById(R.id.num_text).setVisibility(View.GONE);
        }



        if (orderComments.getImages().size() > 0) {
            showImages(orderComments.getImages());
        } else {
            findViewById(R.id.upload_imgs).setVisibility(View.GONE);
        }
        // With neither text nor images, the whole content block is hidden.
        if (orderComments.getReview() == null && orderComments.getImages().size() == 0)
            findViewById(R.id.comment_product_content).setVisibility(View.GONE);
    }

    /**
     * Greys the review text and swaps the main rating bar for the separate comment_score bar,
     * which shows rm's rating read-only.
     */
    private void showDeletedReview() {

        showReview(rm);

        statusLayout.setVisibility(View.GONE);
        findViewById(R.id.comment_deleted).setVisibility(View.VISIBLE);
        commentEdit.setTextColor(getActivity().getResources().getColor(R.color.iOS7_c));
        ratingBar.setVisibility(View.GONE);
        ((RatingBar) findViewById(R.id.comment_score)).setVisibility(View.VISIBLE);
        (((RatingBar) findViewById(R.id.comment_score))).setIsIndicator(true);
        (((RatingBar) findViewById(R.id.comment_score))).setRating(rm.getRating());
    }

    /**
     * Keeps the dialog in loadingDialog so the callback can dismiss it later.
     */
    private void showLoading(int msgId) {
        loadingDialog = CommonDialogs.showLoadingDialog(getActivity(), getLayoutInflater(), msgId);
        loadingDialog.show();
    }

    /**
     * Callback for the delete query started in showDeletableReview.
     */
    class RefundCallback implements AsyncQueryTask.QueryCallback<ActionMessage> {
        @Override
        public void onBegin() {
            showLoading(R.string.order_dealing_refund_text);
        }

        @Override
        public void handle(Exception e, ActionMessage result, int timestampSecond) {
            loadingDialog.dismiss();
            // Success needs no exception, a non-null result and code 0; the activity stays open in
            // the deleted view, with RESULT_OK set for when it closes.
            if (e == null && result != null && result.getCode() == 0) {
                showNotice(R.string.order_success_apply);
                showDeletedReview();
                Intent intent = buildResultIntent();
                setResult(RESULT_OK, intent);
            } else {
                // The failure text joins the exception message and the server message; a missing
                // part adds nothing, so the toast may show only the prefix.
                ToastUtils.show(getActivity(),
                        getString(R.string.order_apply_fail_hint) + ":" + (e != null ? e.getMessage() : "")
                                + (result != null ? result.getMessage() : ""));
            }

        }

    }

    /**
     * Callback for the submit query: onBegin swaps the header's submit button for a progress
     * indicator, and handle swaps it back.
     */
    class SubmitCommentCallback implements AsyncQueryTask.QueryCallback<ActionMessage> {
        @Override
        public void onBegin() {
            findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_header_right_0).setVisibility(View.GONE);
        }

        @Override
        public void handle(Exception e, ActionMessage result, int timestampSecond) {

            findViewById(R.id.header_progress).setVisibility(View.GONE);
            findViewById(R.id.btn_header_right_0).setVisibility(View.VISIBLE);
            // On success the activity finishes with RESULT_OK and the order id; on failure the
            // rating bar and text box are made editable again so the user can retry.
            if (e == null && result != null && result.getCode() == 0) {
                showNotice(R.string.product_comment_success_text);
                Intent intent = buildResultIntent();
                setResult(RESULT_OK, intent);
                finish();
            } else {
                ratingBar.setIsIndicator(false);
                commentEdit.setEnabled(true);
                ToastUtils.show(getActivity(), getString(R.string.action_fail) + ":" + (e != null ? e.getMessage() : "")
                        + (result != null ? result.getMessage() : ""));
            }

        }
    }

}
