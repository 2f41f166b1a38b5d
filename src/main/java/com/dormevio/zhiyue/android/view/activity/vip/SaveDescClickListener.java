/*
 * Saves the edited description of VipDescEditActivity. It refuses while a save is in flight or
 * when the text equals the original. Otherwise it runs DescUpdateTask, with DescSaveCallback as
 * its callback, on the same text. The activity's submitting flag, set and cleared by that
 * callback, keeps saves from overlapping.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SaveDescClickListener implements View.OnClickListener {
	final VipDescEditActivity activity;
	final ZhiyueModel model;

	SaveDescClickListener(VipDescEditActivity activity, ZhiyueModel model) {
		this.activity = activity;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// submitting is raised in the callback's onBegin, so a second tap during the request gets
		// a please-wait toast and sends nothing.
		if (activity.submitting) {
			ToastUtils.show(activity.getActivity(), "正在提交，请稍候");
			NBSEventTraceEngine.onClickEventExit();
			return;
		}

		String newName = ((AutoHideSoftInputEditView) activity.findViewById(R.id.desc)).getText().toString();
		// Unchanged text makes no request, so a save with no edits never reaches the server.
		if (StringUtils.equals(newName, activity.originalDesc)) {
			ToastUtils.show(activity.getActivity(), "未发生修改");
			NBSEventTraceEngine.onClickEventExit();
			return;
		}

		new DescUpdateTask(this, newName).setCallback(new DescSaveCallback(this, newName)).execute(new Void[0]);
		NBSEventTraceEngine.onClickEventExit();
	}
}
