/*
 * Feeds DemoItem rows into a RecyclerView using two layouts chosen by position. The view type is
 * the layout resource id itself, so d can inflate it directly and wrap it in an image or a text
 * holder. The bind step then sets either the name or the image, depending on which holder class it
 * receives.
 */
package com.dormevio.zhiyue.android.view.activity.demo;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.a.a.m;
import cn.bingoogolapple.a.a.n;
import cn.bingoogolapple.a.a.p;

import com.dormevio.zhiyue.android.R;

public class DemoAdapter extends m<DemoItem> {
    public DemoAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    public int getItemViewType(int position) {
        // Positions 1, 4, 7 and so on get the image layout, and all others get the text layout;
        // for example, position 4 gives 4 % 3 == 1.
        return position % 3 == 1 ? R.layout.item_rv_imageview : R.layout.item_rv_textview;
    }

    protected void a(p helper, int viewType) {
        super.a(helper, viewType);
        if (viewType == R.layout.item_rv_imageview) {
            helper.bm(R.id.iv);
        } else {
            helper.bm(R.id.tv);
        }
    }

    protected n d(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(this.mContext).inflate(viewType, parent, false);
        return viewType == R.layout.item_rv_imageview ? new ImageItemHolder(this, itemView) : new TextItemHolder(this, itemView);
    }

    protected void a(p helper, int position, DemoItem model) {
        n curHolder = helper.fl();
        if (curHolder instanceof TextItemHolder) {
            helper.a(R.id.tv, model.getName());
        } else if (curHolder instanceof ImageItemHolder) {
            helper.Z(R.id.iv, model.getImageResId());
        }
    }
}
