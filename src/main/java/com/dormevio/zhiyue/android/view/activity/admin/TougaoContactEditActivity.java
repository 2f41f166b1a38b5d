/*
 * Screen for entering a contact's name, address and phone number, launched for a result by the
 * posting flow. It loads any saved contact on start and validates input on confirm. If nothing
 * changed, it returns the loaded values at once; otherwise it saves through ContactUpdater and
 * lets the save callback finish. Name and phone text watchers recolour the header button.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.order.ContactUpdater;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;

/**
 * 添加联系人
 */
public class TougaoContactEditActivity extends FrameActivity {

	AutoHideSoftInputEditView nameEdit;
	AutoHideSoftInputEditView addressEdit;
	AutoHideSoftInputEditView telEdit;

	ZhiyueApplication zhiyueApplication;
	ZhiyueModel zhiyueModel;

	/**
	 * Stays null until something assigns a loaded contact; isContactChanged treats null as a
	 * change, so a save happens.
	 */
	Contact contact = null;

	/**
	 * A boxed value read from the launch intent, defaulting to false; it controls whether the
	 * delete row is shown.
	 */
	Boolean needContact;

	/**
	 * Passes no needContact extra, so the screen opens with the delete row hidden.
	 */
	public static void start(Activity context, int requestCode) {
		Intent intent = new Intent(context, TougaoContactEditActivity.class);
		context.startActivityForResult(intent, requestCode);
	}

	/**
	 * Passing true shows the delete row, whose click goes to DeleteContactClickListener.
	 */
	public static void startForContact(Activity context, boolean needContact, int requestCode) {
		Intent intent = new Intent(context, TougaoContactEditActivity.class);
		intent.putExtra("needContact", needContact);
		context.startActivityForResult(intent, requestCode);
	}

	/**
	 * Reads the result intent; the key strings in these getters must match those written by
	 * buildResultIntent.
	 */
	public static boolean getNeedContact(Intent data) {
		return data.hasExtra("needContact") ? data.getBooleanExtra("needContact", false) : false;
	}

	/**
	 * Each getter returns "" when its extra is absent, so callers never receive null for a missing
	 * key.
	 */
	public static String getContactName(Intent data) {
		return data.hasExtra("contactName") ? data.getStringExtra("contactName") : "";
	}

	public static String getContactAddress(Intent data) {
		return data.hasExtra("needContactAddress") ? data.getStringExtra("needContactAddress") : "";
	}

	public static String getContactTel(Intent data) {
		return data.hasExtra("needContactTel") ? data.getStringExtra("needContactTel") : "";
	}

	/**
	 * The address and phone are stored under keys prefixed with needContact, unlike the name key,
	 * and the getters read those same keys.
	 */
	final Intent buildResultIntent(Boolean needContact, String contactName, String contactAddress,
			String contactTel) {
		Intent result = new Intent();
		result.putExtra("needContact", needContact);
		result.putExtra("contactName", contactName);
		result.putExtra("needContactAddress", contactAddress);
		result.putExtra("needContactTel", contactTel);
		return result;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.post_contact_edit);

        // The sliding menu is set up first and then given a fixed touch mode for this screen.
        initSlidingMenu();
        slidingMenu.setTouchModeAbove(0);

		zhiyueApplication = (ZhiyueApplication) getApplication();
		zhiyueModel = ((ZhiyueApplication) getApplication()).getModel();

		nameEdit = (AutoHideSoftInputEditView) findViewById(R.id.text_name);
		addressEdit = (AutoHideSoftInputEditView) findViewById(R.id.text_address);
		telEdit = (AutoHideSoftInputEditView) findViewById(R.id.text_tel);
		// Read after the edit views are bound, because setupHeaderColors, which follows, needs
		// nameEdit and telEdit.
		needContact = getIntent().getBooleanExtra("needContact", false);
		setupHeaderColors();

		if (needContact) {
			findViewById(R.id.lay_delete).setVisibility(View.VISIBLE);
			findViewById(R.id.lay_delete).setOnClickListener(new DeleteContactClickListener(this));
		} else {
			findViewById(R.id.lay_delete).setVisibility(View.GONE);
		}

		// The contact query is asynchronous, so the fields may still be empty when onCreate
		// returns.
		loadContact();

