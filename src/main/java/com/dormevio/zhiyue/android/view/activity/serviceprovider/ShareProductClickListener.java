/*
 * Share button handler for an active favorites row. It reads the ProductMeta from the button tag
 * and builds a ShareInfo from the product's title, id, share URL and at most one image. It then
 * shows the share list dialog with items from the activity's ShareItemProvider.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.dormevio.zhiyue.android.utils.share.ShareItemProvider;
import com.dormevio.zhiyue.android.view.activity.community.ShareContent;
import com.dormevio.zhiyue.android.view.activity.community.ShareInfo;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
class ShareProductClickListener implements View.OnClickListener {
    final ProductItemBinder binder;

 ShareProductClickListener( ProductItemBinder productItemBinder) {
        binder = productItemBinder;

    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        ProductMeta product = (ProductMeta) view.getTag();
        // The provider is created on the first share and kept on the activity, so later shares
        // reuse the same instance.
        if (binder.activity.dataLoader == null)
            binder.activity.dataLoader = new ShareItemProvider(binder.activity.getActivity());
        // share image: first product image, else first description image
        List list =null;
        // If neither image list has an entry, the list stays null and the ShareInfo carries no
        // image.
        if (product.getProduct_images() != null && product.getProduct_images().size() > 0)
            list = ShareContent.createSingleImageList(product.getProduct_images().get(0).getImage());  else
            if (product.getDescription_images() != null && product.getDescription_images().size() > 0)
                list = ShareContent.createSingleImageList(product.getDescription_images().get(0).getImage());
        // The description is the share_desc string formatted with the active app name, and the app
        // name is also passed as the last argument.
        ShareInfo shareInfo = new ShareInfo("", product.getTitle(), product.getProduct_id(), "", String.format(binder.activity.getString(R.string.share_desc), ZhiyueApplication.getInstance().getActiveSettings().getAppName()), 0, product.getShare_url(), list, null, ZhiyueApplication.getInstance().getActiveSettings().getAppName());
        CommonDialogs.showListDialog(ZhiyueApplication.getInstance(),binder.activity.getActivity(), binder.activity.getLayoutInflater(), binder.activity.dataLoader.getShareItems(), shareInfo, 0);
        NBSEventTraceEngine.onClickEventExit();
    }
}
