// Stand-in for BGARefreshLayout's normal refresh view holder (shortened name a_2): a text header naming the refresh state.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class a_2 extends i {

    private TextView label;

    public a_2(Context context, boolean loadingMoreEnabled) {
        super(context, loadingMoreEnabled);
    }

    @Override
    public View fz() {
        // Only a text label is built in this stub, whereas BGARefreshLayout's normal holder also
        // shows an arrow and a spinner beside the text.
        if (oD == null) {
            label = new TextView(mContext);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                    mContext.getResources().getDisplayMetrics());
            label.setPadding(padding, padding, padding, padding);
            label.setGravity(Gravity.CENTER);
            label.setTextColor(Color.DKGRAY);
            oD = label;
            if (px != -1) {
                oD.setBackgroundResource(px);
            }
            if (py != -1) {
                oD.setBackgroundResource(py);
            }
            fA();
        }
        return oD;
    }

    @Override
    public void fA() {
        label.setText("下拉刷新");
    }

    @Override
    public void fB() {
        label.setText("下拉刷新");
    }

    @Override
    public void fC() {
        label.setText("释放更新");
    }

    @Override
    public void fD() {
        label.setText("加载中...");
    }

    @Override
    public void fE() {
        label.setText("下拉刷新");
    }

    @Override
    public void c(float scale, int moveYDistance) {
    }
}
