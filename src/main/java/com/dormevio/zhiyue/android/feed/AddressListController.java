package com.dormevio.zhiyue.android.feed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMeta;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.AddrCreateActivity;
import com.dormevio.zhiyue.android.view.order.AddressApiService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Controller class for managing a list of addresses.
 * <p></p>
 * This class handles the display, editing, and selection of addresses within
 * a ListView. It supports both a regular mode for selection and an edit mode
 * for managing addresses (set default, delete, edit).
 */
public class AddressListController {

    private final ZhiyueApplication app;
    private List<AddressDetailMeta> addresses;
    private final LayoutInflater inflater;

    /**
     * Callback for address selection events.
     */
    public interface AddressSelectListener {
        /**
         * Called when an address is selected.
         * <p></p>
         * Parameters
         * ----------
         * addr : AddressDetailMeta
         *     The selected address.
         */
        void onAddressSelected(AddressDetailMeta addr);
    }

    /**
     * Callback for address deletion events.
     */
    public interface DeleteCallback {
        /**
         * Called when an address has been successfully deleted.
         */
        void onDeleted();
        /**
         * Called when deleting an address fails.
         * <p></p>
         * Parameters
         * ----------
         * msg : String
         *     An error message.
         */
        void onDeleteFailed(String msg);
    }

    /**
     * Callback for default address setting events.
     */
    public interface DefaultSetCallback {
        /**
         * Called when a default address has been successfully set.
         */
        void onSuccess();
        /**
         * Called when setting a default address fails.
         * <p></p>
         * Parameters
         * ----------
         * msg : String
         *     An error message.
         */
        void onError(String msg);
    }

    DeleteCallback deleteCallback;
    DefaultSetCallback defaultCallback;
    AddressSelectListener selectCallback;

    /** Indicator for progress during asynchronous operations. */
    com.dormevio.zhiyue.android.view.commen.OnScrollListener progressIndicator;
    private boolean editMode = false;

    final AddressApiService addressApi;

    AddressAdapter adapter;
    private ListView listView;
    /**
     * Keys are list positions, not address ids, so a selection points at a different address once
     * the list is replaced or reordered.
     */
    Map<Integer, Boolean> checkedStates = new HashMap<>();

    private Context context;
    
    /**
     * Constructor
     * <p></p>
     * Parameters
     * ----------
     * ctx : Context
     *     The context in which the controller operates.
     * list : ListView
     *     The ListView that will display the addresses.
     * deleteCb : DeleteCallback
     *     An optional callback for delete events.
     * defaultCb : DefaultSetCallback
     *     An optional callback for set-default events.
     * selectCb : AddressSelectListener
     *     An optional callback for address selection.
     * progress : com.dormevio.zhiyue.android.view.commen.OnScrollListener
     *     An optional indicator for progress during async operations.
     */
    public AddressListController(Context ctx, ListView list,
                                 DeleteCallback deleteCb,
                                 DefaultSetCallback defaultCb,
                                 AddressSelectListener selectCb,
                                 com.dormevio.zhiyue.android.view.commen.OnScrollListener progress) {
        this.context = ctx;
        deleteCallback = deleteCb;
        defaultCallback = defaultCb;
        selectCallback = selectCb;
        progressIndicator = progress;
        inflater = LayoutInflater.from(ctx);
        // The context must be an Activity, because it is cast to reach the application.
        app = (ZhiyueApplication) ((Activity) ctx).getApplication();
        addressApi = new AddressApiService(app);
        listView = list;
        addresses = new ArrayList<>();
        adapter = new AddressAdapter();
        list.setAdapter(adapter);
    }


    
    /**
     * Sets the list of addresses to be displayed.
     * <p></p>
     * Parameters
     * ----------
     * addrs : List<AddressDetailMeta>
     *     The list of addresses.
     */
    public void setAddresses(List<AddressDetailMeta> addrs) {
        // A null list is ignored and the current addresses are kept; an empty list clears the
        // display.
        if (addrs != null) {
            addresses.clear();
            // The list is copied into the controller's own list, so later changes to the caller's
            // list are not shown.
            addresses.addAll(addrs);
            adapter.notifyDataSetChanged();
        }
    }

    
    /**
     * Sets the mode of the address list.
     * <p></p>
     * Parameters
     * ----------
     * editMode : boolean
     *     True to enable edit mode, false to disable it.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        adapter.notifyDataSetChanged();
    }
    
    /**
     * Adapter for the address list.
     */
    class AddressAdapter extends BaseAdapter {
        // Outer controller, used by the item listeners.
        final AddressListController controller = AddressListController.this;

        @Override
        public int getCount() {
            return addresses == null ? 0 : addresses.size();
        }

