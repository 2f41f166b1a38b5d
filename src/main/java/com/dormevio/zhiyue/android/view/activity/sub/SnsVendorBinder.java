/*
 * Drives up to four social-network share icons: it reads vendors from the model, hides forbidden
 * or missing ones, draws each icon selected or not, and attaches one of three click handlers by
 * state. Selection is held in targets, a string of vendor ids each followed by a comma, which
 * setTargetState edits and reports to the TargetChangeListener. addTarget selects a vendor and
 * then reloads vendors remotely, and that reload binds all icons again.
 */
package com.dormevio.zhiyue.android.view.activity.sub;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.Vender;
import com.dormevio.zhiyue.android.model.meta.user.Vendors;
import com.dormevio.zhiyue.android.view.order.ActionDispatcher;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class SnsVendorBinder {

	/**
	 * Comma-terminated ids such as "qq,sina,"; LoginClickListener reads it, and the bind and
	 * unbind listeners change it through setTargetState.
	 */
	String targets;

	private final ZhiyueModel zhiyueModel;
	private final ImageView sinaIcon;
	private final ImageView tengxunIcon;
	private final ImageView qqIcon;
	private final ImageView renrenIcon;
	/**
	 * Package-visible so LoginClickListener can start the browser from this activity.
	 */
	Activity activity;
	TargetChangeListener listener;

	/**
	 * Host callback: getVendorPosition supplies the request code for the binding browser, and
	 * onTargetsChanged receives the whole targets string after each change.
	 */
	public static interface TargetChangeListener {

		int getVendorPosition(String vendorId);

		void onTargetsChanged(String targets);
	}

	public SnsVendorBinder(Activity activity, ImageView sinaIcon, ImageView tengxunIcon, ImageView qqIcon, ImageView renrenIcon, ZhiyueModel zhiyueModel,
			String targets) {
		this.activity = activity;

		this.sinaIcon = sinaIcon;
		this.tengxunIcon = tengxunIcon;
		this.qqIcon = qqIcon;
		this.renrenIcon = renrenIcon;

		this.zhiyueModel = zhiyueModel;
		this.targets = targets;
	}

	/**
	 * Returns this for chaining, as in new SnsVendorBinder(...).setListener(l).bindVendors().
	 */
	public SnsVendorBinder setListener(TargetChangeListener listener) {
		this.listener = listener;
		return this;
	}

	public SnsVendorBinder bindVendors() {

		Vendors vendors = zhiyueModel.getVendors();
		// When the model has no vendors, the icons are left untouched.
		if (vendors != null) {
			bindVendorView(vendors.getVendor(Vender.SINA_WEIBO_TAG), sinaIcon);
			bindVendorView(vendors.getVendor(Vender.TENGXUN_WEIBO_TAG), tengxunIcon);
			bindVendorView(vendors.getVendor(Vender.QQ_TAG), qqIcon);
			bindVendorView(vendors.getVendor(Vender.RENREN_TAG), renrenIcon);
		}

		return this;
	}

	public void addTarget(String vendorId) {
		// The vendor is selected before the reload, so when bindVendorView runs on the fresh data
		// it finds the id in targets and keeps it if the vendor is now bound.
		setTargetState(vendorId, true);
		loadVendors();
	}

	private void loadVendors() {
		VendorsLoadTask task = new VendorsLoadTask(ApiCachePolicy.FetchPolicy.REMOTE);
		Void[] params = new Void[0];
		if (!(task instanceof AsyncTask)) {
			task.execute(params);
		} else {
			NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
		}
	}

	private class VendorsLoadTask extends ActionDispatcher {

		public VendorsLoadTask(ApiCachePolicy.FetchPolicy policy) {
			super(zhiyueModel, policy, ((ZhiyueApplication) activity.getApplication()).isHnavEnabled(), ((ZhiyueApplication) activity.getApplication())
					.isNaviStyleOne());
		}

		@Override
		protected void onPostExecute(Vendors vendors) {
			super.onPostExecute(vendors);
			// After the base handling, all icons are drawn again from the vendors that zhiyueModel
			// returns.
			bindVendors();
		}
	}

	private void bindVendorView(Vender vender, ImageView vendorView) {
		if (vendorView == null) {
			return;
		}

		// A vendor missing from the list is hidden the same way.
		if (vender == null || vender.isSnsSpaceForbade()) { // 此sns平台被禁用时隐藏图标
			vendorView.setVisibility(View.GONE);
			return;
		}

		boolean bind = vender.isBinded();
		String venderId = vender.getId();

		// Selected only when the id is in targets and the vendor is bound. For example, if targets
		// is "sina," and sina is unbound, ckSeclet stays false and setTargetState reduces targets
		// to "".
		boolean ckSeclet = false;
		if (targets.contains(venderId + ",")) {
			ckSeclet = bind;
		}

		updateVendorIcon(vendorView, vender, ckSeclet, bind);
		setTargetState(venderId, ckSeclet);
	}

	void updateVendorIcon(ImageView view, Vender vender, Boolean ckSeclet, Boolean bind) {

		String id = vender.getId();
		view.setImageResource(getIconRes(id, ckSeclet));
		setClickAction(view, vender, ckSeclet, bind);
	}

	// targets 为以逗号结尾分隔的平台 id 列表
	final void setTargetState(String venderId, Boolean state) {

		// Acts only when the requested state differs from current membership, so the listener
		// fires only on real changes: adding "sina" to "qq," gives "qq,sina,".
		if (state != targets.contains(venderId + ",")) {
			if (state) {
				targets += venderId + ",";
			} else {
				targets = targets.replaceAll(venderId + ",", "");
			}
			if (listener != null) {
				listener.onTargetsChanged(targets);
			}
		}
	}

	private void setClickAction(ImageView view, Vender vender, boolean ckSeclet, boolean bind) {

		// Selected icons get the unbind handler, bound but unselected icons get the bind handler,
		// and unbound icons get the login handler.
		if (ckSeclet) {
			view.setOnClickListener(new UnbindClickListener(this, vender));
		} else if (bind) {
			view.setOnClickListener(new BindClickListener(this, vender));
		} else {
			view.setOnClickListener(new LoginClickListener(this, vender));
		}
	}

	private int getIconRes(String id, boolean ckSeclet) {

		boolean isSina = Vender.SINA_WEIBO_TAG.equals(id);
		if (isSina)
			return ckSeclet ? R.drawable.sns_sina_active__ios7 : R.drawable.sns_sina__ios7;

		boolean isTengxun = Vender.TENGXUN_WEIBO_TAG.equals(id);
		if (isTengxun)
			return ckSeclet ? R.drawable.sns_tengxun_active__ios7 : R.drawable.sns_tengxun__ios7;

		boolean isQQ = Vender.QQ_TAG.equals(id);
		if (isQQ)
			return ckSeclet ? R.drawable.sns_qq_active__ios7 : R.drawable.sns_qq__ios7;

		boolean isRenren = Vender.RENREN_TAG.equals(id);
		if (isRenren)
			return ckSeclet ? R.drawable.sns_renren_active__ios7 : R.drawable.sns_renren__ios7;

		// An id that matches none of the four vendors yields -1.
		return -1;
	}
}
