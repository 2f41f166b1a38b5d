/*
 * Handles a tap on an article's column label. It looks up the clip named by the article's clip id
 * in the model's app clip list, and for most column types it records statistics sources and then
 * navigates to that clip. Blank ids, unknown clips, column type 40 and the listed column types do
 * nothing.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import com.dormevio.zhiyue.android.view.navigation.impl.GridMenuNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClipClickListener implements View.OnClickListener {
	
	final FeedItemViewHelper owner;
	final VoArticleDetail detail;
	
	ClipClickListener(FeedItemViewHelper owner, VoArticleDetail detail) {
		this.owner = owner;
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// A blank clip id skips the lookup, so nothing happens.
		if (StringUtils.isNotBlank(detail.getClipId())) {
			ClipMeta clip = owner.zhiyueModel.getAppClips()
					.getClip(detail.getClipId());
			// Type 40 is filtered here, so it never reaches the switch.
			if (clip != null && clip.getColumnType() != 40) {
				// These column types break out without recording anything or navigating.
				switch (clip.getColumnType()) {
				case 2:
				case 3:
				 case 4:
				 case 6:
				 case 10:
				 case 17:
				 case 19:
				 case 20:
				 case 23:
                    break;
                default:

                    // "sq_article" is always set first. PRODUCT and NEW_PRODUCT subtypes then call
                    // setCurrentSq again with "sq_street", and GROUP calls it again with
                    // "sq_group". For example, column type 5 with sub GROUP makes two calls before
                    // navigating.
                    ZhiyueApplication.sharedApp.getDataStatistic().setCurrentSq("sq_article", clip.getItemId());
                

                    switch (ClipMeta.toSubType(clip.getSub())) {
                        case PRODUCT:
                        case NEW_PRODUCT:
                            ZhiyueApplication.sharedApp.getDataStatistic().setCurrentSq("sq_street", clip.getItemId());
                            break;

                        case GROUP:
                            ZhiyueApplication.sharedApp.getDataStatistic().setCurrentSq("sq_group", clip.getItemId());
                            break;
                    }

                    // Navigation uses a ClipNavigator built around a GridMenuNavigator on the same
                    // activity, and it dispatches by the clip's role with true as the second
                    // argument.
                    new ClipNavigator(owner.activity, new GridMenuNavigator(owner.activity))
                            .dispatchByRole(clip, true);
                    break;
            }
				
			}
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
