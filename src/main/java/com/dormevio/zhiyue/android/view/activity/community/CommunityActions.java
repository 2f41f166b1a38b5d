/*
 * Builds a full-screen share dialog and carries out the share the user picks from it. WeChat goes
 * through the open SDK or a cloned system intent, QQ through the VIP manager, SMS and email
 * through system intents, and vendor channels through ActionDispatcher, which leads to
 * ShareActivity. The constructor does all setup in a fixed order and shows the dialog at once. Its
 * steps are: read app settings, load the static WeChat targets once per process, register with
 * WeChat, then build the dialog. Share images come from the content's local image path or its QR
 * bitmap, and the current WeChat preview bitmap lives in shareBitmap. Static helpers start vendor
 * binding in a browser and turn the binding result into a share.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.model.meta.user.Vender;
import com.dormevio.zhiyue.android.model.meta.user.Vendors;
import com.dormevio.zhiyue.android.model.transform.ArticleContentTransform;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.utils.FileUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapDecoder;
import com.dormevio.zhiyue.android.utils.bitmap.ImageCache;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;
import com.dormevio.zhiyue.android.view.activity.ShareActivity;
import com.dormevio.zhiyue.android.view.activity.intent.BrowserLauncher;
import com.dormevio.zhiyue.android.view.activity.vip.AuthDuplicateDialog;
import com.dormevio.zhiyue.android.view.activity.vip.ScoreRewardPrompt;
import com.dormevio.zhiyue.android.view.activity.vip.VipManager;
import com.dormevio.zhiyue.android.view.order.ActionDispatcher;
import com.dormevio.zhiyue.android.view.order.ActionRequest;
import com.dormevio.zhiyue.android.view.widget.StyledDialogHelper;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Community sharing actions
 *
 */
public class CommunityActions {

	final Context context;
	final ShareContent shareInfo;
	private final TrackingImageLoader imageLoader;
	private final ZhiyueModel zhiyueModel;
	final Vendors vendors;
	/**
	 * Preview bitmap of the current WeChat dialog; its recyclable flag tells whether this class
	 * decoded it and may free it, and it is recycled at the start of each new WeChat share.
	 */
	BitmapHolder shareBitmap = null;

	private ArticleContentTransform articleTransform;

	/**
	 * Builds the eight candidates in fixed display order, each bound to an option that holds this
	 * instance. It then returns a new list with only those whose isAvailable() is true, so the
	 * dialog never lists a target that cannot run.
	 */
	public ArrayList<ShareItem> createShareItems() {
		ArrayList<ShareItem> shareItems = new ShareTargetList(this, 8);

		shareItems.add(new ShareItem("微信", R.drawable.share_weixin, new WechatFriendsShare(this)));
		shareItems.add(new ShareItem("朋友圈", R.drawable.share_pengyouquan, new WechatMomentsShare(this)));
		shareItems.add(new ShareItem("新浪微博", R.drawable.share_sina, new SinaWeiboShare(this)));
		shareItems.add(new ShareItem("QQ", R.drawable.share_qq, new QqShare(this)));
		shareItems.add(new ShareItem("人人网", R.drawable.share_renren, new RenrenShare(this)));
		shareItems.add(new ShareItem("腾讯微博", R.drawable.share_qqweibo, new TencentWeiboShare(this)));
		shareItems.add(new ShareItem("邮件", R.drawable.share_email, new CopyLinkShare(this)));
		shareItems.add(new ShareItem("短信", R.drawable.share_message, new ShareDialogClickHandler(this)));

		// Filter, keep those actions available
		ArrayList<ShareItem> availableShareItems = new ArrayList<>();
		for (ShareItem item : shareItems) {
			if (item.option.isAvailable()) {
				availableShareItems.add(item);
			}
		}
		return availableShareItems;
	}

	private final String appName;
	final String userToken;

	private final String wxAppId;

	/**
	 * Process-wide cache shared by all instances; it is null until the first load and is only
	 * assigned inside loadShareTargets, so apps installed later are not seen while the process
	 * lives.
	 */
	private static List<ShareAppInfo> shareTargets;

	/**
	 * These stay null when no queried activity carries the matching label; shareToWeixin checks
	 * them before any WeChat share.
	 */
	private static ShareAppInfo wechatFriendTarget = null;
	private static ShareAppInfo wechatMomentsTarget = null;

