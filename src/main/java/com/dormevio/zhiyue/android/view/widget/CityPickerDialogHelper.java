/*
 * Shows a full-screen dialog listing first-level areas and reports when one is picked.
 * showCityPicker wires a vertical RecyclerView to a CityAdapter, hands row taps to
 * CityItemClickListener and requests the area list, which FirstLevelAreaCallback loads into that
 * same adapter. The listener field is shared with CityItemClickListener, which reads it on each
 * tap.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;

import cn.bingoogolapple.a.a.m;
import cn.bingoogolapple.a.a.n;
import cn.bingoogolapple.a.a.p;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.region.CityMetaBeanDataItem;

/**
 * 城市选择窗口辅助类
 * <p/>
 * 显示城市选择窗口
 *
 */
public class CityPickerDialogHelper {

    /**
     * Adapter over CityMetaBeanDataItem rows, inflating the row layout id that showCityPicker
     * passes in.
     */
    static class CityAdapter extends m<CityMetaBeanDataItem> {


        public CityAdapter(RecyclerView rv, int layoutId) {
            super(rv, layoutId);
        }

        @Override
        protected n d(ViewGroup parent, int viewType) {
            return null;
        }

        @Override
        protected void a(p holder, int position, CityMetaBeanDataItem item) {
            if (item!=null){
                ImageLoader.getInstance().displayUrlCard(item.getImage(), holder.bo(R.id.iv_itpa_portrait));
                holder.bp(R.id.tv_itpa_title).setText(item.getName());
                // Counts are shown with a Chinese suffix, so a getItemCnt() of 12 gives "12条动态"
                // and a getUserCnt() of 3 gives "3人参与".
                holder.bp(R.id.tv_itpa_dynamic).setText(item.getItemCnt() + "条动态");
                holder.bp(R.id.tv_itpa_join).setText(item.getUserCnt() + "人参与");
            }
        }
    }

    /**
     * Package-private so CityItemClickListener can read it; while it is null, row taps notify
     * nobody.
     */
    OnCitySelectedListener listener;

    /**
     * 显示城市选择窗口
     *
     * @return 窗口对象
     */
    public Dialog showCityPicker(Context ctx, String type) {
        // 创建窗口
        Dialog popupDialog = new Dialog(ctx, R.style.normal_dialog);

        // Stretches the dialog window to the whole screen, matching the content view's minimum
        // size set below.
        Window popupWindow = popupDialog.getWindow();
        popupWindow.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        View popupContentView = View.inflate(ctx, R.layout.dialog_select_location, null);

        RecyclerView rv = (RecyclerView) popupContentView.findViewById(R.id.rv_dsl);
        LinearLayoutManager llm = new LinearLayoutManager(ctx, RecyclerView.VERTICAL, false);
        rv.setLayoutManager(llm);

        //adapter
        CityAdapter adapter = new CityAdapter(rv, R.layout.item_city_post_attention);
        //点击事件回调
        adapter.a(new CityItemClickListener(this, adapter, ctx, type, popupDialog));

        rv.setAdapter(adapter);


        // Touches that reach the root view itself, rather than being taken by the list, dismiss
        // the dialog.
        popupContentView.setOnTouchListener(new OutsideTouchDismissListener(this, popupDialog));

        // The adapter gets rows only through this callback and only when the response passes its
        // checks; until then the list is empty.
        ZhiyueApplication.getInstance().getModel().getFirstLevelArea(ctx, new FirstLevelAreaCallback(this, adapter));

        // ctx must be an Activity, since this cast throws ClassCastException otherwise.
        Display display = ((Activity) ctx).getWindowManager().getDefaultDisplay();
        popupContentView.findViewById(R.id.ll_dm_container).setMinimumHeight(display.getHeight());
        popupContentView.findViewById(R.id.ll_dm_container).setMinimumWidth(display.getWidth());

        // 设置内容View
        popupDialog.setContentView(popupContentView);

        // 设置点击popupDialog之外的区域后popupDialog消失
        popupDialog.setCanceledOnTouchOutside(true);

        // 显示popupDialog
        popupDialog.show();

        return popupDialog;
    }

    public void setOnCitySelectedListener(OnCitySelectedListener listener) {
        this.listener = listener;
    }

    public static interface OnCitySelectedListener {
        public void onCitySelected();
    }

}
