/*
 * Shows a full-screen coupon dialog built from the dialog_coupon layout. showCoupon fills in the
 * coupon text, title and validity period. It loads the thumbnail through the application's image
 * loader, or shows a placeholder when there is none. It also wires the confirm and cancel buttons
 * to listeners that hold this instance, and then shows the dialog; dismiss closes it. The
 * BaseDialog is created once in the constructor, so each showCoupon call replaces its content
 * view.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.BaseDialog;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;

public class CouponDialog {

    final BaseDialog dialog;

    final Activity activity;

    TrackingImageLoader imageLoader;

    public CouponDialog(Activity activity, ZhiyueApplication application) {
        this.activity = activity;
        dialog = new BaseDialog(activity, R.style.signin_dialog);
        imageLoader = application.getImageDisplay();
    }

    public void showCoupon(String couponText, String title, String thumbnail, String validBegin, String validEnd)
    {
        // -1 is MATCH_PARENT for both width and height, so the dialog window fills the screen.
        dialog.getWindow().setLayout(-1, -1);
        View view = View.inflate(activity, R.layout.dialog_coupon, null);
        ((TextView) view.findViewById(R.id.text_dia_coupon)).setText(couponText);
        ((TextView) view.findViewById(R.id.coupon_name)).setText(title);
        // The default is the coupon_valid_time_all text. If either bound is non-blank, both bounds
        // are joined around the coupon_valid_time_to text as they stand. For example, begin "A"
        // and end "B" give "A", then the separator, then "B".
        String time = activity.getString(R.string.coupon_valid_time_all);
        if(!StringUtils.isBlank(validBegin)||!StringUtils.isBlank(validEnd)) time=validBegin+activity.getString(R.string.coupon_valid_time_to)+validEnd;
        ((TextView)view.findViewById(R.id.coupon_dia_time)).setText(time);
        if (StringUtils.isNotBlank(thumbnail)) {
            // The thumbnail is requested at 90 by 90. CouponImageLoadCallback receives this dialog
            // and the freshly inflated view.
            imageLoader.displayImageWithListener(thumbnail, 90, 90, (ImageView) view.findViewById(R.id.img_dia_coupon), new CouponImageLoadCallback(this, view));
        } else {
            // With no thumbnail there is nothing to load, so the progress bar is hidden and the
            // no-photo drawable is shown directly.
            view.findViewById(R.id.coupon_progress_bar).setVisibility(View.GONE);
            ((ImageView) view.findViewById(R.id.img_dia_coupon)).setImageResource(R.drawable.coupon_nophoto);
        }
        view.findViewById(R.id.btn_sure_coupon).setOnClickListener(new CouponClickListener(this));
        view.findViewById(R.id.btn_cancle_dia).setOnClickListener(new DialogDismissClickListener(this));
        dialog.setContentView(view);
        // A touch outside the dialog cancels it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

    }



    public void dismiss()
    {
        dialog.dismiss();
    }


}
