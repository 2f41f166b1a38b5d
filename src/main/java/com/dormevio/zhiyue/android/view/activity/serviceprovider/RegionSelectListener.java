/*
 * Receives a picked zone, city and region, copies each name and id into the address form's meta,
 * and shows the joined names in the area field.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.region.RegionPicker.RegionPickListener;

class RegionSelectListener implements RegionPickListener{
	final AddrCreateActivity activity;
	RegionSelectListener(AddrCreateActivity activity){
		this.activity = activity;
	}
	@Override
	public void onRegionSelected(IdNameMeta zone, IdNameMeta city,
			IdNameMeta region) {
		// Names are joined with no separator, so "A", "B" and "C" give "ABC"; a null level is
		// skipped.
		StringBuffer sb = new StringBuffer();
		if(zone != null){
			sb.append(zone.getName());
			activity.addressMeta.setZone(zone.getName());
			activity.addressMeta.setZone_id(zone.getId());			
		}
		if(city != null){
			sb.append(city.getName());
			activity.addressMeta.setCity(city.getName());
			activity.addressMeta.setCity_id(city.getId());
		}
		if(region != null){
			sb.append(region.getName());
			activity.addressMeta.setRegion(region.getName());
			activity.addressMeta.setRegion_id(region.getId());
		}else{
			activity.addressMeta.setRegion(null);
			activity.addressMeta.setRegion_id(null);
		}
		activity.areaText.setText(sb.toString());
	}

}
