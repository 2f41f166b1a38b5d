/*
 * Builds the small strip above a feed item that names users and the action they took. The
 * constructor inflates the layout once; bindDynamic fills the names and action text, and
 * bindCloseAction wires or hides the close button. Both bind methods return this so they can be
 * chained before getView hands the root to a parent. The action text is set and measured first so
 * the names get whatever screen width is left.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedDynamicBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.FeedItemViewHelper;

public class FeedDynamicView {
    Activity activity;
    View dynamicView;
    TextView nameView;
    TextView actionView;
    ImageView closeButton;

    public FeedDynamicView(Activity activity) {
        this.activity = activity;
        // Inflated with a null parent, so the XML root's layout params are not applied until the
        // view is added to a container.
        dynamicView = activity.getLayoutInflater().inflate(R.layout.feed_dynamic_view,
                null);
        nameView = (TextView) dynamicView.findViewById(R.id.tv_fdv_name);
        actionView = (TextView) dynamicView.findViewById(R.id.tv_fdv_action);
        closeButton = (ImageView) dynamicView.findViewById(R.id.iv_fdv_close);
    }

    public FeedDynamicView bindDynamic(MixFeedDynamicBvo dynamic) {
        if (dynamic == null) {
            dynamicView.setVisibility(View.GONE);
        } else {
            dynamicView.setVisibility(View.VISIBLE);
            String userNames = "";
            // Non-blank names are joined with commas and no spaces; for ["x", " ", "y"] the result
            // is "x,y".
            if (dynamic.getName() != null && dynamic.getName().size() > 0) {
                for (String name : dynamic.getName()) {
                    if (StringUtils.isNotBlank(name)) {
                        if (StringUtils.isNotBlank(userNames)) {
                            userNames += ",";
                        }
                        userNames += name;
                    }
                }
            }

            String userCount = "";
            if (StringUtils.isNotBlank(userNames)) {
                // The count prefix and the separating space appear only when some name is shown;
                // with names and a count of 0 the text is " " plus the action, and with no names
                // it is the action alone.
                if (dynamic.getCount() > 0) {
                    userCount = String.format(activity.getString(R.string.dynamic_user_count), dynamic.getCount() + "");
                }
                userCount += " ";
            }
            String dynamicText = userCount + dynamic.getAction();
            actionView.setText(dynamicText);

            // Measuring with 0, 0 is an unspecified measure spec, so the width is the text's
            // natural single-line width.
            actionView.measure(0, 0);
            int actionWidth = actionView.getMeasuredWidth();
            DisplayMetrics metrics = ZhiyueApplication.getInstance().getDisplayMetrics();
            // The name width is the screen width minus 51dp and the action width; at 1080px and
            // density 3 with a 300px action that is 1080 - 153 - 300 = 627px.
            int nameMaxWidth = (int) (metrics.widthPixels - 51 * metrics.density - actionWidth);
            nameView.setMaxWidth(nameMaxWidth);
            nameView.setText(userNames);
        }
        return this;
    }

    public FeedDynamicView bindCloseAction(View view, MixFeedItemBvo feedItem) {
        final FeedItemViewHelper.FeedItemHandler holder = FeedItemViewHelper.getFeedItemHandler(
                view);
        // Without a handler for the given view the close button is hidden and no listener is
        // attached.
        if (holder != null) {
            closeButton.setVisibility(View.VISIBLE);
            closeButton.setOnClickListener(new FeedCloseClickListener(this, holder, feedItem));
        } else {
            closeButton.setVisibility(View.GONE);
        }
        return this;
    }

    public View getView() {
        return dynamicView;
    }

}
