/*
 * Click handler that dials a phone number from a creator info dialog. When the dialog's verified
 * flag is set and the card atom has an article, it first reports the call through the application
 * model's dialPhone, using the article's clip and item ids. Then, verified or not, it shows a
 * toast for a blank number or starts a call with a tel: URI.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
 class PhoneClickListener implements View.OnClickListener {

		final String phone;
		final CardMetaAtom atom;
		final CreatorInfoDialog owner;

		PhoneClickListener(CreatorInfoDialog linkDialog, CardMetaAtom atom,
				final String phone) {
			this.owner = linkDialog;
			this.atom = atom;
			this.phone = phone;
		}

		@Override
		public void onClick(View v) {
			NBSEventTraceEngine.onClickEventEnter(v,this);
			if (owner.verified) {
				// If atom or its article is null, no report is sent, but the number is still
				// dialed below.
				if (atom != null) {
					Article article = atom.getArticle();
					if (article != null)
						ZhiyueApplication.getInstance()
								.getModel()
								.dialPhone(
										owner.activity,
										article.getClipId(),
										article.getItemId(),
										new com.okhttplib.a.e<>());
				}
			}

			// The phone number is checked only here, after the report.
			if (StringUtils.isBlank(phone))
				ToastUtils.show(owner.activity, "电话为空");
			else
				ViewUtils.callNumber(owner.activity, "tel:" + phone);
			NBSEventTraceEngine.onClickEventExit();
		}

	}
