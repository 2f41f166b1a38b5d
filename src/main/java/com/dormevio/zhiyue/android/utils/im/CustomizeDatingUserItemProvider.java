/*
 * Shows a dating-user chat message as up to two profile cards, one for each of the first two
 * objects in the message's JSON array content. newView inflates the layout and stores a ViewHolder
 * of sixteen child views as the view's tag. bindView needs that tag: it sizes both card images as
 * squares, hides both cards and hands the content to bindData. bindData fills each card through
 * the setText, setDesc, setSex and getImages helpers and shows it only if its object maps to a
 * JiaoyouItemsBean. Tapping a shown card opens a JiaoyouUserDialog for that card's item, while the
 * list summary comes from the message's extra field.
 */
package com.dormevio.zhiyue.android.utils.im;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoyouItemsBean;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.JsonParser;
import com.dormevio.zhiyue.android.view.widget.JiaoyouUserDialog;
import com.dormevio.zhiyue.android.view.widget.SingleLineLayout;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交友用户消息布局
 */
@ProviderTag(messageContent = CustomizeDatingUserMessage.class, showPortrait = false, centerInHorizontal = true)
public class CustomizeDatingUserItemProvider extends IContainerItemProvider.MessageProvider<CustomizeDatingUserMessage> {

    /**
     * Does nothing unless the view carries the ViewHolder tag that newView sets, so only views
     * made by this provider get bound.
     */
    @Override
    public void bindView(View view, int i, final CustomizeDatingUserMessage datingUserMessage, UIMessage uiMessage) {
        if (datingUserMessage != null && view != null && view.getTag() != null) {
            final ViewHolder holder = (ViewHolder) view.getTag();

            // Both images share one params object, so they always get the same size.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            int screenWidth = DisplayUtils.getScreenWidth(view.getContext());
            int activityHorizontalMargin = view.getContext().getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
            int paddingWidth = DisplayUtils.dp2px(view.getContext(), 10f);
            // The image fills the screen width minus the activity margin and a 10dp padding on
            // each side. For example, on a 1080px screen with 48px margins and 10dp equal to 30px,
            // the width is 1080 - 96 - 60 = 924px, and the height is then set to 924px as well.
            layoutParams.width = screenWidth - 2 * activityHorizontalMargin - 2 * paddingWidth;
            layoutParams.height = layoutParams.width;
            holder.ivImage1.setLayoutParams(layoutParams);
            holder.ivImage2.setLayoutParams(layoutParams);

            // Hiding both cards first clears what a recycled view showed for an earlier message,
            // because bindData only turns on the cards it fills.
            holder.llRoot1.setVisibility(View.GONE);
            holder.llRoot2.setVisibility(View.GONE);
            bindData(datingUserMessage.getContent(), holder);
        }
    }

