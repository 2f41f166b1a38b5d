/*
 * Applies the radius picked in RadiusPickerPopup to the edit fragment. The name goes to radiusText
 * for display and the id goes into radius, the field ProductLoadCallback otherwise fills from the
 * loaded product.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import com.dormevio.zhiyue.android.feed.RadiusPickerPopup;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;

class ServiceRadiusSelectListener implements RadiusPickerPopup.RadiusSelectListener {

    final ServiceProductEditFragment editFragment;
    ServiceRadiusSelectListener(ServiceProductEditFragment fragment)
    {
        editFragment = fragment;
    }

    @Override
    public void onRadiusSelected(IdNameMeta selected) {
        editFragment.radiusText.setText(selected.getName());
        editFragment.radius = selected.getId();
    }
}
