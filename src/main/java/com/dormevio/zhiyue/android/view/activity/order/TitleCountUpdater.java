/*
 * After a comment is deleted, rewrites the activity's header title from the adapter's total. A
 * total of zero shows the plain title; otherwise the title is followed by the total minus one in
 * parentheses.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

class TitleCountUpdater implements ProductMessageListController.OnCommentDeleteListener
{
	final ProductMessageListActivity activity;
	
	TitleCountUpdater(ProductMessageListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCommentDeleted()
	{
		Integer count = Integer.valueOf(activity.messageAdapter.getTotal());
		// For example, a total of 5 shows the title followed by (4).
		if(count==0){
			((TextView)activity.findViewById(R.id.header_title)).setText(activity.getString(R.string.product_message_list_title));
		}else{
			((TextView)activity.findViewById(R.id.header_title)).setText(activity.getString(R.string.product_message_list_title)+"("+String.valueOf(count-1)+")");
		}
	}

}