	/**
	 * Synchronized with a null check so that concurrent constructors query the package manager at
	 * most once. The friend and moments targets are then picked by exact label text among the
	 * results.
	 */
	private static synchronized void loadShareTargets(Context ctx) {
		if (shareTargets == null) {

			// Probe intent used only for the query; its empty extras and image type describe what
			// a target must accept.
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("image/jpeg");
			intent.putExtra(Intent.EXTRA_SUBJECT, "");
			intent.putExtra(Intent.EXTRA_TEXT, "");
			intent.putExtra(Intent.EXTRA_TITLE, "");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			// The WeChat package name is passed so that only that app's share activities are
			// considered.
			shareTargets = ShareAppInfo.queryShareApps(ctx, intent, "com.tencent.mm");

			for (ShareAppInfo target : shareTargets) {
				if (target.getAppLabel().equals("发送给朋友")) {
					wechatFriendTarget = target;
				} else if (target.getAppLabel().equals("发送到朋友圈")) {
					wechatMomentsTarget = target;
				}
			}
		}
	}

	private LayoutInflater inflater;

	private IWXAPI wxApi;

	/**
	 * The context must be an Activity, because initDialog and doShareToQQ cast it. wxAppId must be
	 * set before registerWeixin, and the inflater before initDialog; the dialog is shown before
	 * the constructor returns.
	 */
	public CommunityActions(Context context, ShareContent shareInfo, TrackingImageLoader imageLoader, ZhiyueModel zhiyueModel,
			ArticleContentTransform articleTransform, LayoutInflater inflater, CommunityActionListener actionListener) {
		this.context = context;
		ZhiyueApplication app = (ZhiyueApplication) context.getApplicationContext();
		this.shareInfo = shareInfo;
		this.imageLoader = imageLoader;
		this.zhiyueModel = zhiyueModel;
		this.vendors = zhiyueModel.getVendors();
		this.articleTransform = articleTransform;
		this.inflater = inflater;

		// userToken is taken from the active app key, and the WeChat app id from the application's
		// active name.
		this.userToken = app.getActiveAppKey();
		this.appName = app.getActiveSettings().getAppName();

		CommunityActions.loadShareTargets(context);

		this.wxAppId = app.getActiveName();

		registerWeixin();
		initDialog();
		setListener(actionListener);

		getDialog().show();
	}

	private void registerWeixin() {
		// The third argument turns on the SDK's signature check; registration must come before any
		// sendReq call.
		wxApi = WXAPIFactory.createWXAPI(context, wxAppId, true);
		wxApi.registerApp(wxAppId);
	}

	Dialog dialog;

	/**
	 * The title depends on content type: 1 gives article, 2 shop, 3 coupon and -1 app. Any other
	 * value, such as 0, keeps the layout's own title. Cancel dismisses the dialog and a tap on the
	 * background closes it.
	 */
	private void initDialog() {
		dialog = new Dialog(context, R.style.common_dialog);
		dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		View view = inflater.inflate(R.layout.share_action, null);

		int titleId = 0;
		switch (shareInfo.getContentType()) {
		case 1:
			titleId = R.string.share_article_title;
			break;
		case 2:
			titleId = R.string.share_shop_title;
			break;
		case 3:
			titleId = R.string.share_coupon_title;
			break;
		case -1:
			titleId = R.string.share_app_title;
			break;
		}
		if (titleId != 0) {
			((TextView) view.findViewById(R.id.text_share_title)).setText(titleId);
		}

		view.findViewById(R.id.btn_cancel).setOnClickListener(new DismissClickListener(this));
		view.findViewById(R.id.lay_share).setOnClickListener(new CloseClickListener(this));

		// Share items, and with them their option objects, are built once per dialog here.
		ShareActionAdapter adapter = new ShareActionAdapter(createShareItems(), inflater, dialog);
		((ListView) view.findViewById(R.id.list_share_action)).setAdapter(adapter);

		Window dialogWindow = dialog.getWindow();
		// The display size from the Activity's window manager sets both the minimum size of the
		// root layout and the window width, so the dialog covers the screen.
		Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
		((LinearLayout) view.findViewById(R.id.lay_share)).setMinimumHeight(d.getHeight());
		((LinearLayout) view.findViewById(R.id.lay_share)).setMinimumWidth(d.getWidth());
		WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		lp.width = d.getWidth(); // 宽度为屏幕宽度
		dialogWindow.setAttributes(lp);

		dialog.setContentView(view); // 将布局设置给Dialog
		dialog.setCanceledOnTouchOutside(true);// 点击外部Dialog消失

	}

