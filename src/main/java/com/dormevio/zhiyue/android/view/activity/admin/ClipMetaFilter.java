/*
 * Clip filter used by TougaoActivity's clip selector to decide which clips may be picked.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.ClipSelector;

class ClipMetaFilter implements ClipSelector.ClipFilter {

	final TougaoActivity activity;

	ClipMetaFilter(TougaoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean accept(ClipMeta clipMeta) {
		// A clip passes if its sub type is not NO_SUB, or its contrib is 0, or its contrib is
		// neither 0 nor 1 and its type is nonzero. For example, a NO_SUB clip with contrib 1 is
		// rejected, and so is a NO_SUB clip with contrib 2 and type 0.
		return !ClipMeta.toSubType(clipMeta.getSub()).equals(
				ClipMeta.SubType.NO_SUB)
				|| (clipMeta.getContrib() == 0 || (clipMeta.getContrib() != 1 && clipMeta
						.getType() != 0));
	}

}
