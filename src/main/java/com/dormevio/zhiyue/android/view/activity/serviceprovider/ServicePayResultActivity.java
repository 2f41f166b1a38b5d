/*
 * Shows the outcome page after a service order is paid or created. onCreate reads the order id and
 * an optional source from the intent, binds the views, then asks AddressApiService for the order
 * detail, with PayResultCallback receiving it. fillOrderInfo and showQrCode are the package-level
 * entry points that fill the labels and draw the ticket QR code. The drawn bitmap is kept in a
 * field so the save button can write it as a PNG to external storage, and onDestroy recycles it.
 * Other buttons open the order detail, a service-code dialog, or the service home for a result.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.enumType.MallEnumType;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailDataMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapScaler;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.order.AddressApiService;
import com.dormevio.zhiyue.android.view.widget.ServiceCodeDialog;
import com.google.zxing.WriterException;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * 微服务支付 成功页面
 */
@NBSInstrumented
public class ServicePayResultActivity extends FrameActivity implements View.OnClickListener {

    /**
     * Labels filled by fillOrderInfo; initView binds them all, so it must run before any detail
     * arrives.
     */
    private TextView serviceCodeView;
    private TextView customerInfoView;
    private TextView addrView;
    private TextView providerTelView;
    private TextView methodView;
    private TextView commentView;
    private TextView orderNumView;
    private TextView payDateView;

    /**
     * Taken from the "orderId" extra; used to load the detail, name the saved PNG and open the
     * detail page.
     */
    private String orderId;
    private AddressApiService orderManager;
    private ZhiyueApplication zhiyueApplication;
    private ZhiyueModel zhiyueModel;

    private ImageView qrImageView;
    /**
     * Set only after a QR code is drawn; saved on click and recycled in onDestroy.
     */
    private Bitmap qrBitmap;
    /**
     * Taken from the "key_from" extra; only "key_from_create_order" changes the page, by replacing
     * the success text.
     */
    private String type;

    /**
     * Also acts as a status label: when no QR code is drawn its text is replaced and it gets no
     * click listener.
     */
    TextView saveQrButton;

    /**
     * Opens the page without a source, so the default success text stays.
     */
    public static void start(Activity activity, String orderId) {
        Intent intent = new Intent(activity, ServicePayResultActivity.class);
        intent.putExtra("orderId", orderId);
        activity.startActivity(intent);
    }

    public static void startWithFrom(Activity activity, String orderId, String from) {
        Intent intent = new Intent(activity, ServicePayResultActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("key_from", from);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_pay_result);
        setSlideBackEnabled(false);
        type = getIntent().getStringExtra("key_from");
        // Created orders show submit-success text instead of the layout's default.
        if ("key_from_create_order".equals(type)) {
            ((TextView) findViewById(R.id.tv_success)).setText("提交成功");
        }
        zhiyueApplication = (ZhiyueApplication) getActivity().getApplication();
        zhiyueModel = zhiyueApplication.getModel();
        orderManager = new AddressApiService(zhiyueApplication);
        orderId = getIntent().getStringExtra("orderId");
        initTitle();
        initView();
        // The load comes last, after initTitle and initView, so every view is bound when the
        // detail arrives.
        loadOrderDetail(orderId);
    }

    private void loadOrderDetail(final String orderId) {
        orderManager.loadOrderDetail(orderId,
                new PayResultCallback(this));
    }

    /**
     * Draws ticketCode as a square QR bitmap 80 dp wide: at a density of 3.0 that is (int)(80 *
     * 3.0) = 240 pixels. A blank code, a WriterException or a null bitmap each leave placeholder
     * text on saveQrButton and no click listener, so saving works only after a successful draw.
     */
    final void showQrCode(String ticketCode) {
        if (StringUtils.isNotBlank(ticketCode)) {
            Bitmap bitmap = null;
            try {
                final float qrFactor = ((ZhiyueApplication) getApplication()).getSystemManagers().getDisplayMetrics().density;
                int qrSize = (int) (80 * qrFactor);
                bitmap = BitmapScaler.createQrCode(ticketCode, qrSize, qrSize);
            } catch (WriterException e) {
                e.printStackTrace();
            } finally {
                if (bitmap == null) {
                    saveQrButton.setText("二维码生成中，可到详情页查看");
                } else {
                    qrImageView.setImageBitmap(bitmap);
                    setQrBitmap(bitmap);
                    saveQrButton.setOnClickListener(this);
                }
            }
        } else {
            saveQrButton.setText("二维码生成中，可到详情页查看");
        }
    }