		findViewById(R.id.body).setOnTouchListener(new ContactHideKeyboardTouchListener(this));
	}

	/**
	 * Picks the header button colour and its paired text colour from the application theme; any
	 * theme besides blue, pink and grey falls to the last branch.
	 */
	private void setupHeaderColors() {
		final int themeId = zhiyueApplication.getThemeResId();
		int mainColor, mainTextColor;
		if (themeId == R.style.cuttThemeStyle_Blue) {
			mainColor = getResources().getColor(R.color.text_btn_trans__blue);
			mainTextColor = getResources().getColor(R.color.nav_btn_text__blue);
			((Button) findViewById(R.id.btn_header_right)).setTextColor(mainColor);
		} else if (themeId == R.style.cuttThemeStyle_Pink) {
			mainColor = getResources().getColor(R.color.text_btn_trans__pink);
			mainTextColor = getResources().getColor(R.color.nav_btn_text__pink);
			((Button) findViewById(R.id.btn_header_right)).setTextColor(mainColor);
		} else if (themeId == R.style.cuttThemeStyle_Grey) {
			mainColor = getResources().getColor(R.color.text_btn_trans);
			mainTextColor = getResources().getColor(R.color.nav_btn_text);
			((Button) findViewById(R.id.btn_header_right)).setTextColor(mainColor);
		} else {
			mainColor = getResources().getColor(R.color.text_btn_trans__district);
			mainTextColor = getResources().getColor(R.color.nav_btn_text__district);
			((Button) findViewById(R.id.btn_header_right)).setTextColor(mainColor);
		}
		// The chosen colours go to the watchers, so later typing can switch the button between the
		// two colours.
		bindHeaderColorWatchers(nameEdit, telEdit, ((Button) findViewById(R.id.btn_header_right)),
				mainTextColor, mainColor, getActivity());
	}

	/**
	 * 绑定控件颜色变化
	 */
	public void bindHeaderColorWatchers(TextView watchEditText1, TextView watchEditText2,
			final TextView v, final int mainTextColor, final int mainColor, final Context context) {
		// Each watcher receives both fields and the button, so a change in either field can check
		// both; the address field has no watcher.
		watchEditText1.addTextChangedListener(new NameColorTextWatcher(this, watchEditText1, watchEditText2, v,
				mainTextColor, mainColor));
		watchEditText2.addTextChangedListener(new TelColorTextWatcher(this, watchEditText1, watchEditText2, v,
				mainTextColor, mainColor));
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Results arrive through ContactLoadCallback, which holds this activity.
	 */
	private void loadContact() {
        ContactUpdater updater = new ContactUpdater(zhiyueModel);
        updater.queryContact(new ContactLoadCallback(this));
	}

	/**
	 * Header confirm: an invalid input stops here after showing a notice; an unchanged contact
	 * returns at once; anything else is saved.
	 */
	public void btnActionHeaderRight0(View target) {
		if (!validateInput()) {
			return;
		}

		if (!isContactChanged()) {
			ViewUtils.toggleKeyboard(findViewById(R.id.text_name), getActivity(), true);
			ViewUtils.toggleKeyboard(findViewById(R.id.text_tel), getActivity(), true);
			ViewUtils.toggleKeyboard(findViewById(R.id.text_address), getActivity(), true);
			// Reaching this line means isContactChanged returned false, which requires contact to
			// be non-null, so these getters are safe to call.
			setResult(RESULT_OK,
					buildResultIntent(true, contact.getName(), contact.getAddress(), contact.getPhone()));
			finish();
			return;
		}

        // Unlike the unchanged path, this one neither sets a result nor finishes here; that is
        // left to TougaoContactEditSaveCallback.
        ContactUpdater updateContact = new ContactUpdater(zhiyueModel);
        updateContact.saveContact(nameEdit.getText().toString(), addressEdit.getText().toString(), telEdit.getText()
                .toString(), new TougaoContactEditSaveCallback(this));
	}

	@Override
	public void btnActionHeaderLeft(View target) {
		ViewUtils.toggleKeyboard(findViewById(R.id.text_name), getActivity(), true);
		ViewUtils.toggleKeyboard(findViewById(R.id.text_tel), getActivity(), true);
		ViewUtils.toggleKeyboard(findViewById(R.id.text_address), getActivity(), true);
		finish();
	}

	/**
	 * 判断联系人信息是否发生变化
	 */
	private boolean isContactChanged() {
		String newName = nameEdit.getText().toString();
		String newAddress = addressEdit.getText().toString();
		String newTel = telEdit.getText().toString();
		// StringUtils.equals compares stored and typed values, so any difference in name, address
		// or phone counts as a change.
		if (contact == null // 初始化为空的情况
				|| !StringUtils.equals(contact.getName(), newName)
				|| !StringUtils.equals(contact.getAddress(), newAddress)
				|| !StringUtils.equals(contact.getPhone(), newTel)) {
			return true;
		}

		return false;
	}

	/**
	 * 验证输入
	 */
	private boolean validateInput() {
		// Checks run in a fixed order and stop at the first failure, showing a single notice.
		String name = nameEdit.getText().toString();
		String address = addressEdit.getText().toString();
		String tel = telEdit.getText().toString();

		if (StringUtils.isBlank(name)) {
			showNotice(R.string.contact_name_empty);
			return false;
		}

		// Lengths are counted in chars, so a 15-character name passes and a 16-character name
		// fails.
		if (name.length() > 15) {
			showNotice(R.string.contact_name_length_invalid);
			return false;
		}

		// Address is optional: it may be blank and is only rejected above 40 characters.
		if (address.length() > 40) {
			showNotice(R.string.contact_address_length_invalid);
			return false;
		}

		if (StringUtils.isBlank(tel)) {
			showNotice(R.string.contact_tel_empty);
			return false;
		}

		// The format check runs only after the blank check, so an empty phone gets the empty-phone
		// notice rather than the invalid-phone one.
		if (!StringUtils.isValidPhone(tel)) {
			showNotice(R.string.shop_phone_invalid_fail);
			return false;
		}

		return true;
	}
}
