/*
 * Handles the save button on JiaoYouInfoActivity. Once the module validates the form, a new
 * profile whose chosen gender differs from the account's gender first gets a confirmation dialog
 * with confirm and cancel listeners. Every other valid case saves at once.
 */
package com.dormevio.zhiyue.android.view.activity.jiaoyou;

import android.text.TextUtils;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SaveClickListener implements View.OnClickListener {
	final JiaoYouInfoActivity activity;

	SaveClickListener(JiaoYouInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);

		// An invalid form skips both the dialog and the save.
		if (activity.infoModule.isInputValid()) {

			User user = ZhiyueApplication.getInstance().getModel().getUser();
			// A missing user or an empty gender counts as "", so a new profile choosing any
			// non-empty gender shows the dialog.
			String gender = "";
			if (user != null){
				if (!TextUtils.isEmpty(user.getGender())){
					gender = user.getGender();
				}
			}

			// Edits never show the dialog, and neither does a new profile whose chosen gender
			// equals the account's.
			if (activity.isNewProfile && !TextUtils.equals(activity.infoModule.getGender(), gender)){
				//性别修改
				CommonDialogs.showTextDialog(activity, activity.getLayoutInflater(),
						"选择后，性别选定不能更改，且会同步到您的生活圈个人资料", "",
						"确定", "取消",
						true, new ConfirmGenderListener(this),
						new CancelGenderListener(this));
			}else {
				activity.infoModule.save();
			}
		}

		NBSEventTraceEngine.onClickEventExit();
	}
}