    /**
     * Writes the bitmap as a PNG to the external storage root under fileName; for example, order
     * id "123" gives "123.png". The success toast follows the write, while an exception is only
     * printed and shows no toast. A null bitmap shows the failure toast.
     */
    private void saveQrImage(String fileName, Bitmap bitmap) {
        if (bitmap != null) {
            try {
                File file = new File(Environment.getExternalStorageDirectory(), fileName);
                FileOutputStream outStream = new FileOutputStream(file);
                byte[] bytes = compressToPng(bitmap);
                outStream.write(bytes);
                outStream.close();
                showToast("保存成功");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showToast("保存失败");
        }
    }

    /**
     * PNG is lossless, so the quality argument 100 has no effect on the output.
     */
    private byte[] compressToPng(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }

    public Bitmap getQrBitmap() {
        return qrBitmap;
    }

    public void setQrBitmap(Bitmap qrBitmap) {
        this.qrBitmap = qrBitmap;
    }

    /**
     * Reads the first product for the provider phone and service method, so meta must hold at
     * least one product. The pay date comes from the first history entry with WAIT_SERVICE status.
     * The loop stops at that entry even when its date is blank, which leaves payDateView
     * unchanged.
     */
    final void fillOrderInfo(OrderDetailDataMeta meta) {
        customerInfoView.setText(String.format(getString(R.string.service_customer_info), meta.getShipping_fullname(), meta.getShipping_telephone()));
        addrView.setText(String.format(getString(R.string.service_addr_info), meta.getShipping_address()));
        providerTelView.setText(String.format(getString(R.string.provider_tel_info), meta.getProducts().get(0).getTelephone()));
        commentView.setText(String.format(getString(R.string.customer_comment_info), meta.getComment()));
        orderNumView.setText(String.format(getString(R.string.service_order_info), meta.getOrder_id()));
        final List<OrderDetailDataMeta> histories = meta.getHistories();
        if (histories != null && histories.size() > 0) {
            for (OrderDetailDataMeta history : histories) {
                if (history.getOrder_status_id() == MallEnumType.OrderStatus.WAIT_SERVICE.getValue()) {
                    if (StringUtils.isNotBlank(history.getDate_added())) {
                        payDateView.setText(String.format(getString(R.string.pay_date), history.getDate_added()));
                        payDateView.setVisibility(View.VISIBLE);
                    }
                    break;
                }
            }
        }
        // Method 1 shows the to-customer text and 2 the to-provider text; any other value leaves
        // methodView as the layout set it.
        int method = meta.getProducts().get(0).getCome_to_provider();
        switch (method) {
            case 1:
                methodView.setText(R.string.service_method_to_customer);
                break;
            case 2:
                methodView.setText(R.string.service_method_to_provider);
                break;
        }
    }

    private void initView() {
        serviceCodeView = (TextView) findViewById(R.id.tv_service_code_ask);
        customerInfoView = (TextView) findViewById(R.id.tv_customer_name_and_tel);
        addrView = (TextView) findViewById(R.id.tv_service_addr);
        providerTelView = (TextView) findViewById(R.id.tv_provider_tel);
        methodView = (TextView) findViewById(R.id.tv_service_method);
        commentView = (TextView) findViewById(R.id.tv_customer_msg);
        orderNumView = (TextView) findViewById(R.id.tv_order_num);
        payDateView = (TextView) findViewById(R.id.tv_pay_date);
        TextView detailButton = (TextView) findViewById(R.id.btn_order_detail);
        TextView otherButton = (TextView) findViewById(R.id.btn_other);
        // saveQrButton gets its click listener later, in showQrCode, and only once a bitmap
        // exists.
        saveQrButton = (TextView) findViewById(R.id.btn_save_qrcode);
        qrImageView = (ImageView) findViewById(R.id.iv_service_qrcode);
        detailButton.setOnClickListener(this);
        otherButton.setOnClickListener(this);
        serviceCodeView.setOnClickListener(this);
    }

    private void initTitle() {
        TextView tvTitle = (TextView) findViewById(R.id.header_title);
        // Clears the header title, so the page shows no title text.
        tvTitle.setText(null);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btn_save_qrcode:
                // Saves whatever bitmap is held; with none, saveQrImage shows the failure toast.
                saveQrImage(orderId + ".png", getQrBitmap());
                break;
            case R.id.tv_service_code_ask:
                new ServiceCodeDialog(getActivity()).show();
                break;
            case R.id.btn_order_detail:
                ServiceOrderDetailActivity.launchMyOrder(getActivity(), orderId);
                break;
            case R.id.btn_other:
                // Opens the service home for a result under FixNavActivity.REQUEST_REFRESH.
                ServiceSplashActivity.launchForResult(getActivity(), FixNavActivity.REQUEST_REFRESH);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the QR bitmap's pixels when the page is destroyed; qrImageView still references
        // it, so nothing may draw it afterwards.
        if (qrBitmap != null)
            qrBitmap.recycle();
    }
}
