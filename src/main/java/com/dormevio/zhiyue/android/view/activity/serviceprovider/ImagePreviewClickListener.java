/*
 * On a tap on a pager image, rebuilds the product's full image list as ImageInfo entries, converts
 * them to drafts through the activity, and opens the image viewer at the tapped position.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.view.activity.intent.ImageViewerLauncher;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
class ImagePreviewClickListener implements View.OnClickListener {
	
	final ImageGridAdapter 	adapter;
	final int	position;
	ImagePreviewClickListener	(ImageGridAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The list is built from the activity's product images at click time rather than from the
		// pager's list, and only the image id is set on each entry.
		List<ImageInfo> songImageInfos = new ArrayList<ImageInfo>();
		for(int i=0;i<adapter.activity.product.getProduct_images().size();i++){
			ImageInfo item = new ImageInfo();
			item.setImageId(adapter.activity.product.getProduct_images().get(i).getImage());
			songImageInfos.add(item);
		}	
		
		List imageDrafts =new ArrayList();
        // An empty product image list skips the conversion, so the viewer receives an empty draft
        // list.
        if (songImageInfos != null && songImageInfos.size() > 0) {
            imageDrafts = adapter.activity.toImageDrafts(songImageInfos);
        }
		// The screen width comes from the application's display metrics; the three nulls and the
		// false flag are passed unchanged.
		ImageViewerLauncher.openDraftImages(adapter.activity, imageDrafts, position, null,null,
                null, false, ((ZhiyueApplication) adapter.activity.getApplication()).getSystemManagers().getDisplayMetrics().widthPixels);
		NBSEventTraceEngine.onClickEventExit();
	}
}
