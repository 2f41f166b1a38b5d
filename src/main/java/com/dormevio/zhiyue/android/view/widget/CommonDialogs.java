/*
 * Builds and shows the app's modal dialogs: text confirmations, new-style prompts with one or two
 * buttons, image cards, a text-input prompt, loading screens, a phone picker and a share sheet.
 * Most public methods are presets that fix some arguments and delegate to a few builders:
 * showFullDialog, showNewStyleDialog, showNewStyleDialogWithImage and showInputDialog. The list
 * variants forward to ShareDialogHelper instead. Each builder creates a full-screen Dialog,
 * inflates a layout and fills or hides views depending on whether strings are blank. It then wires
 * each clickable view to a listener object given the dialog, and sizes lay_preview to the display
 * when the context is an Activity. No state is kept between calls; most builders show the dialog
 * at once, while the loading and phone builders return it unshown.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.share.ListItemData;
import com.dormevio.zhiyue.android.utils.share.ShareHelper;
import com.dormevio.zhiyue.android.view.activity.community.ShareContent;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

/**
 * Stateless holder of static factories; every call builds a fresh Dialog and hands it to the
 * listener objects it attaches.
 */
public class CommonDialogs {
	/**
	 * Caller callback for a dialog button or tap; the builders never invoke it themselves but pass
	 * it to the listener objects they attach.
	 */
	public interface ViewClickListener {
		void onClick(View view);
	}

	/**
	 * Result callback for showInputDialog; it is handed to InputConfirmListener together with the
	 * EditText.
	 */
	public interface TextInputCallback {
		public void onTextConfirmed(View view, String text);
	}

	/**
	 * Callback for showTelephoneDialog, split by which of the two number views was tapped.
	 */
	public interface PhoneCallCallback {

		void onTelephoneClick();

		void onMobileClick();

	}

	/**
	 * Two-button text dialog: maxLines 0 leaves the text height unlimited, isDelDanger false
	 * leaves the confirm colour alone, and canBlankCancel false keeps outside taps from closing
	 * it.
	 */
	public static void showTextDialog(Context context,
			LayoutInflater inflater, String title, String text,
			String confirmText, String cancelText, boolean canKeyCancel,
			ViewClickListener deleteListener, ViewClickListener cancelListener) {
		showFullDialog(context, inflater, title, text, 0, confirmText, false,
				0, cancelText, false, deleteListener, cancelListener, false,
				canKeyCancel);
	}

	public static void showTextDialogNoTitleSpace(Context context,
			LayoutInflater inflater, String title, String text,
			String confirmText, String cancelText, boolean canKeyCancel,
			ViewClickListener deleteListener, ViewClickListener cancelListener) {
		// maxLines 8 makes showFullDialog cap the text at eight lines and make it scrollable
		// instead of letting the dialog grow.
		showFullDialog(context, inflater, title, text, 8, confirmText, false,
				0, cancelText, false, deleteListener, cancelListener, false,
				canKeyCancel);
	}

	public static void showSimpleDialog(Context context,
			LayoutInflater inflater, String title, String text,
			String confirmText, ViewClickListener deleteListener,
			ViewClickListener cancelListener) {
		// An empty cancelText skips setText in showFullDialog, so the cancel button keeps the
		// label from the layout; neither outside taps nor keys are set to close the dialog.
		showFullDialog(context, inflater, title, text, 0, confirmText, false,
				0, "", false, deleteListener, cancelListener, false, false);
	}

	public static void showSimpleCancelableDialog(Context context,
			LayoutInflater inflater, String title, String text,
			String confirmText, boolean canBlankCancel,
			ViewClickListener deleteListener) {
		// No cancel listener is given, so the cancel button and the preview tap pass null to their
		// listener objects; canBlankCancel decides whether outside taps dismiss.
		showFullDialog(context, inflater, title, text, 0, confirmText, false,
				0, "", canBlankCancel, deleteListener, null, false, false);
	}

