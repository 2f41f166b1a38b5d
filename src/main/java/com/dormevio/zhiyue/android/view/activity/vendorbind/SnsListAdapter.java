/*
 * Lists the supported vendors, taken from the Vendors given at construction or, when none was
 * given, from the model's current vendors. items is rebuilt by loadItems in the constructor and on
 * every notifyDataSetChanged. getView labels each row's button by bound state and attaches a
 * VendorBindListener. BindTask unbinds one vendor in the background, resets the button tag and
 * refreshes the list when unbind returns true.
 */
package com.dormevio.zhiyue.android.view.activity.vendorbind;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.Vender;
import com.dormevio.zhiyue.android.model.meta.user.Vendors;
import com.dormevio.zhiyue.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the third-party accounts that can be bound, each with a bind or unbind button. The
 * request codes are handed to the bind browser so the caller's onActivityResult sees which
 * vendor was bound.
 */
public class SnsListAdapter extends BaseAdapter {

    final ZhiyueApplication app;
    final ZhiyueModel zhiyueModel;
    final Activity activity;
    final int sinaBindCode;
    final int tengxunBindCode;
    final int qqBindCode;
    final int renrenBindCode;
    private final Vendors givenVendors;
    private final List<Vender> items = new ArrayList<Vender>();

    /**
     * With vendors null the model's current vendors are listed.
     */
    public SnsListAdapter(ZhiyueApplication app, ZhiyueModel zhiyueModel, Activity activity,
                          int sinaBindCode, int tengxunBindCode, int qqBindCode, int renrenBindCode,
                          Vendors vendors) {
        this.app = app;
        this.zhiyueModel = zhiyueModel;
        this.activity = activity;
        this.sinaBindCode = sinaBindCode;
        this.tengxunBindCode = tengxunBindCode;
        this.qqBindCode = qqBindCode;
        this.renrenBindCode = renrenBindCode;
        this.givenVendors = vendors;
        loadItems();
    }

    private void loadItems() {
        // Clearing first keeps repeated refreshes from duplicating rows; a null source leaves the
        // list empty.
        items.clear();
        // givenVendors wins on every reload, so the model is read only when null was passed;
        // otherwise a refresh re-filters the same object.
        Vendors vendors = givenVendors != null ? givenVendors : zhiyueModel.getVendors();
        if (vendors == null) {
            return;
        }
        for (Vender vender : vendors) {
            if (Vender.supportedVender(vender.getId())) {
                items.add(vender);
            }
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // loadItems runs before super.notifyDataSetChanged so the views redraw against the rebuilt
        // list.
        loadItems();
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.sns_list_item, parent, false);
        }
        Vender vender = items.get(position);
        TextView name = (TextView) convertView.findViewById(R.id.sns_item_name);
        Button bindButton = (Button) convertView.findViewById(R.id.sns_item_bind);
        name.setText(vender.getName());
        // A vendor counts as bound only when isOriginalBinded is true and it has not expired, so
        // an expired binding shows the bind label again.
        boolean bound = vender.isOriginalBinded() && !vender.expired();
        bindButton.setText(bound ? "解除绑定" : "绑定");
        // The tag is set to the string "false" only when a button has none; after that it keeps
        // whatever the listener or BindTask put there.
        if (bindButton.getTag() == null) {
            bindButton.setTag("false");
        }
        // A new listener on every call ties the button to this position's vender, replacing any
        // listener left on a recycled row.
        bindButton.setOnClickListener(new VendorBindListener(this, vender, bindButton));
        return convertView;
    }

    /**
     * Unbinds one vendor and re-queries the user, so the list shows the new bindings.
     */
    public class BindTask extends AsyncTask<Void, Void, Boolean> {
        final Button bindButton;
        final String vendorId;
        final ZhiyueModel model;
        Exception error;

        public BindTask(Button bindButton, String vendorId, ZhiyueModel model) {
            this.bindButton = bindButton;
            this.vendorId = vendorId;
            this.model = model;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                return model.unbind(vendorId, true, false, false);
            } catch (Exception e) {
                // The exception is kept for onPostExecute and false is returned, which routes the
                // outcome to the error toast.
                error = e;
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // The tag returns to "false" on every outcome, before the result is looked at.
            bindButton.setTag("false");
            if (result != null && result) {
                ToastUtils.show(activity, "解绑成功");
                notifyDataSetChanged();
            } else if (error != null) {
                ToastUtils.showError(activity, error);
            } else {
                ToastUtils.show(activity, "解绑失败");
            }
        }
    }
}
