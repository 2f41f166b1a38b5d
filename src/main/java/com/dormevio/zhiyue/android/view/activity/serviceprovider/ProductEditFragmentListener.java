/*
 * Reacts to the provider edit fragment's result. When setup is needed, it switches the edit screen
 * to product creation: it sets the title, adds the product fragment, shows the save button and
 * places that fragment in the container.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.fragment.subject.ServiceProviderEditFragment.ProviderEditListener;

class ProductEditFragmentListener implements ProviderEditListener {

    private final ServiceProductEditActivity activity;

    ProductEditFragmentListener(ServiceProductEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean needSetup) {
        if (needSetup) {
            activity.tvTitle.setText(R.string.create_service_product);
            activity.addProductFragment();
            activity.saveButton.setVisibility(View.VISIBLE);
            // commitAllowingStateLoss lets the swap run even after state is saved, where plain
            // commit would throw.
            activity.getSupportFragmentManager().beginTransaction().replace(R.id.fl_laspe_container, activity.productFragment).commitAllowingStateLoss();
        }
    }

}
