/*
 * One payment channel row that inflates payment_item into itself. It offers setters for the label
 * with its left icon, the check box, the divider and a channel id. setEnable(false) greys the
 * label, unchecks and disables the box, swaps in a disabled icon chosen by the channel id, and
 * removes the row's click listener; setEnable(true) changes nothing.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;

public class PaymentComponentItem extends FrameLayout{
	private TextView channelText;
	private CheckBox mCheckBox;
	private View bottomLine;
	private String channelId;
	public PaymentComponentItem(Context context) {
		super(context);
		init(context);
	}
	
	public PaymentComponentItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public PaymentComponentItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(final Context context) {
		View.inflate(context, R.layout.payment_item, this);
		channelText = (TextView) this.findViewById(R.id.tv_pi_channel);
		mCheckBox = (CheckBox) this.findViewById(R.id.cb_pi_pay);
		bottomLine = this.findViewById(R.id.bottom_line);
	}
	
	/**
	 * resId is drawn to the left of the text; 0 means no drawable.
	 */
	public void setText(String text,int resId){
		channelText.setText(text);
		channelText.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
	}
	
	public void setCheck(boolean checked){
		mCheckBox.setChecked(checked);
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannalId(String channalId) {
		this.channelId = channalId;
	}
	
	public void setBottomLineVisible(boolean visible){
		// The divider is hidden with GONE, so it takes no space when not visible.
		bottomLine.setVisibility(visible ? VISIBLE : GONE);
	}
	
	public void setEnable(boolean isEnable){
		if(!isEnable){
			channelText.setTextColor(getResources().getColor(R.color.iOS7_c__district));
			mCheckBox.setEnabled(false);
			mCheckBox.setChecked(false);
			// Only the ids "101" and "102" have disabled icons; for any other id the icon from
			// setText stays. setChannalId must be called before this for the swap to happen.
			if(StringUtils.equals(channelId, "101")){
				channelText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.iv_payment_zhifubao_disable, 0, 0, 0);
			}else if(StringUtils.equals(channelId, "102")){
				channelText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.iv_payment_weixin_disable, 0, 0, 0);
			}
			setOnClickListener(null);
		}
	}

}
