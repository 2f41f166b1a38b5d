/*
 * Opens the more-actions dialog for a community item when its menu control is tapped. Item details
 * are passed from the view holder, along with a delete-result callback that points back here so a
 * later successful delete can reach the holder's item and the delete callback.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.contrib.CommunityItem;
import com.dormevio.zhiyue.android.model.meta.contrib.ContribContent;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ItemMenuClickListener implements View.OnClickListener {

	final CommunityItemView.ItemViewHolder holder;
	final ArticleMoreDialog.BlockListener dialogListener;
	final CommunityItemView.ItemCallback deleteCallback;

	ItemMenuClickListener(CommunityItemView.ItemViewHolder holder,
			CommunityItemView.ItemCallback deleteCallback, ArticleMoreDialog.BlockListener dialogListener) {
		this.holder = holder;
		this.deleteCallback = deleteCallback;
		this.dialogListener = dialogListener;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		
		CommunityItem it = holder.item;
		ContribContent content = it.getContent();

		// A missing host yields empty clip id and tag rather than failing.
		String clipId = holder.host != null ? holder.host.getClipId() : "";
		// The tag may still be null even when a host exists, which is why it is checked again when
		// passed to the dialog.
		String tag = holder.host != null ? holder.host.getTag() : "";

		// The content must be non-null, because its summary and image infos are read directly from
		// it.
		new ArticleMoreDialog(
				holder.itemView.config.context,
				holder.itemView.config.getModel(),
				it.getItemId(),
				clipId,
				tag == null ? "" : tag, 
				it.getId(), 
				it.getCreater(), 
				content.getSummary(), 
				content.getImageInfos(),
				3, new DeleteResultCallback(this), 
				dialogListener)
				.show();
		
		NBSEventTraceEngine.onClickEventExit();
	}

}