	public static void showSimpleDialogWithPreview(Context context,
			LayoutInflater inflater, String title, String text,
			String confirmText, boolean canBlankCancel,
			ViewClickListener deleteListener, ViewClickListener cancelListener,
			String cancelText) {
		// Like showSimpleCancelableDialog, but with a caller-set cancel label and cancel listener.
		showFullDialog(context, inflater, title, text, 0, confirmText, false,
				0, cancelText, canBlankCancel, deleteListener, cancelListener,
				false, false);
	}

	public static void showCustomDialog(Context context,
			LayoutInflater inflater, String title, String text,
			String cancelText, boolean canKeyCancel, boolean canBlankCancel,
			ViewClickListener cancelListener) {
		// custom true hides the delete button in showFullDialog, leaving cancel as the only
		// action, which is why confirm text and delete listener are blank and null here.
		showFullDialog(context, inflater, title, text, 0, "", false, 0,
				cancelText, canBlankCancel, null, cancelListener, true,
				canKeyCancel);
	}

	public static void showRedDeleteDialog(Context context,
			LayoutInflater inflater, String title, String text,
			String confirmText, ViewClickListener deleteListener) {
		// isDelDanger true makes showFullDialog paint the confirm label with the fixed rgb(231,
		// 76, 60). Outside taps close the dialog, and the cancel label stays the layout's default.
		showFullDialog(context, inflater, title, text, 0, confirmText, true,
				Color.rgb(231, 76, 60), "", true, deleteListener, null, false,
				false);
	}

	public static void showRedDeleteDialogWithText(Context context,
			LayoutInflater inflater, String title, String text,
			String confirmText, String cancelText,
			ViewClickListener deleteListener) {
		// Same colour and outside-tap cancel as showRedDeleteDialog, with an explicit cancel label
		// and no cancel listener.
		showFullDialog(context, inflater, title, text, 0, confirmText, true,
				Color.rgb(231, 76, 60), cancelText, true, deleteListener, null,
				false, false);
	}

	/**
	 * Like showRedDeleteDialog, with a listener for the dialog's cancel as well.
	 */
	public static void showRedDeleteDialogWithText(Context context,
			LayoutInflater inflater, String title, String text,
			String confirmText, ViewClickListener deleteListener,
			ViewClickListener cancelListener) {
		// The cancel label is passed empty, so the layout's default label shows.
		showFullDialog(context, inflater, title, text, 0, confirmText, true,
				Color.rgb(231, 76, 60), "", true, deleteListener, cancelListener,
				false, false);
	}

	public static void showDeleteConfirmDialog(Context context,
			LayoutInflater inflater, String title, String text,
			ViewClickListener deleteListener) {
		// The confirm label comes from R.string.btn_delete.
		showRedDeleteDialog(context, inflater, title, text,
				context.getString(R.string.btn_delete), deleteListener);
	}

	public static void showNewStyleConfirmDialog(Context context,
			String title, String text, String cancelText,
			ViewClickListener deleteListener, ViewClickListener cancelListener) {
		// Confirm text is R.string.btn_ok. A non-blank cancelText yields the two-button row and a
		// blank one the single OK button; outside taps close the dialog, and no key listener is
		// attached.
		showNewStyleDialog(context, LayoutInflater.from(context), title, text,
				context.getString(R.string.btn_ok), cancelText, true,
				deleteListener, cancelListener, false);
	}

	public static void showDefaultInputDialog(Context context, String hint,
			String initText, TextInputCallback listener,
			ViewClickListener cancelListener) {
		// Labels come from string resources; outside taps cancel, and no key listener is attached.
		showInputDialog(context, hint, initText,
				context.getString(R.string.btn_cancel),
				context.getString(R.string.btn_ok), true, listener,
				cancelListener, false);
	}

	public static void showImageContentDialog(Context context, String title,
			String text, String imgUrl, String cancelText,
			ViewClickListener deleteListener, ViewClickListener cancelListener) {
		// isContent true shows the title, text and buttons under the image; canBlankCancel false
		// keeps outside taps from closing it.
		showNewStyleDialogWithImage(context, title, text, imgUrl, true,
				context.getString(R.string.btn_ok), cancelText, false,
				deleteListener, cancelListener, false);
	}

