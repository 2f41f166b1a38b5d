/*
 * Builds the activity's inner description-image listener from outside the activity; activity.super
 * supplies the enclosing instance that the non-static inner superclass requires.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import java.util.List;

class ServiceDetailTaskAdapter extends ServiceDetailInfoActivity.DescriptionImageListener {
	
	final ServiceDetailInfoActivity activity;
	ServiceDetailTaskAdapter(ServiceDetailInfoActivity activity,int widthPixels, List urls){
    	activity.super(widthPixels, urls);
    	this.activity = activity;
    }
	
}
