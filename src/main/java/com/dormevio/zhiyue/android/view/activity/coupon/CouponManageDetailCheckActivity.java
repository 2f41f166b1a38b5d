/*
 * Shows one coupon of a shop item in detail, with optional entry points for editing it and viewing
 * its takers. launch passes the coupon as JSON with the shop item id and an "edit" flag. onCreate
 * parses them, takes the image loader and display metrics from the application, and then builds
 * the views. A RushTimer shows the content and times, and a CouponState shows stock and rush
 * state. The RushTimer gets the activity's resume and destroy calls. A RESULT_OK for request 0 is
 * passed up to the caller, and the screen then closes.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;
import com.dormevio.zhiyue.android.utils.json.JsonReader;
import com.dormevio.zhiyue.android.utils.json.JsonWriter;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

public class CouponManageDetailCheckActivity extends FrameActivity {
    CouponItemMeta couponMeta;
    String shopItemId;
    RushTimer previewView;
    TrackingImageLoader bitmapManager;
    CouponState stockView;
    DisplayMetrics displayMetrics;
    /**
     * Read from the "edit" extra, defaulting to false; it decides whether the taker and edit rows
     * appear.
     */
    boolean editable;

    public static void launch(Activity context, String shopItemId,
                              CouponItemMeta couponMeta, boolean editable, int requestCode) {
        final Intent intent = new Intent(context,
                CouponManageDetailCheckActivity.class);

        intent.putExtra("shopItemId", shopItemId);
        intent.putExtra("edit", editable);

        // If serialization throws, the coupon extra is left out and the activity still starts.
        try {
            intent.putExtra("couponItemMeta",
                    JsonWriter.toJson(couponMeta));
        } catch (Exception e) {
        }
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coupon_manage_detail_check);

        super.setHeaderVisible(false);

        Intent intent = getIntent();
        shopItemId = intent.getStringExtra("shopItemId");
        editable = intent.getBooleanExtra("edit", false);

        String couponMetaJson = intent.getStringExtra("couponItemMeta");
        try {
            couponMeta = JsonReader.parseObject(couponMetaJson,
                    CouponItemMeta.class);
        } catch (Exception e) {
        }

        bitmapManager = ((ZhiyueApplication) getApplication()).getImageDisplay();
        displayMetrics = ((ZhiyueApplication) getApplication())
                .getDisplayMetrics();

        // Runs after the loader and metrics are set.
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (previewView != null) {
            previewView.onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Recycles bitmaps under the preview view before the timer is torn down.
        BitmapRecycler.recycleViews(findViewById(R.id.counpon_preview));

        if (previewView != null) {
            previewView.onDestroy();
        }
    }

    private void initViews() {
        bindData();
        bindActions();
    }

    /**
     * Both start and end listeners are attached after the coupon is bound.
     */
    private void bindData() {
        previewView = new RushTimer(this);
        stockView = new CouponState(this);
        previewView.bindCouponWithTime(couponMeta.getTitle(),
                couponMeta.getDesc(), couponMeta.getFrom(), couponMeta.getTo(),
                couponMeta.getImages(), null, couponMeta.getClientStartTime(),
                couponMeta.getClientEndTime());
        previewView.setStartListener(new RushStartCallback(this));
        previewView.setEndListener(new RushEndCallback(this));
        // INVALID and BEGIN both map to NOT_TAKE, WAIT maps to WAITING_BEGIN and END maps to
        // RUSH_END; any other state keeps the default NOT_TAKE.
        CouponState.CouponStatus type = CouponState.CouponStatus.NOT_TAKE;
        switch (couponMeta.getCouponRushState()) {
            case INVALID:
            case BEGIN:
                type = CouponState.CouponStatus.NOT_TAKE;
                break;
            case WAIT:
                type = CouponState.CouponStatus.WAITING_BEGIN;
                break;
            case END:
                type = CouponState.CouponStatus.RUSH_END;
                break;
        }
        stockView.updateState(couponMeta.getTotal(), couponMeta.getLeft(), type, false);

    }

    private void bindActions() {
        // The edit row is offered only when the screen is editable and the coupon status is 0. The
        // taker list listener below is bound in every case.
        if (editable) {
            findViewById(R.id.lay_check_coupon_taker).setOnClickListener(new EmptyClickListener(
                    CouponManageDetailCheckActivity.this));
            if (couponMeta.getStatus() == 0) {
                findViewById(R.id.lay_edit_coupon).setOnClickListener(
                        new EditClickListener(CouponManageDetailCheckActivity.this));
                findViewById(R.id.lay_edit_coupon).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.lay_edit_coupon).setVisibility(View.GONE);
            }
        } else {
            findViewById(R.id.lay_check_coupon_taker).setVisibility(View.GONE);
            findViewById(R.id.lay_edit_coupon).setVisibility(View.GONE);
        }

        findViewById(R.id.view_coupon_taker).setOnClickListener(
                new CustomerListClickListener(this));
    }
}
