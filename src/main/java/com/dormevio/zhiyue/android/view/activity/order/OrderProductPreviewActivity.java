/*
 * Shows a read-only preview of a shop order built from the launch intent's extras, then submits it
 * as a new order or as an update to an existing one. onCreate copies the extras into fields and
 * starts loading defaults through OrderItemLoader. PreviewDefaultsCallback appends the default
 * fields, resolves the clip and tag names, builds an OrderShopInfo for the detail view, and only
 * then wires the confirm button. submit sends the same fields, and SubmitCallback either offers a
 * retry dialog or finishes with RESULT_OK.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.order.OrderDefaultsMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderFieldMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderShopInfo;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.intent.OrderLauncher;
import com.dormevio.zhiyue.android.view.activity.order.street.OrderStreetFragment;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;

import java.util.ArrayList;
import java.util.List;

public class OrderProductPreviewActivity extends FrameActivity {

    Button confirmButton;

    OrderDetailView orderInfoView;
    CouponView couponController;

    OrderItemLoader orderService;

    /**
     * Starts empty and is filled only from the loaded defaults; submit sends it unchanged, and the
     * confirm button is bound only after the defaults arrive.
     */
    ArrayList<OrderFieldMeta> orderFields;

    String orderId;
    String orderTitle;
    String orderMemo;
    /**
     * For a new order createTime is the current time and updateTime is -1. When editing,
     * createTime comes from the intent and updateTime is the current time. Both feed only the
     * preview's shop info.
     */
    long createTime;
    long updateTime;

    String clipId;

    String ownerName, ownerNickName, ownerPhone, ownerAddress, ownerMemo;

    String openTime;
    String closeTime;

    String lat;
    String lng;

    // original shop image or selected shop image
    String imageId;
    /**
     * Read from the intent's can-message flag and passed as the public flag to both the preview
     * and submit.
     */
    boolean isPublic;
    ImageDraftImpl imageDraft;
    /**
     * Stays null when the intent carries no extra drafts; that null is passed on as is to the
     * preview and to every submit call.
     */
    List<ImageDraftImpl> imageDrafts = null;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.order_preview);

        super.initSlidingMenu();

        slidingMenu.setTouchModeAbove(0);

        Intent intent = getIntent();
        // order id for edit order
        orderId = OrderLauncher.getOrderItemId(intent);

        orderTitle = OrderLauncher.getOrderTitle(intent);
        orderMemo = OrderLauncher.getOrderMemo(intent);
        ownerName = OrderLauncher.getOwnerName(intent);
        ownerNickName = ((ZhiyueApplication) getApplication()).getModel()
                .getUser().getName();
        ownerPhone = OrderLauncher.getOwnerPhone(intent);
        ownerAddress = OrderLauncher.getOwnerAddress(intent);
        ownerMemo = OrderLauncher.getOwnerMemo(intent);
        openTime = OrderLauncher.getOpenTime(intent);
        closeTime = OrderLauncher.getCloseTime(intent);
        isPublic = OrderLauncher.isCanMessage(intent);

        lat = OrderLauncher.getLat(intent);
        lng = OrderLauncher.getLng(intent);

        createTime = OrderLauncher.getCreateTime(intent);
        // A blank orderId selects create mode, which labels the button "publish"; otherwise the
        // order is being edited and the button reads "save".
        if (StringUtils.isBlank(orderId)) {
            createTime = System.currentTimeMillis();
            updateTime = -1;
            Button confirmButton = (Button) findViewById(R.id.btn_confirm);
            confirmButton.setText(R.string.order_confirm_publish);
        } else {
            createTime = OrderLauncher.getCreateTime(intent);
            updateTime = System.currentTimeMillis();
            Button confirmButton = (Button) findViewById(R.id.btn_confirm);
            confirmButton.setText(R.string.order_save);
        }

        orderFields = new ArrayList<OrderFieldMeta>();

        if (OrderLauncher.hasImageDraft(intent)) {
            imageDraft = OrderLauncher.getImageDraft(intent);
        } else {
            imageDraft = null;
        }

        // The order of precedence is an explicit image id, then the path of a non-local draft,
        // then an empty string. For example, a local draft with no id leaves imageId empty, so
        // submit later sends the draft itself.
        if (OrderLauncher.hasImageId(intent)) {
            imageId = OrderLauncher.getImageId(intent);
        } else if (imageDraft != null && !imageDraft.isLocal()) {
            imageId = imageDraft.getPath();
        } else {
            imageId = "";
        }

        if (OrderLauncher.hasExtraImageDraft(intent)) {
            imageDrafts = OrderLauncher.getExtraImageDrafts(intent);
        }

        clipId = OrderLauncher.getClipId(intent);
        orderInfoView = new OrderDetailView(getActivity(),
                ((ZhiyueApplication) getApplication()).getImageDisplay(), false, false, true, false, false, false, false, 0);
        couponController = new CouponView(getActivity(), findViewById(R.id.lay_order_coupon));

        // Runs after setContentView, because initService looks up btn_confirm in the inflated
        // layout.
        initService();
    }

    private void initService() {

        confirmButton = (Button) findViewById(R.id.btn_confirm);

        orderService = new OrderItemLoader(((ZhiyueApplication) getApplicationContext())
                .getModel());

        PreviewDefaultsCallback callback = new PreviewDefaultsCallback();
        // The load runs through the callback, which shows progress, fills the preview and binds
        // the confirm button.
        orderService.loadDefaults(callback);
    }

    /**
     * A blank orderId creates the order and passes the tag id from the intent. Otherwise it
     * updates by imageId when one is set, or else by image draft, with an empty string where
     * create passes the tag id.
     */
    final void submit() {
        SubmitCallback callback = new SubmitCallback();
        if (StringUtils.isBlank(orderId)) {
            orderService.createOrder(ownerName, ownerPhone,
                    null, null, ownerAddress, ownerMemo, orderFields, orderTitle,
                    orderMemo, imageDraft, clipId, OrderLauncher
                            .getTagId(getIntent()), openTime, closeTime,
                    isPublic, imageDrafts, lat, lng, callback);
        } else {
            if (StringUtils.isNotBlank(imageId)) {
                orderService.updateOrderWithImageId(ownerName, ownerPhone,
                        null, null, ownerAddress, ownerMemo, orderFields, orderTitle,
                        orderMemo, orderId, imageId, clipId, "", openTime,
                        closeTime, isPublic, imageDrafts, lat, lng, callback);
            } else {
                orderService.updateOrderWithImageDraft(ownerName, ownerPhone,
                        null, null, ownerAddress, ownerMemo, orderFields, orderTitle,
                        orderMemo, orderId, imageDraft, clipId, "", openTime,
                        closeTime, isPublic, imageDrafts, lat, lng, callback);
            }
        }
    }

    class PreviewDefaultsCallback implements OrderItemLoader.DefaultsListener {

        @Override
        public void onBegin() {
            findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
        }

        @Override
        public void onDefaultsLoaded(Exception e, OrderDefaultsMeta orderDefaults) {
            // The spinner is hidden before the error check, so it clears on both failure and
            // success.
            findViewById(R.id.header_progress).setVisibility(View.GONE);
            if (e != null) {
                ToastUtils.showError(getActivity(), e);
            } else {
                // Each default field is appended in order. These make up the whole field list that
                // submit sends.
                List<OrderFieldMeta> fields = orderDefaults.getFields();
                for (int i = 0; i < fields.size(); i++) {
                    OrderFieldMeta fm = fields.get(i);
                    orderFields.add(fm);
                }

                String userId = ((ZhiyueApplication) getApplication()).getModel()
                        .getUserId();

                ClipMetaList appClips = ((ZhiyueApplication) getApplication()).getModel()
                        .getAppClips();
                ClipMeta meta = null;
                // The clip name comes from the app's loaded clips first, then from
                // OrderStreetFragment's lookup. If neither finds clipId, it falls back to the
                // "no_any" string.
                if (appClips != null) {
                    meta = appClips.getClip(clipId);
                }
                if (meta == null) {
                    meta = OrderStreetFragment.getClipMeta(clipId);
                }
                String subName = getString(R.string.no_any);
                if (meta != null) {
                    subName = meta.getName();
                }
                // Like the lookup above, this reads getAppClips() only when it is loaded.
                String tagName = appClips == null ? null : ((ZhiyueApplication) getApplication()).getModel()
                        .getAppClips()
                        .getTagName(clipId, OrderLauncher.getTagId(getIntent()));
                ImageDraftImpl shopLogo = null;
                // This follows the same precedence as submit: a non-blank imageId is wrapped in a
                // new ImageDraftImpl, otherwise the intent's draft is used. When neither exists
                // the logo is null.
                if (StringUtils.isNotBlank(imageId)) {
                    shopLogo = new ImageDraftImpl(imageId, false);
                } else if (imageDraft != null) {
                    shopLogo = imageDraft;
                }
                OrderShopInfo shop = new OrderShopInfo(null, orderTitle,
                        orderMemo, createTime, updateTime,
                        subName, tagName, userId, ownerName,
                        ownerNickName, ownerPhone, ownerAddress, ownerMemo,
                        isPublic, shopLogo,
                        lat, lng, openTime, closeTime,
                        imageDrafts);

                orderInfoView.bindOrderInfo(shop);
                // The coupon section gets this order's id plus fixed arguments that end with
                // View.GONE.
                couponController.bind(orderId, "0", null, false, "", null, View.GONE);
                // The click handler is attached only here, so submit cannot run until the defaults
                // have loaded and orderFields is populated.
                bindConfirmClick();
            }
        }
    }

    class SubmitCallback implements OrderItemLoader.SubmitListener {

        @Override
        public void onBegin() {
            findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
            // Disabling the button stops repeated taps from sending duplicate submits while one is
            // in flight. It is enabled again only on error.
            confirmButton.setEnabled(false);
        }

        @Override
        public void onSubmitResult(Exception e, OrderItemMeta data) {
            findViewById(R.id.header_progress).setVisibility(View.GONE);
            if (e != null) {
                ToastUtils.showError(getActivity(), e);
                confirmButton.setEnabled(true);
                // The retry dialog calls submit again with the same fields, so a failed request
                // can be resent without leaving the screen.
                showRetryDialog();
            } else {
                // status 11 marks a newly created order
                if (data != null && data.getStatus() == 11) {
                    showToast(R.string.order_create_success);
                } else {
                    showToast(R.string.action_success);
                }
                // Tells the launching activity that the order was saved before this screen
                // finishes.
                setResult(Activity.RESULT_OK);

                ZhiyueApplication application = (ZhiyueApplication) getApplication();
                User currentLoginUser = application.getModel().getUser();
                // The first successful order for a user without a shop marks the user as having
                // one and refreshes the app data. A user who already has a shop skips this step.
                if (currentLoginUser != null
                        && currentLoginUser.getShop() == User.USER_NOT_CREATED_SHOP) {
                    application.getModel().getUserManager()
                            .updateUserShop(User.USER_HAVE_CREATED_SHOP);
                    application.refreshData();
                }
                finish();
            }
        }
    }

    private void bindConfirmClick() {
        confirmButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                submit();
            }

        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The detail view is refreshed after the base teardown.
        orderInfoView.refresh();
    }

    /**
     * The cancelable dialog's retry button calls submit again, and SubmitCallback handles that
     * call like the first one.
     */
    void showRetryDialog() {
        CommonDialogs.showSimpleCancelableDialog(getActivity(),
                getLayoutInflater(), getString(R.string.action_fail),
                getString(R.string.action_fail_retry),
                getString(R.string.action_retry), true,
                new CommonDialogs.ViewClickListener() {

                    @Override
                    public void onClick(View v) {
                        submit();
                    }
                });
    }
}
