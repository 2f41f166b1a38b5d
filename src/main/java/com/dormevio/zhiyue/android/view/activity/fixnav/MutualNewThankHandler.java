/*
 * Handles the new-thanks reply, whose body is parsed as MutualNewThankBean. A dialog is built from
 * the items only when response.alW() is true, the bean code is 0 and the item list is non-empty.
 * The built dialog is stored in the activity's loadingDialog field.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import com.dormevio.zhiyue.android.view.activity.article.mutual.bean.MutualNewThankBean;
import com.dormevio.zhiyue.android.view.activity.article.mutual.bean.MutualNewThankData;
import com.dormevio.zhiyue.android.view.activity.article.mutual.bean.MutualNewThankItem;
import com.dormevio.zhiyue.android.view.widget.MutualThankDialogFactory;

import java.io.IOException;
import java.util.List;

class MutualNewThankHandler extends com.okhttplib.a.e {
    final FixNavActivity activity;

    MutualNewThankHandler(FixNavActivity activity) {
        this.activity = activity;
    }

    public Class parserResultBean() {
        return MutualNewThankBean.class;
    }

    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        // The base handler runs first, and each later check exits quietly, so a reply that fails
        // any check leaves loadingDialog unchanged.
        super.onResponse(response);
        if (response.alW()) {
            MutualNewThankBean bean = (MutualNewThankBean) response.getData();
            if (bean != null && bean.getCode() == 0) {
                MutualNewThankData data = bean.getData();
                if (data != null) {
                    List<MutualNewThankItem> items = data.getItems();
                    if (items != null && items.size() > 0) {
                        this.activity.loadingDialog = MutualThankDialogFactory.createMutualThankDialog(this.activity, items);
                    }
                }
            }
        }
    }
}
