/*
 * Guide step that lets the user pick, crop and upload an avatar. A tap on the content opens
 * AvatarSelector, and the picked image comes back to onActivityResult and is sent to the cropper.
 * The crop result is uploaded by uploadAvatar, either from the returned bitmap or, failing that,
 * from its URI via PortraitLoadListener. PortraitUploadListener then shows the new image and
 * stores avatarUrl, which getAvatarUrl hands to callers.
 */
package com.dormevio.zhiyue.android.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.ImageCropper;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.AvatarSelector;
import com.dormevio.zhiyue.android.view.activity.ImagePickHelper;
import com.dormevio.zhiyue.android.view.order.ImageUploadTask;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.util.List;

/**
 * 设置头像选择页面
 * 
 */
@NBSInstrumented
public class FragmentGuidePortrait extends FragmentGuideBase {
	RoundImageView avatarView;

	AvatarSelector avatarUploader;

	ImagePickHelper imagePicker;
	/**
	 * Stays null until an upload succeeds with a bitmap.
	 */
	String avatarUrl;

	@Override
	protected void initContent(FrameLayout contentContainer, TextView textView) {
		super.initContent(contentContainer, textView);
		textView.setText("设置头像让更多人记住你");
		// The whole inflated view is the tap target, not just the image.
		View view = View.inflate(getActivity(), R.layout.content_fragment_portrait, null);
		view.setOnClickListener(new PortraitPickClickListener(this));
		avatarView = (RoundImageView) view.findViewById(R.id.riv_cfp_portrait);
		ZhiyueApplication application = ZhiyueApplication.getInstance();
		ZhiyueModel zhiyueModel = application.getModel();
		// Shows the current avatar only when a model, a user and a non-empty avatar URL all exist.
		if (zhiyueModel != null) {
			User user = zhiyueModel.getUser();
			if (user != null) {
				String userAvatar = user.getAvatar();
				if (!TextUtils.isEmpty(userAvatar))
					ImageLoader.getInstance().displayUrl(userAvatar,avatarView);
			}
		}
		initPickers();
		// A 130 dp square centred in the container.
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				DisplayUtils.dp2px(getActivity(),130),
				DisplayUtils.dp2px(getActivity(),130));
		layoutParams.gravity = Gravity.CENTER;
		contentContainer.addView(view, layoutParams);
	}

	/**
	 * Request codes 207 and 208 given here are the ones onActivityResult matches for picked
	 * images.
	 */
	private void initPickers() {
		imagePicker = new ImagePickHelper(getActivity(), ZhiyueApplication.getInstance().getSystemManagers(),
				207, 208);
		avatarUploader = new AvatarSelector(getActivity(), imagePicker);
	}

	public String getAvatarUrl() {
		return this.avatarUrl;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results that arrive after the fragment is detached or while the activity is finishing
		// are dropped.
		if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {

			if ((requestCode == 208 || requestCode == 207)
					&& resultCode == Activity.RESULT_OK) {
				List<ImageDraftImpl> imageDrafts = imagePicker.handleActivityResult(requestCode, resultCode, data);
				if (imageDrafts != null) {
					// Each picked image starts its own 120 by 120 crop under request code 209.
					for (ImageDraftImpl imageDraft : imageDrafts) {
						if (imageDraft != null) {
							Uri imageUri = Uri.fromFile(new File(imageDraft.getPath()));
							ImageCropper.cropImage(getActivity(),imageUri, 120, 120, 209);
						} else {
							ToastUtils.show(getActivity(), "选择图片失败");
						}
					}
				}
			}
			else if (requestCode == 209) {
				// The crop result is tried first as a data bitmap extra, then as a URI loaded into
				// a bitmap; only an upload started from the extra returns before the failure
				// toast.
				if (data != null) {
					Bundle extras = data.getExtras();
					if (extras != null) {
						Bitmap bitmap = extras.getParcelable("data");
						if (uploadAvatar(bitmap))
							return;
					}
					Uri mUri = data.getData();
					if (null != mUri && StringUtils.isNotBlank(mUri.toString()))
						try {
							ImageLoader.getInstance().load(getContext(),mUri.toString(),
									new PortraitLoadListener(this));
						} catch (Exception e) {

						}
				}
				ToastUtils.show(getActivity(), "截取图片失败");
			}
		}
	}

	/**
	 * Returns true only when bitmap is non-null and the upload task has been started; the outcome
	 * reaches PortraitUploadListener.
	 */
	final boolean uploadAvatar(Bitmap bitmap) {
		boolean started = false;
		if (bitmap != null) {
			started = true;
			ImageUploadTask uploadTask = new ImageUploadTask(ZhiyueApplication.getInstance().getModel(), bitmap, ZhiyueApplication.getInstance()
					.getSystemManagers().getImageDir(), false).setCallback(new PortraitUploadListener(this));
			Void[] params = new Void[0];
			// A task that is not an AsyncTask runs its own execute; an AsyncTask goes through
			// NBSAsyncTaskInstrumentation.
			if (!(uploadTask instanceof AsyncTask)) {
				uploadTask.execute(params);
			} else {
				NBSAsyncTaskInstrumentation.execute((AsyncTask) uploadTask, params);
			}
		}
		return started;
	}

}
