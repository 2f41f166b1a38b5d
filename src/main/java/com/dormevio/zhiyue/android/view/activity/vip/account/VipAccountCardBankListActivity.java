package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueBundle;
import com.dormevio.zhiyue.android.model.meta.order.BankInfoMeta;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

/**
 * Lets the user pick a bank and returns its id and name as extras to the caller. start launches it
 * for a result with the caller's request code, passing the current bank id and name, which are
 * kept in fields. The list is taken from ZhiyueBundle when saved state holds its key under
 * "BANK_INFOS". Otherwise it is fetched through OrderItemLoader.loadBankList and
 * BankListLoadCallback. Rows are built by BankListViewHolderFactory with BankListAdapterBinder. A
 * chosen bank goes to onBankSelected, which sets RESULT_OK and finishes.
 */
public class VipAccountCardBankListActivity extends FrameActivityBase {

    ItemAdapterBase<BankInfoMeta> bankAdapter;
    List<BankInfoMeta> bankInfos;
    String bankId;
    String bankName;

    public static void start(Activity context, String id, String name,
                             int requestCode) {
        Intent intent = new Intent(context, VipAccountCardBankListActivity.class);
        intent.putExtra("BANK_ID", id);
        intent.putExtra("BANK_NAME", name);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_account_card_bank_list);
        this.setSlidingMenuEnabled(true);
        findViewById(R.id.header_progress).setVisibility(View.GONE);
        TextView titleTextView = (TextView) findViewById(R.id.header_title);
        titleTextView.setText(R.string.account_bank_list_title);

        bankId = getIntent().getStringExtra("BANK_ID");
        bankName = getIntent().getStringExtra("BANK_NAME");

        // The adapter is built before any data, so both the restored list and the loaded list can
        // be set into the same instance.
        bankAdapter = new BankListViewHolderFactory(this, getActivity(),
                R.layout.vip_account_bank_list_item, null, null,
                (ListView) findViewById(R.id.list), new BankListAdapterBinder(
                this));
        // Saved state holds only a long key, and peek fetches the list that ZhiyueBundle keeps
        // under it. A missing, null or empty list falls through to a network load.
        if (savedInstanceState != null
                && savedInstanceState.containsKey("BANK_INFOS")) {
            long id = savedInstanceState.getLong("BANK_INFOS");
            bankInfos = (List<BankInfoMeta>) ZhiyueBundle.getInstance().peek(id);
        }
        if (bankInfos != null && bankInfos.size() > 0) {
            bankAdapter.setData(bankInfos);
        } else {
            loadBankList();
        }
    }

    private void loadBankList() {
        OrderItemLoader loader = new OrderItemLoader(
                ((ZhiyueApplication) getApplication()).getModel());
        loader.loadBankList(new BankListLoadCallback(this));
    }

    /**
     * The returned extras use the same BANK_ID and BANK_NAME keys as the launch extras.
     */
    final void onBankSelected(BankInfoMeta meta) {
        Intent intent = new Intent();
        intent.putExtra("BANK_ID", meta.getId());
        intent.putExtra("BANK_NAME", meta.getName());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Views of one bank row: a separator, the bank icon and its name.
     */
    class BankListViewHolder extends ItemAdapterBase.ItemViewHolder {
        public View lineSpaceView;
        public ImageView iconView;
        public TextView nameView;
    }

    @Override
    public void initStatusBar() {
        // Unlike the wallet screen, this color is applied with no dark-font support check.
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.iOS7_d__district)
                .init();

    }

}
