/*
 * Backs the contact part of an order form. fillForm prefills the phone, name and address. The
 * phone box is either locked to a bound number or left editable with a verify button.
 * getMissingFields and getContactInfo read the field values at the moment they are called. Only
 * the phone field, set by bindPhone, counts as the phone, so a number typed but never verified is
 * reported missing. The button's listener switches between verify and modify as the phone is
 * bound, and PhoneVerifiedCallback calls bindPhone to close the loop.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.PhoneVerifyDialog;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public class OrderDataSource {
	/**
	 * One map is reused and cleared on every getContactInfo call, so a result held by a caller
	 * changes on the next call.
	 */
	TreeMap<String, String> contactInfo;
	Activity activity;
	User user;
	String phone;

	boolean addressRequired;
	boolean withMemo;

	public OrderDataSource(Activity activity, User user, boolean withMemo,
			boolean addressRequired) {
		super();
		this.activity = activity;
		this.user = user;
		this.contactInfo = new TreeMap<>();
		this.withMemo = withMemo;
		this.addressRequired = addressRequired;
	}

	public void fillForm(String userPhoneNum, Map<String, String> lastOrderInfo) {
		updatePhone(userPhoneNum);
		// lastOrderInfo may be null, and its keys are "addr" and "name". A blank value leaves the
		// matching box as it is.
		if (lastOrderInfo != null) {
			String address = lastOrderInfo.get("addr");
			if (StringUtils.isNotBlank(address)) {
				EditText addressText = (EditText) activity.findViewById(R.id.edit_address);
				addressText.setText(address);
			}

			String name = lastOrderInfo.get("name");
			if (StringUtils.isNotBlank(name)) {
				EditText nameText = (EditText) activity.findViewById(R.id.edit_name);
				nameText.setText(name);
			}
		}

	}

	private void updatePhone(String userPhoneNum) {
		// With no number, the box is emptied and made editable and the button offers verification.
		// The phone field itself is left as it was.
		if (StringUtils.isBlank(userPhoneNum)) {
			((EditText) activity.findViewById(R.id.edit_phone)).setText("");
			((EditText) activity.findViewById(R.id.edit_phone)).setEnabled(true);
			((Button) activity.findViewById(R.id.btn_waitting_verify_code))
					.setText(R.string.pay_order_custormer_phone_verify);
			activity.findViewById(R.id.btn_waitting_verify_code)
					.setOnClickListener(new PhoneVerifyClickListener(this));
		} else {
			bindPhone(userPhoneNum);
		}
	}

	final void showPhoneVerify(String phone) {
		PhoneVerifyDialog phoneVerifyDialog = new PhoneVerifyDialog(activity,
				activity.getLayoutInflater(), new PhoneVerifiedCallback(this));
		// The second argument is true only for a non-blank phone. PhoneModifyClickListener passes
		// "", which gives false.
		phoneVerifyDialog.showVerifyDialog(phone,
				StringUtils.isNotBlank(phone));
	}

	final void bindPhone(String userPhoneNum) {
		// The number is stored first, then the box is locked and the button switches to modify
		// mode.
		this.phone = userPhoneNum;
		((EditText) activity.findViewById(R.id.edit_phone)).setText(phone);
		((EditText) activity.findViewById(R.id.edit_phone)).setEnabled(false);
		((Button) activity.findViewById(R.id.btn_waitting_verify_code))
				.setText(R.string.pay_order_custormer_phone_modify);
		activity.findViewById(R.id.btn_waitting_verify_code).setOnClickListener(
				new PhoneModifyClickListener(this));
	}

	public String getPhone() {
		return phone;
	}

	public Set<String> getMissingFields() {
		Set<String> result = new TreeSet<>();
		// Checks the stored phone, not the text box.
		if (StringUtils.isBlank(phone)) {
			result.add("tel");
		}

		String name = ((EditText) activity.findViewById(R.id.edit_name))
				.getText().toString();
		if (StringUtils.isBlank(name)) {
			result.add("name");
		}

		String address = ((EditText) activity.findViewById(R.id.edit_address))
				.getText().toString();
		// Address counts as missing only when addressRequired is set. The TreeSet returns keys in
		// sorted order: addr, name, tel.
		if (StringUtils.isBlank(address) && addressRequired) {
			result.add("addr");
		}
		return result;
	}

	public TreeMap<String, String> getContactInfo() {
		contactInfo.clear();
		if (StringUtils.isNotBlank(phone)) {
			contactInfo.put("tel", phone);
		}

		String name = ((EditText) activity.findViewById(R.id.edit_name))
				.getText().toString();
		if (StringUtils.isNotBlank(name)) {
			contactInfo.put("name", name);
		}

		String address = ((EditText) activity.findViewById(R.id.edit_address))
				.getText().toString();
		// Address and memo are included whenever they are non-blank, whatever addressRequired or
		// withMemo say.
		if (StringUtils.isNotBlank(address)) {
			contactInfo.put("addr", address);
		}

		String memo = ((EditText) activity.findViewById(R.id.edit_comments))
				.getText().toString();
		if (StringUtils.isNotBlank(memo)) {
			contactInfo.put("memo", memo);
		}

		return contactInfo;
	}

}