	public static void showImageOnlyDialog(Context context, String imgUrl,
			ViewClickListener imageListener) {
		// isContent false hides the text block and attaches no button listeners. That leaves the
		// image tap (given imageListener), the close icon and the tap area (given null) as the
		// only actions.
		showNewStyleDialogWithImage(context, null, null, imgUrl, false, "",
				"", false, imageListener, null, false);
	}

	/**
	 * Picks the two-button row or the single button solely on whether cancelText is blank. Confirm
	 * in both rows shares deleteListener. Example: cancelText "" hides ll_dcns_two_btn and shows
	 * confirmText on tv_dcns_single_btn.
	 */
	public static void showNewStyleDialog(final Context context,
			LayoutInflater inflater, String title, String text,
			String confirmText, String cancelText, final boolean canBlankCancel,
			final ViewClickListener deleteListener,
			final ViewClickListener cancelListener, final boolean canKeyCancel) {
		final Dialog dialog = new Dialog(context, R.style.common_dialog);
		// The window is stretched to match its parent so lay_preview, which gets a tap listener
		// below, can cover the whole screen.
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);

		View view = inflater.inflate(R.layout.dialog_cutt_new_style, null);

		TextView tvTitle = (TextView) view.findViewById(R.id.tv_dcns_title);
		TextView tvContent = (TextView) view.findViewById(R.id.tv_dcns_content);
		ViewGroup llTwoBtn = (ViewGroup) view
				.findViewById(R.id.ll_dcns_two_btn);
		ViewGroup rlSingleBtn = (ViewGroup) view
				.findViewById(R.id.ll_dcns_single_btn);

		TextView tvTwoBtnLeft = (TextView) view
				.findViewById(R.id.tv_dcns_two_btn_left);
		TextView tvTwoBtnRight = (TextView) view
				.findViewById(R.id.tv_dcns_two_btn_right);
		TextView tvSingleBtn = (TextView) view
				.findViewById(R.id.tv_dcns_single_btn);
		// A blank title sets the title view to GONE rather than leaving an empty line.
		if (StringUtils.isNotBlank(title)) {
			tvTitle.setVisibility(View.VISIBLE);
			tvTitle.setText(title);
		} else {
			tvTitle.setVisibility(View.GONE);
		}
		tvContent.setText(text);

		if (StringUtils.isNotBlank(cancelText)) {
			llTwoBtn.setVisibility(View.VISIBLE);
			rlSingleBtn.setVisibility(View.GONE);
			tvTwoBtnLeft.setText(cancelText);
			tvTwoBtnRight.setText(confirmText);
		} else {
			rlSingleBtn.setVisibility(View.VISIBLE);
			llTwoBtn.setVisibility(View.GONE);
			tvSingleBtn.setText(confirmText);
		}

		// Listeners go on all three buttons regardless of which row is visible.
		tvTwoBtnLeft.setOnClickListener(new TwoButtonLeftListener(dialog,
				cancelListener));

		tvTwoBtnRight.setOnClickListener(new TwoButtonRightListener(
				deleteListener, dialog));

		tvSingleBtn.setOnClickListener(new SingleButtonClickListener(
				deleteListener, dialog));

