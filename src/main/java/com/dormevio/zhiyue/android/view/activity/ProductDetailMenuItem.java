/*
 * Menu action named "productDetail" that, when executed, opens OrderProductDetailInfoActivity for
 * the product id returned by getArg(0). A blank or null id makes execute do nothing, and activity
 * results are ignored.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.order.OrderProductDetailInfoActivity;

public class ProductDetailMenuItem extends MenuAction {

    /**
     * Given to the MenuAction constructor as this action's type.
     */
    static int menuType = 1;
    Activity activity;

    public ProductDetailMenuItem(Activity activity) {
        super("productDetail", menuType);
        this.activity = activity;
    }

    public String getProductId() {
        return getArg(0);
    }

    @Override
    public void execute() {
        String productId = getProductId();
        if (StringUtils.isNotBlank(productId)) {
            OrderProductDetailInfoActivity.start(activity, productId, false, false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

}
