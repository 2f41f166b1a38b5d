/*
 * Loads the first-level area list into the city picker's adapter once getFirstLevelArea answers,
 * with the body parsed as CityMetaBean.
 */
package com.dormevio.zhiyue.android.view.widget;

import com.dormevio.zhiyue.android.model.meta.region.CityMetaBean;

import java.io.IOException;

class FirstLevelAreaCallback extends com.okhttplib.a.e {
    final CityPickerDialogHelper owner;
    final CityPickerDialogHelper.CityAdapter adapter;

    FirstLevelAreaCallback(CityPickerDialogHelper owner, CityPickerDialogHelper.CityAdapter adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        super.onResponse(response);
        // Data is set only when alW() is true and the bean's code is 0; any other response leaves
        // the adapter as it was.
        if (response.alW()) {
            CityMetaBean bean = (CityMetaBean) response.getData();
            if (bean.getCode() == 0) {
                adapter.setData(bean.getData());
            }
        }

    }

    public Class parserResultBean() {
        return CityMetaBean.class;
    }
}
