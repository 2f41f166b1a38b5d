/*
 * Completes a like once its animation ends. It raises the holder's shown count, switches the icon,
 * writes the liked state and new count back into the bound comment, and clears submitting so that
 * later taps are accepted.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.view.animation.Animation;

import com.dormevio.zhiyue.android.R;

class LikeAnimationListener implements Animation.AnimationListener
{

	 final ProductMessageViewHolder.LikeCallback owner;
	 LikeAnimationListener(ProductMessageViewHolder.LikeCallback owner)
	{
		this.owner = owner;
	}
	@Override
	public void onAnimationStart(Animation animation)
	{
		
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		// The holder is reached through the outer reference captured by LikeCallback.
		owner.holder.submitting = false;
        owner.holder.likeChangingView.setVisibility(View.GONE);
        owner.holder.likeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.product_message_useful, 0, 0, 0);
        // The new count comes from the text already shown, so 7 becomes 8. The comment's count is
        // then parsed back from that text, keeping the view and the model equal; the text must be
        // a plain integer.
        owner.holder.likeView.setText(String.valueOf(Integer.valueOf(owner.holder.likeView.getText().toString()) + 1));
        owner.holder.comment.setLiked(1);
        owner.holder.comment.setLikes(Integer.valueOf(owner.holder.likeView.getText().toString()));
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{
		
	}

}