    /**
     * Expects the content to be a JSON array of objects and reads only the first two, so a third
     * or later element is ignored. When an element does not map to a bean, its card is left as it
     * is, so it relies on the caller having hidden the cards first.
     */
    public void bindData(String content, final ViewHolder holder) {

        if (TextUtils.isEmpty(content)) {
            holder.llRoot1.setVisibility(View.GONE);
            holder.llRoot2.setVisibility(View.GONE);
        } else {

            try {
                JSONArray jsonArray = new JSONArray(content);

                // An empty array "[]" hides both cards.
                if (jsonArray == null || jsonArray.length() == 0) {
                    holder.llRoot1.setVisibility(View.GONE);
                    holder.llRoot2.setVisibility(View.GONE);
                } else {
                    if (jsonArray.length() > 0) {
                        // optJSONObject returns null when the element is not an object, and
                        // getDataItemBean then returns null, so this card is skipped.
                        final JiaoyouItemsBean dataItemBean = getDataItemBean(jsonArray.optJSONObject(0));
                        if (dataItemBean != null) {

                            setText(dataItemBean.getName(), holder.tvName1);
                            setText(dataItemBean.getArea(), holder.tvLocation1);
                            setDesc(dataItemBean, holder.tvDesc1);
                            // An age of 0 means no age: the empty string hides the view. An age of
                            // 25 shows "25岁".
                            setText(dataItemBean.getAge() == 0 ? "" : dataItemBean.getAge() + "岁", holder.tvAge1);
                            setSex(dataItemBean, holder.ivSex1);
                            holder.sll1.setData(dataItemBean.getTags());

                            // Only the first image is shown. For example, an imageId of
                            // "a.jpg,b.jpg" displays "a.jpg".
                            ArrayList<String> imageList = getImages(dataItemBean.getImageId());
                            if (imageList != null && imageList.size() > 0) {

                                String url = imageList.get(0);
                                // Any value starting with "http", https included, goes to Glide,
                                // and all other values go to the app's ImageLoader.
                                if (url.startsWith("http")) {
                                    Glide.with(holder.ivImage1.getContext()).load(url).into(holder.ivImage1);
                                } else {
                                    ImageLoader.getInstance().displayUrlGallery(imageList.get(0), holder.ivImage1, null);
                                }
                            } else {
                                // Clears the drawable so that a recycled view does not keep the
                                // previous message's picture.
                                holder.ivImage1.setImageDrawable(null);
                            }

                            holder.llRoot1.setVisibility(View.VISIBLE);
                            // The listener keeps this card's bean. The cast needs the card to sit
                            // in an Activity context.
                            holder.llRoot1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (dataItemBean != null) {
                                        new JiaoyouUserDialog((Activity) holder.llRoot1.getContext(), dataItemBean, true);
                                    }
                                }
                            });
                        }
                    }

                    // Mirrors card one for index 1. An array with one element leaves card two
                    // hidden.
                    if (jsonArray.length() > 1) {
                        final JiaoyouItemsBean dataItemBean = getDataItemBean(jsonArray.optJSONObject(1));
                        if (dataItemBean != null) {

                            setText(dataItemBean.getName(), holder.tvName2);
                            setText(dataItemBean.getArea(), holder.tvLocation2);
                            setDesc(dataItemBean, holder.tvDesc2);
                            setText(dataItemBean.getAge() == 0 ? "" : dataItemBean.getAge() + "岁", holder.tvAge2);
                            setSex(dataItemBean, holder.ivSex2);
                            holder.sll2.setData(dataItemBean.getTags());

                            ArrayList<String> imageList = getImages(dataItemBean.getImageId());
                            if (imageList != null && imageList.size() > 0) {

                                String url = imageList.get(0);
                                if (url.startsWith("http")) {
                                    Glide.with(holder.ivImage2.getContext()).load(url).into(holder.ivImage2);
                                } else {
                                    ImageLoader.getInstance().displayUrlGallery(imageList.get(0), holder.ivImage2, null);
                                }
                            } else {
                                holder.ivImage2.setImageDrawable(null);
                            }

                            holder.llRoot2.setVisibility(View.VISIBLE);
                            holder.llRoot2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (dataItemBean != null) {
                                        new JiaoyouUserDialog((Activity) holder.llRoot2.getContext(), dataItemBean, true);
                                    }
                                }
                            });
                        }
                    }
                }
            } catch (JSONException e) {
                // Content that is not a valid JSON array hides both cards.
                e.printStackTrace();
                holder.llRoot1.setVisibility(View.GONE);
                holder.llRoot2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Turns the object back into a string so that JsonParser can map it. A null or empty object,
     * or a parse failure after the stack trace is printed, gives null.
     */
    public JiaoyouItemsBean getDataItemBean(JSONObject jsonObject) {
        JiaoyouItemsBean itemsBean = null;

        if (jsonObject != null && jsonObject.length() != 0) {
            String jsonString = jsonObject.toString();

            try {
                itemsBean = JsonParser.parse(jsonString, JiaoyouItemsBean.class);
            } catch (ApiException e) {
                e.printStackTrace();
            }
        }

        return itemsBean;
    }

    /**
     * Shows the description if there is one. Otherwise it shows "已加入生活圈: " followed by the
     * formatted join time. If formatting throws or gives an empty string, the view is hidden.
     */
    public void setDesc(JiaoyouItemsBean itemsBean, TextView textView) {
        if (itemsBean == null) {
            textView.setVisibility(View.GONE);
        } else {
            String desc = itemsBean.getDescription();
            if (!TextUtils.isEmpty(desc)) {
                textView.setText(desc);
                textView.setVisibility(View.VISIBLE);
            } else {
                String date = "";
                try {
                    date = DateUtils.formatDate(itemsBean.getJoinAppTime());
                } catch (Exception e) {
                }
                if (TextUtils.isEmpty(date)) {
                    textView.setText("");
                    textView.setVisibility(View.GONE);
                } else {
                    String mDesc = String.format("已加入生活圈: %1$s", date);
                    textView.setText(mDesc);
                    textView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Splits on commas and drops empty pieces, so "a,,b" gives [a, b]. It never returns null, and
     * an empty or null id gives an empty list.
     */
    public ArrayList<String> getImages(String imageId) {
        ArrayList<String> imageIds = new ArrayList<>();

        if (!TextUtils.isEmpty(imageId)) {
            if (!imageId.contains(",")) {
                imageIds.add(imageId);
            } else {
                String[] images = imageId.split(",");
                for (int i = 0; i < images.length; i++) {
                    if (!TextUtils.isEmpty(images[i])) {
                        imageIds.add(images[i]);
                    }
                }
            }
        }
        return imageIds;
    }

    /**
     * A null or empty value hides the view, so the layout leaves no blank row.
     */
    public void setText(String requireContentTXT, TextView requireContentTV) {

        if (TextUtils.isEmpty(requireContentTXT)) {
            requireContentTV.setText("");
            requireContentTV.setVisibility(View.GONE);
        } else {
            requireContentTV.setText(requireContentTXT);
            requireContentTV.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A sex of 0 hides the icon, 1 shows the man icon, and every other value shows the woman icon.
     */
    public void setSex(JiaoyouItemsBean itemsBean, ImageView imageView) {
        if (itemsBean == null) {
            imageView.setVisibility(View.GONE);
        } else {
            int sex = itemsBean.getSex();
            if (sex == 0) {
                imageView.setVisibility(View.GONE);
            } else {
                int resId;
                if (sex == 1) {
                    resId = R.drawable.icon_user_info_man;
                } else {
                    resId = R.drawable.icon_user_info_woman;
                }

                imageView.setImageResource(resId);
                imageView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Left empty because each card handles its own clicks through the listeners set in bindData.
     */
    @Override
    public void onItemClick(View view, int i, CustomizeDatingUserMessage datingUserMessage, UIMessage uiMessage) {

    }

    /**
     * Uses the extra field, not the JSON content, and falls back to an empty string.
     */
    @Override
    public Spannable getContentSummary(CustomizeDatingUserMessage datingUserMessage) {
        String content = "";
        if (!TextUtils.isEmpty(datingUserMessage.getExtra())) {
            content = datingUserMessage.getExtra();
        }
        return new SpannableString(content);
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_customize_dating_user_message, null);
        final ViewHolder holder = new ViewHolder();

        holder.ivImage1 = (ImageView) view.findViewById(R.id.icdum_iv_image1);
        holder.ivImage2 = (ImageView) view.findViewById(R.id.icdum_iv_image2);
        holder.ivSex1 = (ImageView) view.findViewById(R.id.icdum_iv_sex1);
        holder.ivSex2 = (ImageView) view.findViewById(R.id.icdum_iv_sex2);
        holder.llRoot1 = (LinearLayout) view.findViewById(R.id.icdum_ll_root1);
        holder.llRoot2 = (LinearLayout) view.findViewById(R.id.icdum_ll_root2);
        holder.tvName1 = (TextView) view.findViewById(R.id.icdum_tv_name1);
        holder.tvName2 = (TextView) view.findViewById(R.id.icdum_tv_name2);
        holder.tvLocation1 = (TextView) view.findViewById(R.id.icdum_tv_location1);
        holder.tvLocation2 = (TextView) view.findViewById(R.id.icdum_tv_location2);
        holder.tvDesc1 = (TextView) view.findViewById(R.id.icdum_tv_desc1);
        holder.tvDesc2 = (TextView) view.findViewById(R.id.icdum_tv_desc2);
        holder.tvAge1 = (TextView) view.findViewById(R.id.icdum_tv_age1);
        holder.tvAge2 = (TextView) view.findViewById(R.id.icdum_tv_age2);
        holder.sll1 = (SingleLineLayout) view.findViewById(R.id.icdum_single_line_layout1);
        holder.sll2 = (SingleLineLayout) view.findViewById(R.id.icdum_single_line_layout2);

        // bindView depends on this tag and skips any view that lacks it.
        view.setTag(holder);
        return view;
    }

    /**
     * Fields ending in 1 belong to the first card and fields ending in 2 to the second.
     */
    class ViewHolder {

        ImageView ivImage1;
        ImageView ivImage2;
        ImageView ivSex1;
        ImageView ivSex2;
        TextView tvName1;
        TextView tvName2;
        TextView tvAge1;
        TextView tvAge2;
        TextView tvLocation1;
        TextView tvLocation2;
        TextView tvDesc1;
        TextView tvDesc2;
        LinearLayout llRoot1;
        LinearLayout llRoot2;
        SingleLineLayout sll1;
        SingleLineLayout sll2;
    }
}
