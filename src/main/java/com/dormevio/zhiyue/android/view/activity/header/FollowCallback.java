/*
 * Receives the outcome of a follow request started by FollowClickListener and updates the owning
 * UserInfoView. onBegin puts the follow button into its loading state. handle treats an exception,
 * a null result or a non-zero code as failure, and code 0 as success. On success it swaps the
 * layouts, notifies the action listener, marks the article creator as followed and opens any red
 * packet data present.
 */
package com.dormevio.zhiyue.android.view.activity.header;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.RedPacketOpener;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.android.view.order.FollowManager;

class FollowCallback extends FollowManager.FollowActionCallback {

	/**
	 * Gives access to the activity for toasts and, as owner.owner, to the header view being
	 * updated.
	 */
	final FollowClickListener owner;

	FollowCallback(FollowClickListener listener) {
		this.owner = listener;
	}


	@Override
	public void onBegin() {
		owner.owner.followButton.setLoading(true);
	}

	@Override
	public void handle(Exception ex, ActionMessage result) {

		// Each of the three failure cases shows the retry toast, shows the contact layout, hides
		// the call layout and clears loading; for example a result with code 1 lands in the third
		// case.
		if (ex != null) {
			ToastUtils.show(
					owner.activity,
					"关注失败，请重新关注");
			owner.owner.contactCreatorLayout.setVisibility(View.VISIBLE);
			owner.owner.callCreatorLayout.setVisibility(View.GONE);
			owner.owner.followButton.setLoading(false);
		} else if (result==null) {
			ToastUtils.show(
					owner.activity,
					"关注失败，请重新关注");
			owner.owner.contactCreatorLayout.setVisibility(View.VISIBLE);
			owner.owner.callCreatorLayout.setVisibility(View.GONE);
			owner.owner.followButton.setLoading(false);
		}else if (result.getCode() != 0) {
			ToastUtils.show(
					owner.activity,
					"关注失败，请重新关注");
			owner.owner.contactCreatorLayout.setVisibility(View.VISIBLE);
			owner.owner.callCreatorLayout.setVisibility(View.GONE);
			owner.owner.followButton.setLoading(false);
		} else {
			ToastUtils.show(
					owner.activity,
					"关注成功");
			owner.owner.callCreatorLayout.setVisibility(View.VISIBLE);
			owner.owner.contactCreatorLayout.setVisibility(View.GONE);
			owner.owner.followButton.setLoading(false);

			// The action listener is optional and is called only after the layouts and loading
			// state have been updated.
			if(owner.owner.actionListener != null)
				owner.owner.actionListener.onCreatorAction();

			//更改关注状态，便于刷新数据
			if(owner.owner.cardMeta != null && owner.owner.cardMeta.getArticle() != null && owner.owner.cardMeta.getArticle().getCreator() != null)
				owner.owner.cardMeta.getArticle().getCreator().setFollowing(1);


			//如果拥有红包
			if(owner.owner.redPacketData != null){

				// Only an ArticleForumActivity has a redPacketView to hide; in any other activity
				// the packet still opens.
				if(owner.activity instanceof  ArticleForumActivity){
					//隐藏关注红包
					((ArticleForumActivity)owner.activity).redPacketView.setVisibility(View.GONE);
				}
				//开启红包视图
				RedPacketOpener redPacketOpener = new RedPacketOpener(owner.activity);
				redPacketOpener.open(owner.owner.redPacketData);

			}
		}
	}
}
