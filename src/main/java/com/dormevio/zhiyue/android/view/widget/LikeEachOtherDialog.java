/*
 * Full-screen dialog that shows two avatars loaded by URL through ImageLoader and offers three
 * exits: the close icon, the ok button, which dismisses and opens a private chat, and a tap on the
 * background, which dismisses. It does not show itself, so the caller must call show().
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.image.ImageLoader;

public class LikeEachOtherDialog extends Dialog {

	public LikeEachOtherDialog(Context context, String myImage, String herImage, String targetId, String name) {
		super(context, R.style.normal_dialog);
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		View view = View.inflate(context, R.layout.dialog_like_each_other_you, null);

		// The display size is read only through an Activity; with any other Context the view keeps
		// its inflated size.
		if (context instanceof Activity) {
			Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
			view.setMinimumHeight(display.getHeight());
			view.setMinimumWidth(display.getWidth());
		}

		RoundImageView myRiv = (RoundImageView) view.findViewById(R.id.riv_dleoy_my);
		ImageLoader.getInstance().displayUrl(myImage, myRiv);

		RoundImageView herRiv = (RoundImageView) view.findViewById(R.id.riv_dleoy_her);
		ImageLoader.getInstance().displayUrl(herImage, herRiv);

		view.findViewById(R.id.iv_dleoy_close).setOnClickListener(new LikeEachOtherCloseListener(this));
		view.findViewById(R.id.bt_dleoy_ok).setOnClickListener(new ChatClickListener(this, context, name, targetId));
		view.setOnClickListener(new DismissClickListener(this));

		setContentView(view);

		setCanceledOnTouchOutside(false);
	}

}