	/**
	 * 分享到QQ
	 */
	final void shareToQQ() {
		// Without a VIP manager QQ sharing cannot run, so the user gets a toast and nothing is
		// sent.
		ZhiyueApplication app = (ZhiyueApplication) context.getApplicationContext();
		VipManager vm = app.getVipManager();
		if (vm == null) {
			ToastUtils.show(context, "暂不支持QQ分享");
			return;
		}
		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", shareInfo.getTitle() != null ? shareInfo.getTitle() : "");
		String summary = shareInfo.getShareDescription();

		if (StringUtils.isNotBlank(summary)) {
			params.putString("summary", summary);
		}

		if (StringUtils.isNotBlank(shareInfo.getShareUrl())) {
			params.putString("targetUrl", shareInfo.getShareUrl());
		}
		params.putString("appName", appName);

		// There are three image cases. A local path whose file exists is used directly. A local
		// path whose file is missing leads to a remote preload. With no share image at all, the
		// launcher icon is used instead.
		ShareContent.ShareImageInfo shareImage = shareInfo.getShareImage(articleTransform);
		if (shareImage != null) {
			if (StringUtils.isNotBlank(shareImage.localPath)) {
				// The path is put into the bundle before the existence check, so the bundle
				// already names the file when the preload result arrives.
				params.putString("imageUrl", shareImage.localPath);
				if (!new File(shareImage.localPath).exists()) {
					ToastUtils.show(context, R.string.share_loading);
					// Returns without sharing now; the bundle and the manager go to
					// ImageLoadCallback along with the load result.
					imageLoader.preload(shareImage.url, new ImageLoadCallback(this, vm, params));
					return;
				}
			}
		} else {
			try {
				Drawable icon = context.getResources().getDrawable(R.drawable.ic_launcher);
				if (icon instanceof BitmapDrawable) {
					Bitmap btm = ((BitmapDrawable) icon).getBitmap();
					// The icon is written once to a fixed cache file and reused later. Any failure
					// is swallowed, so the share goes on with no image.
					final String file = app.getSystemManagers().getCacheDir().getAbsolutePath() + File.separator + "copy-ic_launcher";
					File copyFile = new File(file);
					if (!copyFile.exists()) {
						FileUtils.saveBitmap(btm, copyFile);
					}
					params.putString("imageUrl", file);
				}
			} catch (Exception ex) {
			}
		}

		doShareToQQ(vm, params);
	}

	/**
	 * Passes the prepared bundle to the VIP manager; ShareAuthListener receives the outcome.
	 */
	void doShareToQQ(VipManager vm, Bundle params) {
		vm.shareToQQ((Activity) context, params, new ShareAuthListener(this));
	}