        @Override
        public Object getItem(int position) {
            return addresses == null ? null : addresses.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View cv, ViewGroup parent) {
            // A recycled row is rebound with the holder stored in its tag; that tag is set only in
            // the branch below.
            if (cv != null) {
                AddressViewHolder holder = (AddressViewHolder) cv.getTag();
                bindItem(holder, position);
            } else {
                AddressViewHolder holder = new AddressViewHolder();
                cv = inflater.inflate(R.layout.service_addr_manager_item, parent, false);
                holder.nameView = (TextView) cv.findViewById(R.id.tv_service_order_name);
                holder.phoneView = (TextView) cv.findViewById(R.id.tv_service_order_tel);
                holder.addressView = (TextView) cv.findViewById(R.id.tv_service_order_addr);
                holder.deleteView = (TextView) cv.findViewById(R.id.tv_delete);
                holder.defaultTagView = (TextView) cv.findViewById(R.id.tv_default_tag);
                holder.arrowView = (ImageView) cv.findViewById(R.id.iv_arrow);
                holder.defaultCheck = (CheckBox) cv.findViewById(R.id.cb_default);

                holder.selectRadio = (RadioButton) cv.findViewById(R.id.rb_select);
                holder.manageLayout = (RelativeLayout) cv.findViewById(R.id.rl_manage);
                holder.addressInfoLayout = (FrameLayout) cv.findViewById(R.id.fl_addr_info);

                bindItem(holder, position);
                cv.setTag(holder);
            }
            return cv;
        }

        private void bindItem(AddressViewHolder holder, final int position) {
            // Listeners are created again each time a row is bound, so a recycled row always acts
            // on the address at its current position.
            final AddressDetailMeta addr = addresses.get(position);
            final String addrId = addr.getAddress_id();
            String name = addr.getFullname();
            String phone = addr.getShipping_telephone();
            String zone = addr.getZone();
            String city = addr.getCity();
            String district = addr.getRegion();
            String address = addr.getAddress();
            boolean isdefault = addr.isDefault();

            holder.nameView.setText(name);
            holder.phoneView.setText(phone);
            holder.addressView.setText(buildAddress(zone, city, district, address));

            // The listener from an earlier binding is removed before the checked state is set,
            // so binding a row does not fire setDefault.
            holder.defaultCheck.setOnCheckedChangeListener(null);
            holder.defaultCheck.setChecked(isdefault);
            if (isdefault) {
                holder.defaultTagView.setVisibility(View.VISIBLE);
            } else {
                holder.defaultTagView.setVisibility(View.GONE);
            }

            if (!editMode) {
                holder.manageLayout.setVisibility(View.GONE);
                holder.arrowView.setVisibility(View.GONE);
                holder.selectRadio.setVisibility(View.VISIBLE);
                // A position with no entry counts as not selected.
                holder.selectRadio.setChecked(checkedStates.get(position) != null ? checkedStates.get(position) : false);
                holder.addressInfoLayout.setOnClickListener(new AddressItemClickListener(this, position, addr));
            } else {
                holder.manageLayout.setVisibility(View.VISIBLE);
                holder.arrowView.setVisibility(View.VISIBLE);
                holder.selectRadio.setVisibility(View.GONE);

                holder.deleteView.setOnClickListener(new DeleteClickListener(this, addrId));
                // The checkbox listener is set only in edit mode; outside edit mode the row has
                // no checkbox listener.
                holder.defaultCheck.setOnCheckedChangeListener(new DefaultCheckListener(this, addrId, holder));
                holder.addressInfoLayout.setOnClickListener(new EditClickListener(this, addr));
            }

        }

        final void openEdit(AddressDetailMeta addr) {
            // Request code 11 is the code that the result of the edit screen comes back with.
            AddrCreateActivity.startEdit((Activity) context, addr, 11);
        }

        final void setDefault(String addrId, boolean isChecked, CheckBox checkBox) {
            if (isChecked) {
                // Checking the box sends a request to the server; the box is locked after the
                // request starts so it cannot be unchecked while it is running.
                addressApi.setDefaultAddress(addrId, new DefaultSetActionCallback(this));
                checkBox.setClickable(false);
            } else {
                checkBox.setClickable(true);
            }
        }

        final void confirmDelete(final String addrId) {
            com.dormevio.zhiyue.android.view.widget.CommonDialogs.showSimpleCancelableDialog(
                    context, inflater, "确认要删除该地址吗?", null, "删除", true, new DeleteConfirmListener(this, addrId));
        }

        /**
         * Parts that are blank are left out. For example zone "浙江", city blank, district "西湖"
         * gives "我的地址:浙江省西湖区(县)" followed by the street.
         */
        private String buildAddress(String zone, String city, String district, String address) {
            StringBuffer sb = new StringBuffer();
            sb.append("我的地址:");
            if (com.dormevio.zhiyue.android.utils.StringUtils.isNotBlank(zone)) {
                sb.append(zone + "省");
            }
            if (com.dormevio.zhiyue.android.utils.StringUtils.isNotBlank(city)) {
                sb.append(city + "市");
            }
            if (com.dormevio.zhiyue.android.utils.StringUtils.isNotBlank(district)) {
                sb.append(district + "区(县)");
            }
            if (com.dormevio.zhiyue.android.utils.StringUtils.isNotBlank(address)) {
                sb.append(address);
            }
            return sb.toString();
        }
    }

    /**
     * ViewHolder for an address item.
     */
    class AddressViewHolder {
        TextView nameView;
        TextView phoneView;
        TextView addressView;
        TextView deleteView;
        TextView defaultTagView;
        CheckBox defaultCheck;
        ImageView arrowView;

        RelativeLayout manageLayout;
        RadioButton selectRadio;
        FrameLayout addressInfoLayout;
    }

}
