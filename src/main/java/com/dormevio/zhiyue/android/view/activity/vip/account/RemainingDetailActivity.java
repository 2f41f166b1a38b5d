/*
 * Shows the details of one transaction passed as an intent extra. It first reads an
 * AccountHistoryItem under "account_history_item", and only if that is absent a DealDetailItemMeta
 * under "account_red_history_item". With neither, the fields keep their layout text. The header's
 * left button closes the screen, and clicks are wrapped in NBSEventTraceEngine enter and exit
 * calls.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.AccountHistoryItem;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.vip.account.meta.DealDetailItemMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class RemainingDetailActivity extends FrameActivity implements View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vip_activity_remaining_detail);
		initHeader();
		showDetail();
	}
	private void showDetail(){
		Intent intent = getIntent();
		AccountHistoryItem history= (AccountHistoryItem) intent.getSerializableExtra("account_history_item");
		if(history!=null){
			 TextView serialNum = (TextView) findViewById(R.id.tv_vard_serial_num_value);
			 serialNum.setText(history.getSeqId());
			 TextView type = (TextView) findViewById(R.id.tv_vard_type_value);
			 type.setText(history.getTitle());
			 TextView money = (TextView) findViewById(R.id.tv_vard_money_value);
			 // The amount string is in fen and divided by 100, so "1250" shows 12.5. Both it and
			 // the type must be numeric strings. A type above 0 gets a leading "+", and others
			 // show the value's own sign.
			 double amount=Double.valueOf(history.getAmount())/100;
			 if(Integer.valueOf(history.getType())>0){
				 money.setText("+"+String.valueOf(amount));
			 }else{
				 money.setText(String.valueOf(amount));
			 }
			 TextView time = (TextView) findViewById(R.id.tv_vard_time_value);
			 // The time string is parsed as a long before formatting.
			 time.setText(DateUtils.formatTime(Long.parseLong(history.getTime())));
			 TextView revark = (TextView) findViewById(R.id.tv_vard_remark_value);
			 revark.setText(history.getMemo());
		}else{
			// The red-packet item's amount is shown exactly as stored, with no fen conversion or
			// sign added. Its trade date goes straight to formatTime.
			DealDetailItemMeta historyred= (DealDetailItemMeta) intent.getSerializableExtra("account_red_history_item");
			if(historyred!=null){
				TextView serialNum = (TextView) findViewById(R.id.tv_vard_serial_num_value);
				serialNum.setText(historyred.getSeqId());
				 TextView type = (TextView) findViewById(R.id.tv_vard_type_value);
				 type.setText(historyred.getTradeName());
				 TextView money = (TextView) findViewById(R.id.tv_vard_money_value);
				 money.setText(historyred.getAmount());
				 TextView time = (TextView) findViewById(R.id.tv_vard_time_value);
				 time.setText(DateUtils.formatTime(historyred.getTradeDate()));
				 TextView revark = (TextView) findViewById(R.id.tv_vard_remark_value);
				 revark.setText(historyred.getMemo());
			}
		}
	}
     private void initHeader(){
    	 findViewById(R.id.btn_header_left).setOnClickListener(this);
    	 TextView title=(TextView) findViewById(R.id.header_title);
         title.setText(R.string.order_detail);
     }
	@Override
	public void onClick(View v) {
		// Enter and exit bracket the handler so the tracing engine sees the whole click.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		if(v.getId()==R.id.btn_header_left){
			finish();
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
