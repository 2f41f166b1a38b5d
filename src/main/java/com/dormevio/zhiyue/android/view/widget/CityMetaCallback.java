/*
 * Fills the header's location label from a city lookup response and then hides the location-choice
 * layout. parserResultBean makes the response body a CityMetaGetBean. onResponse acts only when
 * alW() is true, the bean is non-null, its code is "0" and its data item exists; in every other
 * case the header is left unchanged.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.region.CityMetaBeanDataItem;
import com.dormevio.zhiyue.android.model.meta.region.CityMetaGetBean;

import java.io.IOException;

/**
 *获取城市信息回调
 */
class CityMetaCallback extends com.okhttplib.a.e {

    final UserHeaderWidget widget;

    CityMetaCallback(UserHeaderWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 httpResponse) throws IOException {
        super.onResponse(httpResponse);
        if (httpResponse.alW()) {
            CityMetaGetBean cityMetaGetBean = (CityMetaGetBean) httpResponse
                    .getData();
            // The code is compared as a string with the literal first, so a null code fails the
            // test instead of throwing.
            if (cityMetaGetBean != null
                    && "0".equals(cityMetaGetBean.getCode())) {
                CityMetaBeanDataItem cityMetaBeanDataItem = cityMetaGetBean
                        .getData();
                if (cityMetaBeanDataItem != null) {
                    widget.locationView.setText(cityMetaBeanDataItem.getName());
                    widget.locationChoiceLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public Class parserResultBean() {
        return CityMetaGetBean.class;
    }
}
