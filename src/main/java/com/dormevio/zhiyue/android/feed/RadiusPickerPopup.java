package com.dormevio.zhiyue.android.feed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.dormevio.zhiyue.android.view.order.AddressApiService;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

/**
 * A popup window for selecting a service radius using a wheel picker.
 * <p></p>
 * This class displays a popup with a wheel view that allows the user to
 * select a distance for a service radius.
 */
@NBSInstrumented
public class RadiusPickerPopup implements View.OnClickListener {
    private PopupWindow popupWindow;
    /**
     * This anchor view is used only to find the window that the popup is shown in.
     */
    private View parentView;//popupWindow在弹窗的时候需要一个View
    WheelView wheelView;
    Context context;
    private RadiusSelectListener callback;

    ArrayList<IdNameMeta> radiusItems;

    private final ZhiyueApplication app;

    final AddressApiService serviceApi;

    /**
     * Interface for handling the selection of a radius value.
     */
    public interface RadiusSelectListener {
        /**
         * Called when a radius has been selected.
         * <p></p>
         * Parameters
         * ----------
         * meta : IdNameMeta
         *     An object containing the selected radius value and display name.
         */
        void onRadiusSelected(IdNameMeta meta);
    }


    /**
     * Constructor
     * <p></p>
     * Parameters
     * ----------
     * context : Context
     *     The context in which the popup will be displayed.
     * parentView : View
     *     The view that will be used as the anchor for the popup.
     */
    public RadiusPickerPopup(Context context, View parentView) {
        this.context = context;
        // The context must be an Activity, since it is cast here to reach the application object.
        app = ((ZhiyueApplication) ((Activity) context).getApplication());
        this.parentView = parentView;
        // The service is kept for use by the radius save callback, which reaches it through the
        // picker.
        serviceApi = new AddressApiService(app);
    }

