/*
 * Checks whether the shared model already has a user and app clips, and loads whatever is missing.
 * loadIfNeeded does this in the background through LoadEssentialTask, without a dialog or any
 * result. ensureLoaded does the loading on the calling thread behind a full-screen loading dialog,
 * starts a remote user request if no user is found, and reports success or failure to an optional
 * callback. createLoadingDialog builds that dialog sized to the display.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.order.BuildParamLoader;
import com.dormevio.zhiyue.android.view.order.UserInfoTask;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 描述：加载基本数据的进度工具
 */
@NBSInstrumented
public class StartupDataLoader {
	public interface LoadCallback {
		public void onResult(boolean success);
	}

	/**
	 * The context must be an Activity, because of the cast used to read the display size; the
	 * dialog cannot be dismissed by touching outside it.
	 */
	public static Dialog createLoadingDialog(Context context, LayoutInflater inflater) {
		// 创建自定义样式dialog
		Dialog loadingDialog = new Dialog(context, R.style.order_good_dialog);
		loadingDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

		View loadingLayout = inflater.inflate(R.layout.layout_dialog_loading_full_screen, null);
		Window window = loadingDialog.getWindow();
		Activity activity = (Activity) context;
		Display mDisplay = activity.getWindowManager().getDefaultDisplay();
		((RelativeLayout) loadingLayout.findViewById(R.id.lay_root)).setMinimumHeight(mDisplay.getHeight());
		((RelativeLayout) loadingLayout.findViewById(R.id.lay_root)).setMinimumWidth(mDisplay.getWidth());
		loadingDialog.setContentView(loadingLayout);
		loadingDialog.setCanceledOnTouchOutside(false);
		// 获取window属性
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = mDisplay.getWidth();
		window.setAttributes(lp);
		return loadingDialog;

	}

	public static void loadIfNeeded(Activity context) {
		ZhiyueApplication app = (ZhiyueApplication) context.getApplication();
		ZhiyueModel zhiyueModel = app.getModel();
		// Without a model this method does nothing, whereas ensureLoaded treats a missing model as
		// needing both loads.
		if (zhiyueModel == null)
			return;

		boolean needLoadUser = false;
		User user = zhiyueModel.getUser();
		// Here a user counts as missing when its own id is null; ensureLoaded asks the model for
		// the user id instead.
		if (user == null || user.getId() == null) {
			needLoadUser = true;
			Logger.d("LoadingEssentialDialog", "no user");
		}

		boolean needLoadAppClips = false;
		if (zhiyueModel.getAppClips() == null || zhiyueModel.getAppClips().size() == 0) {
			needLoadAppClips = true;
			Logger.d("LoadingEssentialDialog", "no appclip");
		}

		if (needLoadUser || needLoadAppClips) {
			// Execution starts the task and returns at once, so callers cannot tell when or
			// whether the data arrived.
			new LoadEssentialTask(needLoadAppClips, context, needLoadUser, zhiyueModel, app).execute(new Void[0]);
		}
	}

	public static void ensureLoaded(Activity context, LoadCallback callback) {
		ZhiyueApplication app = (ZhiyueApplication) context.getApplication();
		ZhiyueModel zhiyueModel = app.getModel();

		boolean needLoadUser = false;
		boolean needLoadAppClips = false;

		if (zhiyueModel != null) {
			User user = zhiyueModel.getUser();
			if (user == null || zhiyueModel.getUserId() == null) {
				needLoadUser = true;
				Logger.d("LoadingEssentialDialog", "no user");
			}

			if (zhiyueModel.getAppClips() == null || zhiyueModel.getAppClips().size() == 0) {
				needLoadAppClips = true;
				Logger.d("LoadingEssentialDialog", "no appclip");
			}
		} else {
			needLoadUser = true;
			needLoadAppClips = true;
		}

		// With nothing missing, the callback gets true immediately and no dialog is shown.
		if (!needLoadUser && !needLoadAppClips) {
			if (callback != null)
				callback.onResult(true);
			return;
		}

		Dialog loadingDialog = createLoadingDialog(context, context.getLayoutInflater()); // 创建对话框
		loadingDialog.show();

		try {
			if (needLoadAppClips) {
				new BuildParamLoader((ZhiyueApplication) context.getApplication()).load();
				Logger.d("LoadingEssentialDialog", "load app");
			}

			// The model is fetched again after the build parameters load, for the case where it
			// was null on entry; if it is still null, the next call ends in the catch block and
			// reports false.
			if (zhiyueModel == null)
				zhiyueModel = app.getModel();

			if (needLoadUser) {
				// Only the local cache is queried here; a user that is not found there is handled
				// below by the remote task.
				ApiCachePolicy.FetchPolicy fetchPolicy = ApiCachePolicy.FetchPolicy.LOCAL;
				zhiyueModel.queryUser(fetchPolicy, app.isHnavEnabled(), app.isNaviStyleOne());
				Logger.d("LoadingEssentialDialog", "load user");
			}

			User user = zhiyueModel.getUser();

			if (user == null) {
				Logger.d("LoadingEssentialDialog", "load user remote");
				// The remote user request runs asynchronously and its callback only logs, so the
				// result reported below does not wait for it.
				UserInfoTask task = new UserInfoTask(context);
				task.setCallback(new LoadUserSuccessListener());
				Void[] taskParams = new Void[0];
				if (!(task instanceof AsyncTask)) {
					task.execute(taskParams);
				} else {
					NBSAsyncTaskInstrumentation.execute((AsyncTask) task, taskParams);
				}
			} else if (user.isAnonymous()) {
				Logger.d("LoadingEssentialDialog", "anonymous");
			} else {
				Logger.d("LoadingEssentialDialog", "not anonymous");
			}

			// Only a null clip list counts as failure at this point, so an empty list still
			// reports true.
			if (zhiyueModel.getAppClips() == null) {
				if (callback != null)
					callback.onResult(false);
			} else if (callback != null) {
				callback.onResult(true);
			}

		} catch (Exception e) {
			if (callback != null)
				callback.onResult(false);
		}
		// Dismissal comes after the try block, so the dialog closes on both the success and the
		// exception path.
		loadingDialog.dismiss(); // 关闭dialog
	}
}
