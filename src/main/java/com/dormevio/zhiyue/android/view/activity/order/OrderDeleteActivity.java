/*
 * Shows a confirmation screen for deleting an item, filling the account name, bank, account number
 * and amount from the extras passed to start. The cancel and confirm buttons get listeners built
 * with this activity. submitDelete hands an item id and title to OrderItemLoader.deleteItem, with
 * a DeleteResultCallback receiving the result.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;

public class OrderDeleteActivity extends FrameActivityBase {

    private TextView accountNameView;
    private TextView bankNameView;
    private TextView accountNumView;
    private TextView amountView;

    /**
     * All values travel as string extras, and the screen starts without a request code, so no
     * result comes back to the caller.
     */
    public static void start(Activity context, String itemId, String title,
                             String accountNo, String name, String amount, String bankName) {
        Intent intent = new Intent(context, OrderDeleteActivity.class);
        intent.putExtra("itemId", itemId);
        intent.putExtra("title", title);
        intent.putExtra("accountNo", accountNo);
        intent.putExtra("name", name);
        intent.putExtra("amount", amount);
        intent.putExtra("bankName", bankName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.order_delete);
        initSlidingMenu(false);

        ((TextView) this.findViewById(R.id.header_title)).setText(getString(R.string.order_delete));

        initData();
    }

    /**
     * A missing extra yields null, which TextView.setText shows as empty text.
     */
    private void initData() {
        accountNameView = (TextView) findViewById(R.id.tv_account_name);
        bankNameView = (TextView) findViewById(R.id.tv_account_bank);
        accountNumView = (TextView) findViewById(R.id.tv_account_num);
        amountView = (TextView) findViewById(R.id.tv_account_amount);

        accountNameView.setText(getIntent().getStringExtra("name"));
        bankNameView.setText(getIntent().getStringExtra("bankName"));
        accountNumView.setText(getIntent().getStringExtra("accountNo"));
        amountView.setText(getIntent().getStringExtra("amount"));

        findViewById(R.id.btn_delete_cancel).setOnClickListener(new FinishClickListener(this));

        findViewById(R.id.btn_delete_confirm).setOnClickListener(new ConfirmDeleteClickListener(this));
    }

    /**
     * Package-private, so other classes in this package can call it; the outcome of the delete
     * request is delivered to DeleteResultCallback.
     */
    final void submitDelete(String itemId, String title) {
        new OrderItemLoader(((ZhiyueApplication) getApplication()).getModel())
                .deleteItem(itemId, title, new DeleteResultCallback(this));
    }

}
