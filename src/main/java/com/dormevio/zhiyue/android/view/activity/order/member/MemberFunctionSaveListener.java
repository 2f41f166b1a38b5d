/*
 * Handles the confirm tap on the member function edit page: it checks the intro and decides
 * whether a server update is needed. It reads and writes the owning activity's enabled and intro
 * fields, and MemberIntroSaveCallback completes a successful update.
 */
package com.dormevio.zhiyue.android.view.activity.order.member;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MemberFunctionSaveListener implements View.OnClickListener {

	final MemberFunctionActivity activity;
	final ZhiyueApplication application;
	final String itemId;

	MemberFunctionSaveListener(MemberFunctionActivity activity,
			ZhiyueApplication application, String orderItemId) {
		this.activity = activity;
		this.application = application;
		this.itemId = orderItemId;
	}

	@Override
	public void onClick(View view) {
		// Each branch below ends with its own exit call, so every enter is paired.
		NBSEventTraceEngine.onClickEventEnter(view, this);
		String intro = ((TextView) activity.findViewById(R.id.text_intro)).getText()
				.toString();

		// A blank intro is refused with a notice. An intro equal to the one the page opened with
		// skips the request and just enables and closes. Any other text is sent to the server.
		if (StringUtils.isBlank(intro)) {
			activity.notice(R.string.msg_say_something_member);
			NBSEventTraceEngine.onClickEventExit();
		} else if (StringUtils.equals(intro, activity.intro)) {
			activity.enabled = true;
			activity.finish();
			NBSEventTraceEngine.onClickEventExit();
		} else {
			new OrderItemLoader(application.getModel()).updateMemberIntro(itemId,
					intro, new MemberIntroSaveCallback(this, intro));
			NBSEventTraceEngine.onClickEventExit();
		}
	}

}