		// The tap area receives cancelListener and canBlankCancel, so what a tap outside does is
		// decided by DialogPreviewClickListener.
		view.findViewById(R.id.lay_preview).setOnClickListener(
				new DialogPreviewClickListener(cancelListener, canBlankCancel,
						dialog));
		// Only an Activity supplies a WindowManager here, so for other contexts lay_preview keeps
		// its layout size. Otherwise its minimum size becomes the display's pixel size, for
		// example 1080 by 1920.
		if (context instanceof Activity) {
			Display currDisplay = ((Activity) context).getWindowManager()
					.getDefaultDisplay();
			((LinearLayout) view.findViewById(R.id.lay_preview))
					.setMinimumHeight(currDisplay.getHeight());
			((LinearLayout) view.findViewById(R.id.lay_preview))
					.setMinimumWidth(currDisplay.getWidth());
		}
		dialog.setContentView(view);
		// Mirrors canBlankCancel at the framework level, alongside the preview listener.
		dialog.setCanceledOnTouchOutside(canBlankCancel);
		// Key handling is replaced only when asked; otherwise the Dialog's default key behaviour
		// applies.
		if (canKeyCancel) {
			dialog.setOnKeyListener(new DialogKeyListener());
		}
		dialog.show();
	}

	/**
	 * Card with an image above an optional text block. The image tap goes to deleteListener and
	 * the close icon to cancelListener; isContent decides whether the text block and its buttons
	 * are shown and wired.
	 */
	public static void showNewStyleDialogWithImage(final Context context,
			String title, String text, String imgUrl,
			final boolean isContent, String confirmText, String cancelText,
			final boolean canBlankCancel,
			final ViewClickListener deleteListener,
			final ViewClickListener cancelListener, final boolean canKeyCancel) {
		final Dialog dialog = new Dialog(context, R.style.common_dialog);
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);

		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_cutt_new_style_2, null);

		ImageView ivClose = (ImageView) view
				.findViewById(R.id.iv_dcns2_close);
		ImageView ivImage = (ImageView) view.findViewById(R.id.iv_dcns2);
		LinearLayout flContent = (LinearLayout) view
				.findViewById(R.id.fl_dcns2_desc);
		TextView tvTitle = (TextView) view.findViewById(R.id.tv_dcns2_title);
		TextView tvContent = (TextView) view.findViewById(R.id.tv_dcns2_content);
		ViewGroup llTwoBtn = (ViewGroup) view
				.findViewById(R.id.ll_dcns2_two_btn);
		ViewGroup rlSingleBtn = (ViewGroup) view
				.findViewById(R.id.ll_dcns2_single_btn);

		TextView tvTwoBtnLeft = (TextView) view
				.findViewById(R.id.tv_dcns2_two_btn_left);
		TextView tvTwoBtnRight = (TextView) view
				.findViewById(R.id.tv_dcns2_two_btn_right);
		TextView tvSingleBtn = (TextView) view
				.findViewById(R.id.tv_dcns2_single_btn);

		// The image acts as a confirm target whatever isContent is.
		ivImage.setOnClickListener(new ImageCloseClickListener(deleteListener,
				dialog));

		if (isContent) {
			flContent.setVisibility(View.VISIBLE);
			// With a title the content is capped at 2 lines, without one at 3, letting the text
			// take the title's room. The image is requested at DisplayUtils.dp2px of 251 by 174.
			if (StringUtils.isNotBlank(title)) {
				tvTitle.setVisibility(View.VISIBLE);
				tvTitle.setText(title);
				tvContent.setMaxLines(2);
				ImageLoader.getInstance().displaySized(ivImage, imgUrl,
						DisplayUtils.dp2px(context, 251.0F), DisplayUtils.dp2px(context, 174.0F));
			} else {
				tvTitle.setVisibility(View.GONE);
				tvContent.setMaxLines(3);
				ImageLoader.getInstance().displaySized(ivImage, imgUrl,
						DisplayUtils.dp2px(context, 251.0F), DisplayUtils.dp2px(context, 174.0F));
			}
			tvContent.setText(text);
			// The same blank-cancelText rule as showNewStyleDialog picks two buttons or one.
			if (StringUtils.isNotBlank(cancelText)) {
				llTwoBtn.setVisibility(View.VISIBLE);
				rlSingleBtn.setVisibility(View.GONE);
				tvTwoBtnLeft.setText(cancelText);
				tvTwoBtnRight.setText(confirmText);
			} else {
				rlSingleBtn.setVisibility(View.VISIBLE);
				llTwoBtn.setVisibility(View.GONE);
				tvSingleBtn.setText(confirmText);
			}

			tvTwoBtnLeft.setOnClickListener(new LeftButtonClickListener(
					dialog, cancelListener));
			tvTwoBtnRight.setOnClickListener(new RightButtonClickListener(
					deleteListener, dialog));
			tvSingleBtn.setOnClickListener(new NewStyleImageSingleButtonListener(
					deleteListener, dialog));
		} else {
			// Without content no button listeners are attached; only the image, the close icon and
			// the tap area respond.
			flContent.setVisibility(View.GONE);
		}

		ivClose.setOnClickListener(new CloseClickListener(dialog,
				cancelListener));
		view.findViewById(R.id.lay_preview).setOnClickListener(
				new PreviewClickListener(cancelListener, canBlankCancel,
						dialog));
		if (context instanceof Activity) {
			Display currDisplay = ((Activity) context).getWindowManager()
					.getDefaultDisplay();
			((LinearLayout) view.findViewById(R.id.lay_preview))
					.setMinimumHeight(currDisplay.getHeight());
			((LinearLayout) view.findViewById(R.id.lay_preview))
					.setMinimumWidth(currDisplay.getWidth());
		}
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(canBlankCancel);
		if (canKeyCancel) {
			// Uses NewStyleImageKeyListener rather than the DialogKeyListener used by
			// showNewStyleDialog.
			dialog.setOnKeyListener(new NewStyleImageKeyListener());
		}
		dialog.show();
	}

	/**
	 * Information card with a title and optional text and no caller callbacks: the close icon and
	 * the tap area receive only the dialog. Neither cancel-on-touch-outside nor a key listener is
	 * set here, so the Dialog's defaults apply.
	 */
	public static void showTitleContentDialog(final Context context,
			String title, String text, boolean isTitleText) {
		final Dialog dialog = new Dialog(context, R.style.common_dialog);
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);

		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_cutt_new_style_8, null);

		ImageView ivClose = (ImageView) view
				.findViewById(R.id.iv_dcns2_close);
		TextView tvTitle = (TextView) view.findViewById(R.id.tv_dcns2_title);
		TextView tvContent = (TextView) view.findViewById(R.id.tv_dcns2_content);

		tvTitle.setText(title);
		// Blank text hides the content view entirely. isTitleText only matters when text is
		// present, where it switches the text to left alignment.
		if (StringUtils.isBlank(text)) {
			tvContent.setVisibility(View.GONE);
		} else {
			tvContent.setText(text);
			if (isTitleText) {
				tvContent.setGravity(Gravity.LEFT);
			}
		}

		ivClose.setOnClickListener(new CloseDialogListener(dialog));
		view.findViewById(R.id.lay_preview).setOnClickListener(
				new PreviewDismissListener(dialog));
		if (context instanceof Activity) {
			Display currDisplay = ((Activity) context).getWindowManager()
					.getDefaultDisplay();
			((LinearLayout) view.findViewById(R.id.lay_preview))
					.setMinimumHeight(currDisplay.getHeight());
			((LinearLayout) view.findViewById(R.id.lay_preview))
					.setMinimumWidth(currDisplay.getWidth());
		}
		dialog.setContentView(view);
		dialog.show();
	}

	/**
	 * Hint and initial text are applied only when non-blank, so the layout's defaults otherwise
	 * stay. Confirm hands InputConfirmListener the EditText itself, not a string captured at build
	 * time.
	 */
	public static void showInputDialog(final Context context, String hint,
			String initText, String cancelText, String confirmText,
			final boolean canBlankCancel, final TextInputCallback listener,
			final ViewClickListener cancelListener, final boolean canKeyCancel) {
		final Dialog dialog = new Dialog(context, R.style.common_dialog);
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_cutt_new_style_input, null);

		TextView tvTwoBtnLeft = (TextView) view
				.findViewById(R.id.tv_dcnsi_two_btn_left);
		TextView tvTwoBtnRight = (TextView) view
				.findViewById(R.id.tv_dcnsi_two_btn_right);
        final EditText etInput = (EditText) view.findViewById(R.id.et_dcnsi_input);
		tvTwoBtnLeft.setText(cancelText);
		tvTwoBtnRight.setText(confirmText);
		if (StringUtils.isNotBlank(hint)) {
			etInput.setHint(hint);
		}
		if (StringUtils.isNotBlank(initText)) {
			etInput.setText(initText);
		}

		tvTwoBtnLeft.setOnClickListener(new InputCancelListener(dialog,
				cancelListener));
		tvTwoBtnRight.setOnClickListener(new InputConfirmListener(etInput,
				listener, dialog));
		view.findViewById(R.id.lay_preview).setOnClickListener(
				new InputPreviewListener(cancelListener, canBlankCancel,
						dialog));

		if (context instanceof Activity) {
			Display currDisplay = ((Activity) context).getWindowManager()
					.getDefaultDisplay();
			((LinearLayout) view.findViewById(R.id.lay_preview))
					.setMinimumHeight(currDisplay.getHeight());
			((LinearLayout) view.findViewById(R.id.lay_preview))
					.setMinimumWidth(currDisplay.getWidth());
		}
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(canBlankCancel);
		if (canKeyCancel) {
			dialog.setOnKeyListener(new InputKeyListener());
		}
		dialog.show();
	}

	/**
	 * Returns the dialog unshown, so the caller must show and later dismiss it. Outside taps never
	 * close it and no key listener is set. textId is a string resource id, not text.
	 */
	public static Dialog showLoadingDialog(Context context,
			LayoutInflater inflater, int textId) {
		Dialog dialog = new Dialog(context, R.style.common_dialog);
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);

		View view = inflater.inflate(R.layout.dialog_cutt_style_loading, null);
		((TextView) view.findViewById(R.id.text_loading)).setText(textId);

		if (context instanceof Activity) {
			Display currDisplay = ((Activity) context).getWindowManager()
					.getDefaultDisplay();
			view.findViewById(R.id.lay_preview).setMinimumHeight(
					currDisplay.getHeight());
			view.findViewById(R.id.lay_preview).setMinimumWidth(
					currDisplay.getWidth());
		}

		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	/**
	 * Like showLoadingDialog, plus btn_cancel_square bound directly to the caller's plain
	 * OnClickListener. That listener is never given the dialog, so dismissing it stays with the
	 * caller.
	 */
	public static Dialog showLoadingDialogWithCancel(Context context,
			LayoutInflater inflater, int textId,
			final View.OnClickListener cancelListener) {
		Dialog dialog = new Dialog(context, R.style.common_dialog);
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);

		View view = inflater.inflate(R.layout.dialog_cutt_style_loading, null);
		((TextView) view.findViewById(R.id.text_loading)).setText(textId);
		view.findViewById(R.id.btn_cancel_square).setOnClickListener(cancelListener);

		if (context instanceof Activity) {
			Display currDisplay = ((Activity) context).getWindowManager()
					.getDefaultDisplay();
			view.findViewById(R.id.lay_preview).setMinimumHeight(
					currDisplay.getHeight());
			view.findViewById(R.id.lay_preview).setMinimumWidth(
					currDisplay.getWidth());
		}

		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	/**
	 * Uses the normal_dialog style and View.inflate rather than a passed inflater. The dialog is
	 * returned unshown and, once shown, outside taps cancel it. Each number view's listener gets
	 * the callback and the dialog.
	 */
	public static Dialog showTelephoneDialog(Context context,
											 String mobilePhoneNo, String homePhoneNo,
											 final PhoneCallCallback callback) {
		Dialog dialog = new Dialog(context, R.style.normal_dialog);
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);

		View view = View.inflate(context, R.layout.dialog_cutt_style_telephone,
				null);

		TextView telephone = (TextView) view.findViewById(R.id.tv_dcst_telephone);
		TextView mobilePhone = (TextView) view.findViewById(R.id.tv_dcst_mobile_phone);

		mobilePhone.setText(mobilePhoneNo);
		telephone.setText(homePhoneNo);

		mobilePhone.setOnClickListener(new MobileClickListener(callback, dialog));

		telephone.setOnClickListener(new TelephoneClickListener(callback, dialog));

		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);

		return dialog;
	}

	/**
	 * List-dialog variants without a method parameter pass 1 as the method argument to ShareDialogHelper.
	 */
	public static void showListDialog(ZhiyueApplication application,
		Context context, LayoutInflater inflater, List<ListItemData> listData,
		final ShareContent shareContentData, int maxColumn) {
		// Both callbacks and both top texts are null, and selection is off.
		ShareDialogHelper.showShareDialog(application, context, inflater, listData, shareContentData,
				maxColumn, null, null, 1, false, null, null);
	}

	public static void showListDialogWithTitle(ZhiyueApplication application,
		   Context context, LayoutInflater inflater,
		   List<ListItemData> listData, final ShareContent shareContentData,
		   int maxColumn, String title, final ShareHelper.ActionCallback callback) {
		// title goes into the last argument, the slot showListDialogFull names topSubText, while
		// topText is null. Only the action callback is set.
		ShareDialogHelper.showShareDialog(application, context, inflater, listData, shareContentData,
				maxColumn, callback, null, 1, false, null, title);
	}

	public static void showListDialogWithSelector(ZhiyueApplication application,
		   Context context, LayoutInflater inflater,
		   List<ListItemData> listData, final ShareContent shareContentData,
		   int maxColumn, final ShareHelper.DialogCallback callback) {
		// Only the dialog callback is set; the action callback and the texts are null.
		ShareDialogHelper.showShareDialog(application, context, inflater, listData, shareContentData,
				maxColumn, null, callback, 1, false, null, null);
	}

	public static void showListDialogFull(ZhiyueApplication application,
			Context context, LayoutInflater inflater,
			List<ListItemData> listData, final ShareContent shareContentData,
			int maxColumn, final ShareHelper.ActionCallback callback,
			final ShareHelper.DialogCallback dialogCallback, int method, boolean selecteble,
			String topText, String topSubText) {
		// Pass-through: every argument reaches ShareDialogHelper in the same order.
		ShareDialogHelper.showShareDialog(application, context, inflater, listData, shareContentData,
				maxColumn, callback, dialogCallback, method, selecteble, topText, topSubText);
	}

	/**
	 * Share sheet with three targets, each listener given the content it needs plus the dialog.
	 * Outside taps don't close it; btn_cancel is the explicit way out.
	 */
	public static void showShareDialog(final ZhiyueApplication application,
			final Context context, LayoutInflater inflater, String title, final String shareWebUrl,
			final String weixinTitle, final String content, final String phoneShareContent, final String erCode,
			final Bitmap screenShotBitmap) {
		final Dialog dialog = new Dialog(context, R.style.common_dialog);
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		View view = inflater.inflate(R.layout.dialog_cutt_share, null);

		TextView tvShareText = (TextView) view.findViewById(R.id.title_share_text);
		tvShareText.setText(title);

		// The WeChat API is created with application.getActiveName() as the app id and signature
		// checking on.
		IWXAPI api = WXAPIFactory.createWXAPI(context,
				application.getActiveName(), true);
		view.findViewById(R.id.lay_share_wx).setOnClickListener(
				new WeChatShareListener(erCode, content, weixinTitle, shareWebUrl, screenShotBitmap, api, context, dialog));

		view.findViewById(R.id.lay_share_wxzone).setOnClickListener(
				new WeChatZoneShareListener(erCode, shareWebUrl, content, weixinTitle, screenShotBitmap, api, context, dialog));

		view.findViewById(R.id.lay_share_friend).setOnClickListener(
				new FriendShareListener(context, application, phoneShareContent, content, erCode, dialog));

		view.findViewById(R.id.btn_cancel).setOnClickListener(
				new ShareCancelListener(dialog));
		if (context instanceof Activity) {
			Display currDisplay = ((Activity) context).getWindowManager()
					.getDefaultDisplay();
			((LinearLayout) view.findViewById(R.id.lay_preview))
					.setMinimumHeight(currDisplay.getHeight());
			((LinearLayout) view.findViewById(R.id.lay_preview))
					.setMinimumWidth(currDisplay.getWidth());
		}

		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	// Shortens the text until its byte length is below the given limit.
	static String truncateByBytes(String text, int length) {
		// null becomes "". Otherwise, when the default-charset byte count reaches length, the text
		// is cut to length/3 chars (or one fewer than its length, if that is smaller) and checked
		// again. Example: 10 ASCII chars with length 6 gives 10 >= 6, so it is cut to min(2, 9) =
		// 2 chars; 2 bytes < 6 returns those two chars.
		if (text == null) {
			text = "";
		} else if (text.getBytes().length >= length) {
			text = truncateByBytes(
					text.substring(0,
							Math.min(length / 3, text.length() - 1)),
					length);
		}
		return text;
	}

	/**
	 * Core of the text-dialog presets. The title and delete label are always set. textColor only
	 * takes effect when isDelDanger is true, and custom hides the delete button instead of wiring
	 * it.
	 */
	public static void showFullDialog(final Context context,
			LayoutInflater inflater, String title, final String text,
			int maxLines, final String deleteText, final boolean isDelDanger,
			int textColor, String cancelText, final boolean canBlankCancel,
			final ViewClickListener deleteListener,
			final ViewClickListener cancelListener, final boolean custom,
			final boolean canKeyCancel) {
		final Dialog dialog = new Dialog(context, R.style.common_dialog);
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);

		View view;
		// Blank text picks the notitle layout and skips both the text and maxLines.
		if (StringUtils.isBlank(text)) {
			view = inflater.inflate(R.layout.dialog_cutt_style_notitle, null);
		} else {
			view = inflater.inflate(R.layout.dialog_cutt_style, null);
			((TextView) view.findViewById(R.id.text)).setText(text);
			// A maxLines of 0 means no cap; any other value caps the lines and makes the text
			// scroll.
			if (maxLines != 0) {
				((TextView) view.findViewById(R.id.text)).setMaxLines(maxLines);
				((TextView) view.findViewById(R.id.text))
						.setMovementMethod(ScrollingMovementMethod
								.getInstance());
			}
		}
		((TextView) view.findViewById(R.id.title)).setText(title);
		((TextView) view.findViewById(R.id.text_delete)).setText(deleteText);
		// Guarded so that presets passing "" keep the layout's default cancel label.
		if (StringUtils.isNotBlank(cancelText)) {
			((TextView) view.findViewById(R.id.text_cancel))
					.setText(cancelText);
		}

		if (isDelDanger) {
			((TextView) view.findViewById(R.id.text_delete))
					.setTextColor(textColor);
		}

		view.findViewById(R.id.cancel).setOnClickListener(
				new CancelClickListener(dialog,
						cancelListener));

		// When custom is set, deleteListener is never attached.
		if (custom) {
			view.findViewById(R.id.delete).setVisibility(View.GONE);
		} else {
			view.findViewById(R.id.delete).setOnClickListener(
					new DeleteClickListener(deleteListener,
							dialog));
		}
		view.findViewById(R.id.lay_preview).setOnClickListener(
				new PreviewCancelListener(cancelListener,
						canBlankCancel, dialog));
		if (context instanceof Activity) {
			Display currDisplay = ((Activity) context).getWindowManager()
					.getDefaultDisplay();
			((LinearLayout) view.findViewById(R.id.lay_preview))
					.setMinimumHeight(currDisplay.getHeight());
			((LinearLayout) view.findViewById(R.id.lay_preview))
					.setMinimumWidth(currDisplay.getWidth());
		}
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(canBlankCancel);
		if (canKeyCancel) {
			// Key handling uses LoadingKeyListener; with canKeyCancel false the default behaviour
			// stays.
			dialog.setOnKeyListener(new LoadingKeyListener());
		}
		dialog.show();
	}
}
