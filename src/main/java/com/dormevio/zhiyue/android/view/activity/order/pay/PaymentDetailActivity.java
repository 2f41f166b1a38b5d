/*
 * Shows the detail of one grabbed order from the ArticleMeta passed in the launch intent, along
 * with the wallet amount used at payment. onCreate must bind the header and views before showMeta
 * fills them, because showMeta writes into the fields that initView assigns. showMeta formats the
 * title, the amounts (stored in hundredths), the settle time and the wallet offset. It then maps
 * the order status to a label and, for some statuses, to one action button whose listener receives
 * this activity and sometimes the meta. The screen is started for a result, so the caller learns
 * when it closes.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.ArticleMeta;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/**
 * 领取到的订单支付详情页面
 */
public class PaymentDetailActivity extends FrameActivity {

    /** 交易单号 */
    private TextView serialNumText;
    /** 状态 */
    private TextView statusText;
    /** 图片 */
    private ImageView grabImage;
    /** 标题 */
    private TextView titleText;
    /** 基本信息下的 订单红包 */
    private TextView redPacketText;
    /** 基本信息下的 佣金 */
    private TextView brokerageText;
    /** 合计 */
    private TextView totalText;
    /** 结算时间 */
    private TextView timeText;
    /** 支付或者取消 */
    private Button payButton;
    /** 知阅钱包金额偏移 */
    private TextView walletOffsetText;
    /** 知阅钱包布局 */
    private LinearLayout walletLayout;

    /**
     * Container of the action button; showMeta shows or hides this whole group per status, not the
     * button alone.
     */
    private ViewGroup buttonLayout;
    /** 调起支付时的余额 */
    private Float payInfoAmount;

    ZhiyueModel zhiyueModel;

    /**
     * 启动Activity
     */
    public static final void launch(Activity context, ArticleMeta meta, Float payInfoData, int requestCode) {
        // Packs the meta under "grabMeta" and the amount under "payInfoData", the keys onCreate
        // reads back; the caller gets the outcome in onActivityResult under requestCode.
        Intent intent = new Intent(context, PaymentDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("grabMeta", meta);
        bundle.putFloat("payInfoData", payInfoData);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_activity_payment_detail);
        setSlideBackEnabled(false);
        zhiyueModel = ((ZhiyueApplication) getActivity().getApplication()).getModel();
        ArticleMeta meta = (ArticleMeta) getIntent().getSerializableExtra("grabMeta");
        // Read back as a float with 0 as the default, so a launch without this extra yields 0.
        payInfoAmount = getIntent().getFloatExtra("payInfoData", 0);
        initHeader();
        // Order matters: initView must run before showMeta, which writes into the view fields it
        // sets; calling showMeta first would use null fields.
        initView();
        showMeta(meta);
    }

