/*
 * Shows the single detail step of a registration flow, where a password is entered and the account
 * is created. onCreate fills the inherited step fields, nextStep brings up the one step, and a
 * password watcher swaps the create button between a disabled placeholder and the real button.
 * submit chooses between registering with the stored verify code and registering with the phone
 * number and code passed in the intent, and a request-code-1 success passed back here closes the
 * screen with RESULT_OK.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.activity.ImagePickHelper;
import com.dormevio.zhiyue.android.view.order.ActionRequestHelper;

import java.util.ArrayList;
import java.util.TreeMap;

public class VipEditDetailActivity extends VipStepsActivity {

	ImageView passwordToggleIcon;
	boolean passwordVisible = false;
	ImagePickHelper imagePickHelper;
	ArrayList<ImageDraftImpl> selectedImages;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vip_steps);
		app = (ZhiyueApplication) getActivity().getApplication();
		accountApi = new ActionRequestHelper(app.getModel());
		verifyParams = new TreeMap<>();
		// Only one step; stepButtonIds is matched to it by index.
		stepViewIds = new int[] { R.id.vip_register_manager_detail };
		// Starts at -1, one below the only entry in stepViewIds; nextStep is called once
		// below.
		stepIndex = -1;
		stepButtonIds = new int[] { R.id.btn_create_detail };
		super.setHeaderLeft(R.string.register, 0);
		setStepsEnabled(false);
		hideHeaderRightButton();
		// Bound before initVisibleToggle, which attaches the visibility toggle listener to this
		// icon.
		passwordToggleIcon = (ImageView) findViewById(R.id.iv_vrd_visible);
		nextStep();
		initVisibleToggle();
		initPasswordWatcher();
		((Button) findViewById(R.id.btn_create_detail)).setOnClickListener(createClickListener);
	}

	View.OnClickListener toggleVisibilityListener = new AvatarPickClickListener(
			VipEditDetailActivity.this);

	private void initVisibleToggle() {
		passwordToggleIcon.setOnClickListener(new PasswordVisibilityToggleListener(
				VipEditDetailActivity.this));
	}

	private void initPasswordWatcher() {
		((EditText) findViewById(R.id.input_create_password))
				.addTextChangedListener(new PasswordTextWatcher(VipEditDetailActivity.this));
	}

	final void updateCreateButton(String password) {
		// A blank or whitespace-only password shows the placeholder and hides the real button, so
		// creation cannot be tapped; any other text swaps them back.
		boolean clickable = (StringUtils.isNotBlank(password)) ? true : false;
		if (!clickable) {
			findViewById(R.id.btn_create_detail_unclickable).setVisibility(View.VISIBLE);
			findViewById(R.id.btn_create_detail).setVisibility(View.GONE);
		} else {
			findViewById(R.id.btn_create_detail_unclickable).setVisibility(View.GONE);
			findViewById(R.id.btn_create_detail).setVisibility(View.VISIBLE);
		}
	}

	View.OnClickListener createClickListener = new PasswordSubmitClickListener(
			VipEditDetailActivity.this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 returning OK passes RESULT_OK on to this screen's caller and closes it;
		// any other result leaves the screen open.
		if (requestCode == 1 && resultCode == RESULT_OK) {

			setResult(RESULT_OK);
			finish();
		}
	}

	final void submit(String nickname, String password, String verfiyCode, final int requestCode) {
		// The code path needs both a SUCCESS step state and a non-blank inherited verifyCode
		// field; otherwise registration uses the PHONE_NUM and VERIFY_CODE extras of the launching
		// intent. In both calls the verfiyCode argument is also passed, and requestCode goes to
		// the callback.
		if (stepState == VipStepState.SUCCESS && StringUtils.isNotBlank(verifyCode)) {
			accountApi.registerWithCode(nickname, password, verifyCode, verfiyCode, app.isHnavEnabled(), app.isNaviStyleOne(),
					new PasswordSaveCallback(VipEditDetailActivity.this, requestCode));
		} else {
			accountApi.registerWithPhone(getIntent().getStringExtra("PHONE_NUM"), nickname, password,
					getIntent().getStringExtra("VERIFY_CODE"), verfiyCode, app.isHnavEnabled(), app.isNaviStyleOne(),
					new VipSetPasswordCallback(VipEditDetailActivity.this, requestCode));
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		ViewUtils.toggleKeyboard(findViewById(R.id.input_create_password), app, true);
	}

}
