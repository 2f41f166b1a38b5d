/*
 * Builds a form in code for a red packet's total amount, count and message, and submits it through
 * the model's redPacketAdd. The packet type comes from the "type" extra. A response with an order
 * id opens RedPackagePayActivity under REQUEST_PAY. When that screen returns RESULT_OK, this one
 * passes RESULT_OK back and finishes, so the caller hears of the payment through its own
 * onActivityResult.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.promotion;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.VoRedPackageAddResult;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.pay.RedPackagePayActivity;
import com.okhttplib.a.e;
import com.okhttplib.a_2;

import java.io.IOException;

/**
 * 创建推广红包: sets up follow (type 1) or like (type 2) red packets; payment returns RESULT_OK to
 * the caller.
 */
public class MyRedPackageCreateActivity extends FrameActivity {
    /**
     * Request code for the payment screen; onActivityResult reacts to no other.
     */
    static final int REQUEST_PAY = 1;

    int type;
    EditText amountEdit;
    EditText countEdit;
    EditText saysEdit;

    public static void start(Activity activity, int type, int requestCode) {
        Intent intent = new Intent(activity, MyRedPackageCreateActivity.class);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra falls back to TYPE_FOLLOW, so the form then uses the follow hint.
        type = getIntent().getIntExtra("type", MyRedPackageListActivity.TYPE_FOLLOW);
        LinearLayout body = new LinearLayout(this);
        body.setOrientation(LinearLayout.VERTICAL);
        amountEdit = new EditText(this);
        amountEdit.setHint("总金额（元）");
        amountEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        body.addView(amountEdit);
        countEdit = new EditText(this);
        countEdit.setHint("红包个数");
        countEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        body.addView(countEdit);
        saysEdit = new EditText(this);
        // This hint doubles as the default message when the field is left empty; see onSend.
        saysEdit.setHint(type == MyRedPackageListActivity.TYPE_LIKE ? "点赞领红包" : "关注领红包");
        body.addView(saysEdit);
        Button sendButton = new Button(this);
        sendButton.setText("塞钱进红包");
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSend();
            }
        });
        body.addView(sendButton);
        setContentView(body);
    }

    final void onSend() {
        int amountFen;
        int count;
        // An empty or non-numeric field throws here, shows the toast and sends nothing; only the
        // format is checked.
        try {
            // Converts yuan to fen with rounding. 12.34 becomes round(1233.99…f) = 1234 and 5
            // becomes 500.
            amountFen = Math.round(Float.parseFloat(amountEdit.getText().toString()) * 100);
            count = Integer.parseInt(countEdit.getText().toString());
        } catch (Exception e) {
            showToast("请输入金额和个数");
            return;
        }
        String says = saysEdit.getText().toString();
        if (StringUtils.isBlank(says)) {
            // An empty or blank message falls back to the hint, which is the type's default
            // phrase.
            says = saysEdit.getHint().toString();
        }
        // Same argument order as RedPacketCreateActivity: the packet type first, then the amount in fen.
        ZhiyueApplication.getInstance().getModel().redPacketAdd(this, type, amountFen, count, 0, says, null,
                new e<VoRedPackageAddResult>() {
                    @Override
                    public void onResponse(a_2 response) throws IOException {
                        super.onResponse(response);
                        // The data is used only when it is a VoRedPackageAddResult; a null
                        // response or other data counts as failure.
                        VoRedPackageAddResult result = response != null && response.getData() instanceof VoRedPackageAddResult
                                ? (VoRedPackageAddResult) response.getData() : null;
                        if (result == null) {
                            showToast("创建红包失败");
                        } else if (result.getResult() != 0) {
                            showToast(result.getMessage());
                        } else if (result.getData() != null && result.getData().getPayInfo() != null
                                && StringUtils.isNotBlank(result.getData().getPayInfo().getOrderId())) {
                            // The pay type is turned into a string by concatenation before it is
                            // passed on.
                            RedPackagePayActivity.start(getActivity(), result.getData().getPayInfo().getOrderId(),
                                    result.getData().getPayInfo().getType() + "", "推广红包", REQUEST_PAY);
                        }
                    }

                    @Override
                    public Class<VoRedPackageAddResult> parserResultBean() {
                        return VoRedPackageAddResult.class;
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful payment closes this screen; any other outcome leaves the form open for
        // another try.
        if (requestCode == REQUEST_PAY && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