    /**
     * 显示订单详情
     */
    final void showMeta(ArticleMeta meta) {
        serialNumText.setText(meta.getId());
        // Loads only the first image id; the list must hold at least one entry or get(0) throws.
        ImageLoader.getInstance().displayUrl(meta.getImageIds().get(0), grabImage);
        String title = meta.getTitle();
        String prefix = meta.getPrefix();
        if (StringUtils.isNotBlank(prefix)) {
            // Wraps the prefix in brackets unless it already starts with [ and ends with ]; for
            // example "hot" becomes "[hot]", while "[hot" becomes "[[hot]".
            if (!prefix.startsWith("[") || !prefix.endsWith("]")) {
                prefix = "[" + prefix + "]";
            }

            // Length of the bracketed prefix, used as the end of the color span; for "[hot]" it is
            // 5.
            int prefixLen = prefix.length();

            String t = prefix + " " + title;

            meta.getPrefix();
            SpannableStringBuilder style = new SpannableStringBuilder(t);
            // Colors characters 0 up to prefixLen, so in "[hot] News" only "[hot]" is tinted and
            // the space and title keep the default color.
            style.setSpan(new ForegroundColorSpan(
                            getActivity().getResources().getColor(R.color.iOS7_f0__district)), 0,
                    prefixLen, SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);

            titleText.setText(style);
        } else {
            titleText.setText(title);
        }
        // 订单红包
        float amount = meta.getAmount();
        // Amounts arrive in hundredths and are divided by 100 for display; 1250 becomes 12.5
        // before formatDecimal.
        redPacketText.setText(String.format(getString(R.string.pay_num),
                StringUtils.formatDecimal(amount / 100f)));
        // 佣金
        float brokerage = meta.getFee();
        brokerageText.setText(String.format(getString(R.string.pay_num),
                StringUtils.formatDecimal(brokerage / 100f)));
        // 合计
        float total = meta.getFee() + meta.getAmount();
        // Total adds fee and amount before scaling; fee 300 plus amount 1250 gives 1550, formatted
        // from 15.5.
        totalText.setText(String.format(getString(R.string.pay_num), StringUtils.formatDecimal(total / 100f)));
        // 结算时间
        timeText.setText(DateUtils.formatTime(meta.getArticleTime()));
        // 钱包
        if(payInfoAmount != null) {
            // Reveals the wallet row, which otherwise keeps its layout visibility, and prints the
            // offset with a leading minus and the money sign.
            walletLayout.setVisibility(View.VISIBLE);
            walletOffsetText.setText("-" + getString(R.string.char_money)
                    + StringUtils.formatDecimal(payInfoAmount) + "元");
        }
        // 订单状态
        switch (meta.getStatus()) {
            // 待付款
            case 0 :
                statusText.setText("待付款");
                buttonLayout.setVisibility(View.VISIBLE);
                // Status 0, awaiting payment: the button keeps its layout text and opens payment
                // for this meta.
                payButton.setOnClickListener(new PaymentPatternClickListener(this,
                        meta));
                break;

            // 审核中
            case 1 :
                statusText.setText("审核中");
                buttonLayout.setVisibility(View.VISIBLE);
                payButton.setText("取消");
                // Status 1, under review: the button is relabeled and cancels the grab for this
                // meta.
                payButton.setOnClickListener(new CancelGrabClickListener(this,
                        meta));
                break;

            // 待上线
            case 2 :
                statusText.setText("待上线");
                buttonLayout.setVisibility(View.GONE);
                break;
            // 进行中
            case 3 :
                statusText.setText("进行中");
                buttonLayout.setVisibility(View.GONE);
                break;
            // 已结束
            case 4 :
            // Statuses 4 and 9 fall through to the same ended state with a view-result button.
            case 9 :
                statusText.setText("已结束");
                buttonLayout.setVisibility(View.VISIBLE);
                payButton.setText("查看结果");
                payButton.setOnClickListener(new PaymentDetailEmptyClickListener(this));
                break;
            // 未通过退款中
            case 5 :
                statusText.setText("未通过退款中");
                buttonLayout.setVisibility(View.VISIBLE);
                payButton.setText("重新发起");
                // Statuses 5 and 6 both relabel the button to restart but attach different
                // listeners, one for refund in progress and one for refund done.
                payButton.setOnClickListener(new PaymentDetailApplyGrabListener(this));
                break;
            // 未通过已退款
            case 6 :
                statusText.setText("未通过已退款");
                buttonLayout.setVisibility(View.VISIBLE);
                payButton.setText("重新发起");
                payButton.setOnClickListener(new PaymentDetailApplyGrabFallbackListener(this));
                break;
            // 用户关闭退款中
            case 7 :
                statusText.setText("用户关闭退款中");
                buttonLayout.setVisibility(View.GONE);
                break;
            // 用户关闭已退款
            case 8 :
                statusText.setText("用户关闭已退款");
                buttonLayout.setVisibility(View.GONE);
                break;
            // 已取消
            case 10 :
                statusText.setText("已取消");
                buttonLayout.setVisibility(View.VISIBLE);
                payButton.setText("重新发起");
                // Cancelled orders reuse the restart label with yet another listener.
                payButton.setOnClickListener(new PaymentDetailGrabClickListener(this));
                break;
            default :
                // Unknown statuses hide the status label itself as well as the buttons, so no
                // label from the layout is left showing.
                statusText.setVisibility(View.GONE);
                buttonLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Binds every view field from the content layout; must run after setContentView, or
     * findViewById returns null.
     */
    private void initView() {
        serialNumText = (TextView) findViewById(R.id.tv_papd_serial_num);
        statusText = (TextView) findViewById(R.id.tv_order_status);
        titleText = (TextView) findViewById(R.id.tv_papd_title);
        grabImage = (ImageView) findViewById(R.id.image_grab);
        walletLayout = (LinearLayout) findViewById(R.id.lay_my_wallet);
        redPacketText = (TextView) findViewById(R.id.tv_papd_base_red_packet_value);
        brokerageText = (TextView) findViewById(R.id.tv_papd_base_brokerage_value);
        totalText = (TextView) findViewById(R.id.tv_papd_base_total_value);
        timeText = (TextView) findViewById(R.id.tv_papd_base_time_value);
        payButton = (Button) findViewById(R.id.btn_pay);
        buttonLayout = (ViewGroup) findViewById(R.id.lay_btn);
        walletOffsetText = (TextView) findViewById(R.id.tv_my_wallet_offset_value);
    }

    /**
     * Sets the header title to the order detail string.
     */
    private void initHeader() {
        TextView title = (TextView) findViewById(R.id.header_title);
        title.setText(R.string.order_detail);
    }
}