	/**
	 * Sets the type to text/plain and replaces the flags; attachShareImage may later switch the
	 * type to an image type while keeping these extras.
	 */
	private void setTextIntent(Intent intent) {
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, shareInfo.getTitle() != null ? shareInfo.getTitle() : "");
		intent.putExtra(Intent.EXTRA_TEXT, shareInfo.getShareSubject());
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	}

	/**
	 * Returns a copy of the share image under the ".images" disk cache dir, named by the full
	 * local path plus "_share" and the extension. The extension is .png for placeholder content
	 * and .jpg otherwise. An existing copy is reused, otherwise the local file is copied,
	 * otherwise the QR bitmap is written. It returns null when there is no image info, the path is
	 * blank, or every step fails.
	 */
	private File createShareImageFile() {
		ShareContent.ShareImageInfo shareImage = shareInfo.getShareImage(articleTransform);
		if (shareImage == null) {
			return null;
		}

		String filetoShare = shareImage.localPath;
		if (StringUtils.isBlank(filetoShare)) {
			return null;
		}

		File shareDirectory = ImageCache.getDiskCacheDir(context, ".images");
		String extname = hasShareImage() ? ".png" : ".jpg";
		File convertFile = new File(shareDirectory, filetoShare + "_share" + extname);
		if (convertFile.exists()) {
			return convertFile;
		}

		if (StringUtils.isNotBlank(filetoShare)) {
			Logger.d("ShareAction", "when post, try local file" + filetoShare);
			File f = new File(filetoShare);
			if (f.exists()) {
				try {
					Logger.d("ShareAction", "when post, try local file" + filetoShare + ", exist");
					// A failed copy is only logged, so control falls through to the QR bitmap.
					FileUtils.copyFile(f, convertFile);
					return convertFile;
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		if (shareInfo.getQrBitmap() != null) {
			try {
				FileUtils.saveBitmap(shareInfo.getQrBitmap(), convertFile);
				return convertFile;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return null;
	}

	/**
	 * The stream extra and image type are added only when a file was produced; otherwise the
	 * intent keeps its earlier type.
	 */
	private void attachShareImage(Intent extIntent) {
		File imageFile = createShareImageFile();
		if (imageFile != null) {
			extIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imageFile));
			if (hasShareImage()) {
				extIntent.setType("image/png");
			} else {
				extIntent.setType("image/jpeg");
			}
		}
	}

	private CommunityActionListener l;

	public Dialog getDialog() {
		return dialog;
	}

	public void setListener(CommunityActionListener l) {
		this.l = l;
	}

	final void shareToVendor(String vendorTag) {
		ZhiyueApplication app = (ZhiyueApplication) context.getApplicationContext();
		// Content is loaded local-first from the cache with the screen size. ShareCallback then
		// either starts ShareActivity or reports the failure to the listener.
		ActionDispatcher.dispatch(zhiyueModel, vendorTag, ApiCachePolicy.FetchPolicy.LOCAL_FIRST, 2,
				new ShareCallback(vendorTag), shareInfo, app.getDisplayWidth(), app.getDisplayHeight());
	}

	/**
	 * On a load failure it receives the content and the channel tag, so the caller can take over,
	 * for example by starting vendor binding.
	 */
	public static interface CommunityActionListener {

		void onShareSelected(ShareContent shareInfo, String actName);

	}

	public static interface ShareOption {

		void onClick();

		boolean isAvailable();
	}

	public static class ShareItem {
		private String name;
		private int iconRes;
		private ShareOption option;

		private ShareItem(String name, int iconRes, ShareOption option) {
			this.name = name;
			this.iconRes = iconRes;
			this.option = option;
		}

		public String getName() {
			return name;
		}

		public int getIconRes() {
			return iconRes;
		}

		public ShareOption getOption() {
			return option;
		}
	}

	/**
	 * Picks the ShareActivity mode for one vendor channel. Special-type content is checked first,
	 * then placeholder content, which goes to QR share; everything else goes to article share with
	 * blank share text replaced by "".
	 */
	private class ShareCallback implements ActionDispatcher.LoadCallback {

		final String channelName;

		public ShareCallback(String channelName) {
			this.channelName = channelName;
		}

		@Override
		public void onLoaded(Object data) {
			ShareContent sc = (ShareContent) data;
			if (sc.isSpecialType()) {
				ShareActivity.startSpecialShare(context, channelName, sc.getExtraText(), getShareTextOrEmpty(), sc.getType(),
						sc.getImageList());
			} else {
				if (!hasShareImage()) {
					ShareActivity.startArticleShare(context, channelName, sc.getArticleId(), "", sc.getContentType(),
							getShareTextOrEmpty(), sc.getType(), sc.getImageList(), sc.getImageUrl(), sc.getAreaId());
				} else {
					ShareActivity.startQrShare(context, channelName, sc.getShareText(), sc.getImageUrl(),
							ShareContent.createQrImageList(), sc.getAreaId());
				}
			}
		}

		@Override
		public void onLoadFailed(Object data) {
			ShareContent sc = (ShareContent) data;
			// The listener set in the constructor gets the failed channel.
			l.onShareSelected(sc, channelName);
		}

	}

	/**
	 * Maps a vendor tag to its request code and returns without launching for any tag other than
	 * the three supported ones. The binding URL opens in a browser for a result. Nothing happens
	 * when the vendors list or the vendor entry is missing.
	 */
	public static void startVendorBinding(Activity activity, String vendorTag, int sinaCode, int qqCode, int renrenCode) {
		int requestCode = sinaCode;
		if (StringUtils.equals(vendorTag, Vender.SINA_WEIBO_TAG)) {
			requestCode = sinaCode;
		} else if (StringUtils.equals(vendorTag, Vender.TENGXUN_WEIBO_TAG)) {
			requestCode = qqCode;
		} else if (StringUtils.equals(vendorTag, Vender.RENREN_TAG)) {
			requestCode = renrenCode;
		} else {
			return;
		}

		Vendors vendors = ((ZhiyueApplication) activity.getApplication()).getModel().getVendors();
		if (vendors != null) {
			Vender vender = vendors.getVendor(vendorTag);
			if (vender != null) {
				BrowserLauncher.startBrowserForResult(activity, "绑定" + vender.getName(), vender.getUrl(), requestCode,
						vender.needCookie());
			}
		}
	}

	/**
	 * Reverse of startVendorBinding's mapping, which the caller must feed with the same three
	 * codes. If codes clash, the checks run in order and Sina wins over Tencent, then Renren.
	 */
	public static void handleBindResult(int requestCode, int resultCode, Intent data, Activity activity, ShareContent shareInfo, int sinaCode, int qqCode, int renrenCode) {
		String vendorTag;
		if (requestCode == sinaCode) {
			vendorTag = Vender.SINA_WEIBO_TAG;
		} else if (requestCode == qqCode) {
			vendorTag = Vender.TENGXUN_WEIBO_TAG;
		} else if (requestCode == renrenCode) {
			vendorTag = Vender.RENREN_TAG;
		} else {
			return;
		}

		// On success, placeholder content is checked before special type, the reverse of
		// ShareCallback's order. Result code 10 shows the duplicate-authorization dialog, and any
		// other code, cancel included, shows the failure toast.
		if (resultCode == Activity.RESULT_OK) {
			ToastUtils.show(activity, R.string.bind_success);
			if (shareInfo.isPlaceholder()) {
				ShareActivity.startQrShare(activity, vendorTag, shareInfo.getShareText(), shareInfo.getImageUrl(),
						ShareContent.createQrImageList(), shareInfo.getAreaId());
			} else if (shareInfo.isSpecialType()) {
				ShareActivity.startSpecialShare(activity, vendorTag, shareInfo.getExtraText(), shareInfo.getShareText(),
						shareInfo.getType(), shareInfo.getImageList());
			} else {
				ShareActivity.startArticleShare(activity, vendorTag, shareInfo.getArticleId(), "", shareInfo.getContentType(),
						shareInfo.getShareText(), shareInfo.getType(), shareInfo.getImageList(), shareInfo.getImageUrl(), shareInfo.getAreaId());
			}
		} else if (resultCode == 10) {
			new AuthDuplicateDialog(activity).showDialog(false);
		} else {
			ToastUtils.show(activity, R.string.bind_fail);
		}
	}

	final void shareBySms() {
		// "smsto:" with no recipient lets the user pick one, and the body travels in the sms_body
		// extra.
		Uri smsToUri = Uri.parse("smsto:");
		Intent it = new Intent(Intent.ACTION_SENDTO, smsToUri);
		it.putExtra("sms_body", shareInfo.getShareBody());
		if (SystemManagers.isIntentAvailable(context, it)) {
			context.startActivity(it);
			// The share is recorded with platform "1" once the SMS app starts, not once a message
			// is sent.
			recordShareSuccess("1");
		} else {
			ToastUtils.show(context, "找不到任何分享组件");
		}
	}

	final void shareByEmail() {
		Intent intent = new Intent(Intent.ACTION_SEND);

		String title = shareInfo.getShareTitle();
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TITLE, title);
		intent.putExtra(Intent.EXTRA_TEXT, shareInfo.buildHtmlShare());

		// The image is attached first; the type set right after replaces the image type while the
		// stream extra stays.
		attachShareImage(intent);

		intent.setType("message/rfc822");

		if (SystemManagers.isIntentAvailable(context, intent)) {
			context.startActivity(intent);

			recordShareSuccess("2");
		} else {
			ToastUtils.show(context, "找不到任何分享组件");
		}
	}

	/**
	 * Ties a bitmap to whether this class owns it. QR bitmaps and the launcher icon are wrapped as
	 * non-recyclable so recycle() leaves them alone.
	 */
	class BitmapHolder {

		Bitmap bitmap;
		boolean recyclable;

		BitmapHolder(Bitmap bitmap, boolean recyclable) {
			this.bitmap = bitmap;
			this.recyclable = recyclable;
		}

		/**
		 * Clearing the flag makes a second call do nothing.
		 */
		void recycle() {
			if (recyclable && bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
				bitmap = null;
				recyclable = false;
			}
		}

		boolean isValid() {
			return bitmap != null && !bitmap.isRecycled();
		}
	}

	/**
	 * Moments additionally needs the reported WeChat API support to be at least 0x21020001. After
	 * the checks, the preview dialog is filled with text, title and an image.
	 */
	public void shareToWeixin(boolean isToMoments) {
		if (shareBitmap != null) {
			shareBitmap.recycle();
			shareBitmap = null;
		}

		int wxSdkVersion = wxApi.getWXAppSupportAPI();

		if (isToMoments) {
			if (wechatMomentsTarget == null || wechatMomentsTarget.getIntent() == null) {
				ToastUtils.show(context, "未检查到本机有安装微信");
				return;
			} else if (wxSdkVersion < 0x21020001) {
				ToastUtils.show(context, "当前微信版本不支持分享到朋友圈");
				return;
			}
		} else {
			if (wechatFriendTarget == null || wechatFriendTarget.getIntent() == null) {
				ToastUtils.show(context, "未检查到本机有安装微信");
				return;
			}
		}

		View view = LayoutInflater.from(context).inflate(R.layout.dialog_share_to_weichat, null);

		String shareText = shareInfo.getShareSubject();
		if (StringUtils.isBlank(shareText)) {
			view.findViewById(R.id.share_text).setVisibility(View.GONE);
		} else {
			((TextView) view.findViewById(R.id.share_text)).setText(shareText);
		}

		if (StringUtils.isBlank(shareInfo.getTitle())) {
			view.findViewById(R.id.share_title).setVisibility(View.GONE);
		} else {
			((TextView) view.findViewById(R.id.share_title)).setText(shareInfo.getTitle());
		}

		ImageView previewView = ((ImageView) view.findViewById(R.id.share_image));

		// Measuring with unspecified specs gives the preview's natural size, which then serves as
		// the decode target.
		previewView.measure(0, 0);
		previewView.setDrawingCacheEnabled(true);

		if (shareInfo.getImageList() != null && !shareInfo.getImageList().isEmpty()) {
			ShareContent.ShareImageInfo shareImage = shareInfo.getShareImage(articleTransform);
			if (shareImage != null) {

				// Image order: QR bitmap (not owned), then the local file decoded down to the
				// preview size (owned), then a remote load.
				Bitmap bitmap = shareInfo.getQrBitmap();
				if (bitmap != null && !bitmap.isRecycled()) {// 二维码图片
					Logger.d("ShareAction", "bitmap use drawing cache");
					shareBitmap = new BitmapHolder(bitmap, false);
					previewView.setImageBitmap(bitmap);
				} else {

					String localImageFile = shareImage.localPath;

					File lif = new File(localImageFile);

					Logger.d("ShareAction", "try local image = " + localImageFile);

					if (lif.exists()) {// 从本地文件加载图片
						bitmap = BitmapDecoder.decodeSampledBitmap(lif.getAbsolutePath(), previewView.getMeasuredWidth(),
								previewView.getMeasuredHeight());
						shareBitmap = new BitmapHolder(bitmap, true);
						Logger.d("ShareAction", "bitmap use local image file");
					} else {
						Logger.d("ShareAction", "local image = " + localImageFile + ", not exist");
					}
				}

				if (bitmap != null && !bitmap.isRecycled()) {
					previewView.setImageBitmap(bitmap);
				} else {

					// For non-placeholder content the image loads asynchronously through
					// CachedBitmapLoader, and this method returns without showing the dialog.
					// Placeholder content loads its image URL into the preview and goes on.
					CachedBitmapLoader cbl = new CachedBitmapLoader(this, view, isToMoments);

					if (!hasShareImage()) {
						String remoteUrl = shareImage.url;
						imageLoader.displayImage(remoteUrl, previewView, cbl);
						ToastUtils.show(context, R.string.share_loading);
						return;
					} else {
						imageLoader.displayImageAuto(shareInfo.getImageUrl(), previewView);
					}
				}
			}
		}

		// When no valid bitmap was found, the launcher icon is used; a failure here is ignored and
		// leaves the preview empty.
		if (shareBitmap == null || !shareBitmap.isValid()) {
			try {
				Drawable icon = context.getResources().getDrawable(R.drawable.ic_launcher);
				if (icon instanceof BitmapDrawable) {
					Bitmap bitmap = ((BitmapDrawable) icon).getBitmap();
					previewView.setImageBitmap(bitmap);
					shareBitmap = new BitmapHolder(bitmap, false);
				}
			} catch (Exception ex) {
			}
		}

		showShareDialog(view, isToMoments);
	}

	/**
	 * Repeats the icon fallback so that callers reaching this method after an asynchronous load
	 * also get a preview. The title depends on moments versus friends, and the share button is
	 * wired to ShareImageClickListener.
	 */
	final void showShareDialog(View view, boolean isToMoments) {
		if (shareBitmap == null || !shareBitmap.isValid()) {
			try {
				Drawable icon = context.getResources().getDrawable(R.drawable.ic_launcher);
				if (icon instanceof BitmapDrawable) {
					Bitmap bitmap = ((BitmapDrawable) icon).getBitmap();
					((ImageView) view.findViewById(R.id.share_image)).setImageBitmap(bitmap);
					shareBitmap = new BitmapHolder(bitmap, false);
				}
			} catch (Exception ex) {
			}
		}
		StyledDialogHelper.showStyledDialog(context, inflater,
				isToMoments ? context.getString(R.string.share_weixin_space_dialog_title) : context
						.getString(R.string.share_weixin_people_dialog_title), view, context
						.getString(R.string.btn_share),
				new ShareImageClickListener(this, view, isToMoments));
	}

	/**
	 * With an app id, it sends a webpage message through the SDK; the timestamp is the transaction
	 * id and the scene chooses timeline or chat. Caps are 10240 bytes for the URL, 1024 for the
	 * description and 512 for the title. Without an app id, the chosen WeChat target's intent is
	 * cloned (filter only, no extras) and filled with text and an image.
	 */
	void sendWeixinMessage(boolean isToMoments, Bitmap thumb) {
		if (StringUtils.isNotBlank(wxAppId)) {
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = String.valueOf(System.currentTimeMillis());
			req.scene = isToMoments ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
			WXWebpageObject wxWebpage = new WXWebpageObject();
			wxWebpage.webpageUrl = truncateBytes(shareInfo.getShareUrl(), 1024 * 10);

			Logger.d("ShareAction", "shareInfo.getShareUrl() = " + shareInfo.getShareUrl());

			String shareText = shareInfo.getShareSubject();

			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = wxWebpage;
			msg.description = truncateBytes(shareText, 1024);
			msg.title = truncateBytes(shareInfo.getTitle() != null ? shareInfo.getTitle() : "", 512);

			if (thumb != null && !thumb.isRecycled()) {
				attachThumb(msg, thumb, true);
			}

			req.message = msg;
			// sendReq returns false when the request cannot be handed to WeChat, and the user then
			// gets a toast.
			if (!wxApi.sendReq(req)) {
				ToastUtils.show(context, "微信分享失败");
			}
		} else {
			Intent intent = null;
			if (isToMoments) {
				// Relies on shareToWeixin having checked that this target is non-null.
				intent = wechatMomentsTarget.getIntent().cloneFilter();
			} else {
				intent = wechatFriendTarget.getIntent().cloneFilter();
			}
			setTextIntent(intent);
			attachShareImage(intent);
			context.startActivity(intent);
		}
	}

	/**
	 * 按字节长度截断字符串
	 */
	private String truncateBytes(String strWord, int maxLength) {
		// null becomes "". If the default-charset byte length is at least the cap, the first
		// min(cap/3, length-1) characters are kept and checked again, so the result is always
		// below the cap. Example: a 600-character ASCII title with a cap of 512 becomes its first
		// 170 characters, 170 bytes.
		if (strWord == null) {
			return "";
		} else if (strWord.getBytes().length >= maxLength) {
			return truncateBytes(strWord.substring(0, Math.min(maxLength / 3, strWord.length() - 1)), maxLength);
		} else {
			return strWord;
		}
	}

	/**
	 * setThumbImage encodes the bitmap into thumbData. Above 32 KB, the bitmap is scaled by 0.8
	 * per side, about 64% of the area, and tried again, so a 100 KB thumb usually needs a few
	 * rounds. Only copies made here, passed with doRecycle false, are recycled; the caller's first
	 * bitmap is left alone. Returns true once it fits and false if scaling fails.
	 */
	private boolean attachThumb(WXMediaMessage msg, Bitmap bitmap, boolean doRecycle) {
		boolean result = false;

		msg.setThumbImage(bitmap);

		if (msg.thumbData.length > 1024 * 32) {
			Bitmap scaled = scaleThumbnail(bitmap);
			if (scaled != null) {
				if (!doRecycle) {
					bitmap.recycle();
				}
				result = attachThumb(msg, scaled, false);
			} else {
				if (!doRecycle) {
					bitmap.recycle();
				}
			}
		} else {
			if (!doRecycle) {
				bitmap.recycle();
			}
			result = true;
		}

		return result;
	}

	/**
	 * Factor applied to each side in one shrinking round.
	 */
	private static final float XXX_SCALE = 0.8f;

	private Bitmap scaleThumbnail(Bitmap bitmap) {
		Matrix matrix = new Matrix();
		matrix.setScale(XXX_SCALE, XXX_SCALE);
		Bitmap result = BitmapDecoder.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		return result;
	}

	private String getShareTextOrEmpty() {
		// Turns blank share text into "" for ShareActivity.
		return StringUtils.isBlank(shareInfo.getShareText()) ? "" : shareInfo.getShareText();
	}

	private boolean hasShareImage() {
		// Placeholder content is treated as having its own share image; it decides the .png
		// extension, the image MIME type and the QR share route.
		return shareInfo.isPlaceholder();
	}

	/**
	 * Same caps and fallback as sendWeixinMessage, but it sends a text object with no thumbnail,
	 * ignores sendReq's result, and its intent fallback carries no image.
	 */
	final void shareTextToWeixin(boolean isToMoments) {
		if (StringUtils.isNotBlank(wxAppId)) {
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = String.valueOf(System.currentTimeMillis());
			req.scene = isToMoments ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
			WXTextObject textObj = new WXTextObject();

			String shareText = shareInfo.getShareSubject();

			textObj.text = truncateBytes(shareText, 1024 * 10);
			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = textObj;
			msg.description = truncateBytes(shareText, 1024);
			msg.title = truncateBytes(shareInfo.getTitle() != null ? shareInfo.getTitle() : "", 512);

			req.message = msg;
			wxApi.sendReq(req);
		} else {
			Intent intent = null;
			if (isToMoments) {
				intent = wechatMomentsTarget.getIntent().cloneFilter();
			} else {
				intent = wechatFriendTarget.getIntent().cloneFilter();
			}
			setTextIntent(intent);
			context.startActivity(intent);
		}
	}

	/**
	 * Runs only for a signed-in, non-anonymous user. Content type -1 is recorded as an app share,
	 * 3 as a coupon, 2 as a shop and 1 or 0 as an article. Other types record nothing but keep the
	 * article score type, and the prompt needs both the flag and an Activity context.
	 */
	private void recordShare(String platform, boolean showScoreRewardPrompt) {
		User user = zhiyueModel.getUser();
		if (user != null && !user.isAnonymous()) {
			ScoreRewardPrompt.ScoreRuleType type = ScoreRewardPrompt.ScoreRuleType.SHARE_ARTICLE;
			if (shareInfo.getContentType() == -1) {
				new ActionRequest(zhiyueModel).recordAppShare(shareInfo.getShareText(), platform, null);
				type = ScoreRewardPrompt.ScoreRuleType.SHARE_APP;
			} else if (shareInfo.getContentType() == 3) {
				new ActionRequest(zhiyueModel).recordCouponShare(shareInfo.getArticleId(), platform, shareInfo.getShareText(), null,
						3, null);
				type = ScoreRewardPrompt.ScoreRuleType.SHARE_COUPON;
			} else if (shareInfo.getContentType() == 2) {
				new ActionRequest(zhiyueModel).recordItemShare(shareInfo.getArticleId(), "", platform, shareInfo.getShareText(), null,
						2, null, shareInfo.getAreaId());
				type = ScoreRewardPrompt.ScoreRuleType.SHARE_SHOP;
			} else if (shareInfo.getContentType() == 1
					|| shareInfo.getContentType() == 0) {
				new ActionRequest(zhiyueModel).recordItemShare(shareInfo.getArticleId(), "", platform, shareInfo.getShareText(), null,
						1, null, shareInfo.getAreaId());
				type = ScoreRewardPrompt.ScoreRuleType.SHARE_ARTICLE;
			}

			if (showScoreRewardPrompt && context instanceof Activity) {
				new ScoreRewardPrompt((Activity) context, type, null).showPrompt(null, null);
			}
		}
	}

	/**
	 * Always asks for the reward prompt; in this class, "1" is SMS and "2" is email.
	 */
	final void recordShareSuccess(String platform) {
		recordShare(platform, true);
	}
}