    /**
     * Shows the radius picker popup.
     * <p></p>
     * This method inflates the layout for the popup, configures its appearance
     * and behavior, and displays it.
     */
    public void show() {
        //加载布局文件
        View view = LayoutInflater.from(context).inflate(R.layout.pop_radius_wheel, null);
        //popupWindow的宽度设置全屏,高度自适应
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        //获取View的控件对象
        initViews(view);

        popupWindow.setTouchable(true);// 设置popupwindow可点击

        //popupWindow的背景设置成透明色
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //设置动画
        popupWindow.setAnimationStyle(R.style.popupwindow_animation2);

        //相当于给popupWindow添加一个黑色的背景
        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        //activity手动透明度
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        // The activity is drawn at 70% opacity while the popup is open; the dismiss listener sets
        // it back to 1.0.
        lp.alpha = 0.7f;
        //显示popupWindow对话框时设置该Activity对应的alpha值
        ((Activity) context).getWindow().setAttributes(lp);//弹窗显示时activity 的背景带有一个透明度，

        popupWindow.setOnDismissListener(new RadiusPopupDismissListener(this));

        popupWindow.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);//让popupWindow的视图显示在屏幕的最下部
    }

    /**
     * Initializes the views for the popup.
     * <p></p>
     * Parameters
     * ----------
     * view : View
     *     The root view of the popup.
     */
    private void initViews(View view) {
        // cancel and ok button
        TextView cancelButton = (TextView) view.findViewById(R.id.btn_cancel);
        TextView okButton = (TextView) view.findViewById(R.id.btn_ok);

        // get radius wheel view
        wheelView = (WheelView) view.findViewById(R.id.wheel_radius);

        configWheelView(wheelView);

        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        // An empty adapter is set first, and fillRadiusItems replaces it with the real list right
        // away.
        wheelView.setViewAdapter(new RadiusWheelAdapter(context, new ArrayList<IdNameMeta>()));
        fillRadiusItems();
        wheelView.setVisibleItems(5);
    }

    /**
     * Configures the appearance of the wheel view.
     * <p></p>
     * Parameters
     * ----------
     * wheel : WheelView
     *     The wheel view to be configured.
     */
    private void configWheelView(WheelView wheel) {
        wheel.setWheelBackground(R.drawable.wheel_bg_holo);
        wheel.setWheelForeground(R.drawable.wheel_val_holo);
        wheel.setShadowColor(0xFFFFFFFF, 0x88FFFFFF, 0x00FFFFFF);
    }

    /**
     * Called when a click event occurs on one of the popup's buttons.
     * <p></p>
     * Parameters
     * ----------
     * view : View
     *     The view that was clicked.
     */
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view,this);
        switch (view.getId()) {
            case R.id.btn_ok:
                if (callback != null) {
                    // The current wheel index maps straight into radiusItems, so the adapter and
                    // this list must hold the same items in the same order.
                    callback.onRadiusSelected(radiusItems.get(wheelView.getCurrentItem()));
                }
                // The popup is closed after the callback returns, whether or not a callback is
                // set.
                popupWindow.dismiss();
                break;
            case R.id.btn_cancel:
                popupWindow.dismiss();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Sets the callback to be notified when a selection is made.
     * <p></p>
     * Parameters
     * ----------
     * callback : RadiusSelectListener
     *     The callback to be invoked.
     */
    public void setCallback(RadiusSelectListener callback) {
        this.callback = callback;
    }

    /**
     * Populates the wheel view with radius items.
     */
    private void fillRadiusItems() {
        radiusItems = new ArrayList<>();
        // The step size grows with the value: 0.5 km steps up to 3, 1 km steps up to 5, then 5 km
        // steps. This gives 0.5, 1.0, 1.5, 2.0, 2.5, 3.0, 4.0, 5.0, 10.0, 15.0, 20.0.
        float radius = 0;
        for (int j = 0; j < 20; j ++) {
            if (radius < 3) {
                radius = radius + 0.5f;
            } else if (radius < 5) {
                radius = radius + 1;
            } else {
                radius = radius + 5;
            }
            radiusItems.add(new IdNameMeta(Float.toString(radius), Float.toString(radius) + " " + context.getString(R.string.kilometre)));
            // The loop stops once 20 is reached, which happens after 11 items, so the limit of 20
            // passes is never hit.
            if (radius >= 20) {
                break;
            }
        }
        // The "no limit" entry always goes last, which makes 12 items in total.
        radiusItems.add(new IdNameMeta(Float.toString(ProductMeta.SERVICE_RADIUS_NO_LIMIT), context.getString(R.string.service_no_limit)));
        wheelView.setViewAdapter(new RadiusWheelAdapter(context, radiusItems));
        // The wheel starts on the middle item: 12 / 2 = 6, which is the 4.0 km entry.
        wheelView.setCurrentItem(radiusItems.size() / 2);
    }

    /**
     * Adapter for the wheel view that displays the radius items.
     */
    class RadiusWheelAdapter extends AbstractWheelTextAdapter {

        public ArrayList<IdNameMeta> radiusItems;

        /**
         * Constructor
         * <p></p>
         * Parameters
         * ----------
         * context : Context
         *     The context for the adapter.
         * radiusItems : ArrayList<IdNameMeta>
         *     The list of radius items to be displayed.
         */
        protected RadiusWheelAdapter(Context context, ArrayList<IdNameMeta> radiusItems) {
            super(context, R.layout.layout_wheel_text, 0);
            this.radiusItems = radiusItems;
            setItemTextResource(R.id.tv_wheel_name);
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup viewGroup) {
            return super.getItem(index, convertView, viewGroup);
        }

        @Override
        protected CharSequence getItemText(int index) {
            // A null return covers an index outside the list or a null entry.
            String result = null;
            if (this.radiusItems != null) {
                if (index >= 0 && index < this.radiusItems.size()) {
                    IdNameMeta meta = this.radiusItems.get(index);
                    if (meta != null) {
                        result = meta.getName();
                    }
                }
            }
            return result;
        }

        @Override
        public int getItemsCount() {
            return radiusItems == null ? 0 : radiusItems.size();
        }
    }

}
